/*
 * Static helpers for an Android app: alert dialogs, reformatting of time-of-day strings, Arabic
 * "time ago" and duration text, screen measurement, network checks, fragment navigation, keyboard
 * hiding, locale switching, Arabic day names, signature hashing and password rules. The class
 * keeps no fields besides a log tag. The only state the methods share is the private "FENVOVEX"
 * preferences file, which the string and boolean preference helpers and setLanguage all use. Most
 * time helpers parse with one SimpleDateFormat pattern and format with another, and they return an
 * empty string instead of throwing when parsing fails.
 */
package com.fenvovex.global;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.fenvovex.R;
import com.fenvovex.fragment.ShowFragment;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Log tag; urlEncode is the only method here that uses it.
     */
    private static final String TAG = Utils.class.getSimpleName();

    /**
     * The dialog is shown only for an Activity that is not finishing, because showing a window
     * from any other context or from a closing activity would fail. It cannot be cancelled, and
     * the empty OK listener still dismisses it, since AlertDialog buttons close the dialog by
     * default.
     */
    public static void showInternetError(Context context) {
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing())
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage(R.string.connection_error)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
    }

    /**
     * Unlike showInternetError, this makes no context check, so the caller must pass an Activity
     * that is still alive.
     */
    public static void showVersionError(Context context) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(R.string.version_error)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Looks in the framework FragmentManager, the same one pushFragment uses, and not the support
     * one. An empty container gives null, so the result is false.
     */
    public static boolean getCurrentFragment(FragmentActivity activity) {
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.main_fragment);
        if (fragment instanceof ShowFragment)
            return true;
        else
            return false;
    }


    /**
     * Integer division drops partial seconds. For example, 3725000 ms gives 3725 s, which is 1
     * hour, 2 minutes and 5 seconds, so "1:02:05". For 65000 ms the hour part is zero and the
     * result is "1:05".
     */
    public static String formatMillis(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds) : String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Parses a 12-hour "hh:mm:ss" time with no AM/PM marker, so it is read as morning on the
     * calendar's base day. It adds three hours and formats with a marker in the default locale.
     * For example, "10:30:00" becomes 13:30, which is "01:30 PM" in an English locale. A parse
     * failure returns "".
     */
    public static String ChangetimeTOKAS(String date) {
        String inputPattern = "hh:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern);
        String formatted = "";
        try {
            Date parsed = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm a");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.add(Calendar.HOUR,+3);
            formatted = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Input and output are both 12-hour "hh:mm" with no marker, so the shifted time loses its half
     * of the day. For example, "10:30" plus 3 hours is 13:30, which prints as "01:30".
     */
    public static String add3hours(String date) {
        String inputPattern = "hh:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern);
        String formatted = "";
        try {
            Date parsed = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.add(Calendar.HOUR,+3);
            formatted = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }


    /**
     * Same three-hour shift, but the output uses Locale.US, so the marker is always "AM" or "PM"
     * whatever the device language. For example, "10:30" gives "01:30 PM".
     */
    public static String add3hoursAMP(String date) {
        String inputPattern = "hh:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern);
        String formatted = "";
        try {
            Date parsed = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm a" ,Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.add(Calendar.HOUR,+3);
            formatted = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }



    /**
     * There is no shift. Input hours 1–12 parse as morning, so "09:05" comes back as "09:05 AM"
     * and "12:00" as "12:00 AM".
     */
    public static String addAMP(String date) {
        String inputPattern = "hh:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern);
        String formatted = "";
        try {
            Date parsed = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm a" ,Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            formatted = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }


    /**
     * Same as addAMP, but the marker comes first: "09:05" gives "AM 09:05".
     */
    public static String addAMP2(String date) {
        String inputPattern = "hh:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern);
        String formatted = "";
        try {
            Date parsed = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("a hh:mm" ,Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            formatted = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }


    /**
     * Drops the seconds and adds a marker in the default locale. The time is passed to format() as
     * a long, which DateFormat accepts as epoch milliseconds.
     */
    public static String addAMOrPm(String timeStr) {

        String inputPattern = "hh:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);


        String formatted = "";

        try {
            Date date = inputFormat.parse(timeStr);


            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
            formatted = outputFormat.format(date.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatted;
    }


    /**
     * The input pattern is built outside the try block, so an invalid inputPattern throws to the
     * caller. A bad outputPattern or an unparsable date returns "". Both formats use the default
     * locale. For example, ("HH:mm", "hh:mm a", "18:40") gives "06:40 PM" in an English locale.
     */
    public static String changeDateFormat(String inputPattern, String outputPattern, String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        String formatted = "";
        try {
            Date parsed = inputFormat.parse(date);
            inputFormat = new SimpleDateFormat(outputPattern);
            formatted = inputFormat.format(parsed);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    public static String getDeffirentTime(String date) {

        String value = "";

        try {
            // Both times are read through the same 12-hour GMT pattern, so only time of day on the
            // same base day is compared.
            SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));

            Date mDate = format.parse(date);

            // The current time is formatted and then parsed again so it drops its date and uses
            // the same 12-hour reading as the input. For example, 15:20:00 GMT becomes "03:20:00",
            // which is 03:20. Against "03:05:00" that gives a 15-minute difference.
            Date CurrentDate = format.parse(format.format(new Date()));
            long timeDiff = CurrentDate.getTime() - mDate.getTime();


            long second = (timeDiff / 1000) % 60;
            long minute = (timeDiff / (1000 * 60)) % 60;
            long hour = (timeDiff / (1000 * 60 * 60)) % 24;
            long days = timeDiff / (1000 * 60 * 60 * 24);



            // If at least one hour has passed, only the hours are shown ("منذ N ساعة") and the
            // minutes are left out.
            if (hour > 0) {
                value = "منذ "  +  hour +
                        " ساعة " ;
            }else {
                // When the stored time is later than now, the difference is negative. Removing "-"
                // then shows the minute count without its sign.
                value = ("منذ "  + minute +
                        " دقيقة").replace("-", "");
            }

        } catch (ParseException e) {

            e.printStackTrace();
        }
        return value;

    }

    /**
     * Returns mvalue unchanged when count is positive or the stored time is later than now.
     * Otherwise it builds relative text from the time-of-day difference. A parse failure returns
     * "", not mvalue. Every call writes to the error log.
     */
    public static String getDeffirentTime(String date,String mvalue, int count) {
        Date mDate;
        Date CurrentDate;
        long timeDiff;
        long second;
        long minute;
        long hour;
        long days;

        String value = "";

        try {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));

                 mDate = format.parse(date);

            CurrentDate = format.parse(format.format(new Date()));
            timeDiff = CurrentDate.getTime() - mDate.getTime();


            second = (timeDiff / 1000) % 60;
            minute = (timeDiff / (1000 * 60)) % 60;
            hour = (timeDiff / (1000 * 60 * 60)) % 24;
            days = timeDiff / (1000 * 60 * 60 * 24);

            String mHoursText = hour +" ساعة ";
            String mMinuteText = minute +" دقيقة";
            String mDaysText = count +" يوم ";

            Log.e("TIME", "" + date);
            Log.e("TIME", mHoursText + " minute : " + mMinuteText);
            Log.e("TIME", "---------------------------------è");


                // For example, a 2h10m difference gives "منذ 2 ساعة ". A 55-minute difference has
                // hour 0 and minute 55, so it takes the middle branch, which rounds up to a
                // single-hour text. A 20-minute difference gives "منذ 20 دقيقة".
                if ((timeDiff >= 0 && count <=0)) {
                    if (hour > 0) {
                        value = "منذ "  +  mHoursText;
                        value = value.replace("-", "");

                    } else if (hour<=0 && minute>50){
                        value = "منذ "  +  "ساعة ";
                    } else {
                        value = "منذ "  + mMinuteText;
                        value = value.replace("-","");
                    }
                }  else {
                value = mvalue;
                }

        } catch (ParseException e) {

            e.printStackTrace();
        }
        return value;

    }

    /**
     * Like the three-argument overload, but with no count parameter. It shows hours and minutes
     * together, and mvalue is the fallback for negative differences or ones of a day or more. A
     * parse failure still returns "".
     */
    public static String getDeffirentTime(String date, String mvalue) {
        Date mDate;
        Date CurrentDate;
        long timeDiff;
        long second;
        long minute;
        long hour;
        long days;

        String value = "";

        try {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));

            mDate = format.parse(date);

            CurrentDate = format.parse(format.format(new Date()));
            timeDiff = CurrentDate.getTime() - mDate.getTime();


            second = (timeDiff / 1000) % 60;
            minute = (timeDiff / (1000 * 60)) % 60;
            hour = (timeDiff / (1000 * 60 * 60)) % 24;
            days = timeDiff / (1000 * 60 * 60 * 24);

            String mHoursText = hour + " ساعة ";
            String mMinuteText = minute + " دقيقة";


            if ((timeDiff >= 0 && days <= 0)) {
                if (hour > 0) {
                    // mHoursText already ends in a space, so a 1h5m difference gives "منذ 1 ساعة
                    // و 5 دقيقة" with two spaces before the joining word.
                    value = ("منذ " + mHoursText +" و "+mMinuteText);
                    value = value.replace("-", "");

                } else {
                    value = ("منذ " + mMinuteText);
                    value = value.replace("-", "");
                }
            }  else {
                value = mvalue;
            }

        } catch (ParseException e) {

            e.printStackTrace();
        }
        return value;

    }


    /**
     * Treats the number as seconds and divides by 60 for whole minutes. For example, "3900" is 65
     * minutes, so hours is 1 and minut is 5, giving "01:05". "600" is 10 minutes, giving "10
     * دقيقة". A non-numeric string is caught and returns "".
     */
    public static String getDuration(String duration) {
        String formate = "";
        try {
            int val = Integer.parseInt(duration);

            long hours = TimeUnit.MINUTES.toHours(val / 60);
            long minut = (val / 60) - TimeUnit.HOURS.toMinutes(hours);
            if (hours > 0) {
                formate = String.format("%02d", hours) + ":" + String.format("%02d", minut);
            } else {
                formate = minut + " دقيقة";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formate;
    }


    //Screen
    public static Point getDisplaySize(Context context) {
        // Pixel size of the default display, read through the window manager of the given context.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        return new Point(width, height);
    }

    //Message dialog
    public static void showMessage(Context context, String message) {
        // Same guard and non-cancelable behaviour as showInternetError, but with caller-supplied
        // text.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing())
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
    }

    /**
     * A null value is ignored, so a key cannot be cleared this way; use deletePref instead.
     * commit() writes synchronously on the calling thread.
     */
    public static void setPref(String name, String value, Context context) {
        if (value != null)
            context.getSharedPreferences("FENVOVEX", Context.MODE_PRIVATE).edit().putString(name, value).commit();
    }

    /**
     * Returns null when the key was never set.
     */
    public static String getPref(String name, Context context) {
        return context.getSharedPreferences("FENVOVEX", Context.MODE_PRIVATE).getString(name, null);
    }

    /**
     * A null name does nothing. Removal is committed synchronously, like setPref.
     */
    public static void deletePref(String name, Context context) {
        if (name != null)
            context.getSharedPreferences("FENVOVEX", Context.MODE_PRIVATE).edit().remove(name).commit();
    }

    /**
     * Returns the first non-loopback address in interface and address enumeration order, which may
     * be IPv6. It returns null when there is none or when the interfaces cannot be listed.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("IP", ex.toString());
        }
        return null;
    }

    /**
     * A null context gives false. Otherwise the result is true only if an active network exists
     * and reports itself connected, which says nothing about whether any server can be reached.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } else
            return false;
    }

    //Email Validation
    public static boolean isEmailValid(CharSequence email) {
        // matches() requires the whole input to fit the platform email pattern, not just a
        // substring.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * @return array of two ints, [0] and [1], chosen by the given size
     */
    public static int[] textsize(int size) {
        int[] array = new int[2];
        Log.e("textSize", "==>" + size);

        // The checks run top to bottom, so each branch covers the range from the previous bound up
        // to its own bound. For example, 120 fails the <50 and <100 tests and gets {500, 550}. A
        // negative size skips the zero case and gets {350, 520}. Sizes of 300 and above get {700,
        // 800}.
        if (size == 0) {
            array[0] = 350;
            array[1] = 400;
        } else if (size < 50) {
            array[0] = 350;
            array[1] = 520;

        } else if (size < 100) {
            array[0] = 400;
            array[1] = 530;

        } else if (size < 150) {
            array[0] = 500;
            array[1] = 550;
        } else if (size < 200) {
            array[0] = 550;
            array[1] = 550;
        } else if (size < 250) {
            array[0] = 600;
            array[1] = 550;
        } else if (size < 300) {
            array[0] = 650;
            array[1] = 550;
        } else {
            array[0] = 700;
            array[1] = 800;
        }

        return array;
    }

    public static int getontificationBarHeight(Context context) {

        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        Rect rectangle = new Rect();
        Window window = activity.getWindow();

        // The top of the visible frame is taken as the status bar height. It only holds a real
        // value after the decor view has been laid out; earlier it can still be 0.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;

        int contentViewTop =
                window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

        // The title bar height is only logged and does not affect the result.
        int  titleBarHeight= contentViewTop - statusBarHeight;

        // The result is the display height minus the status bar. For example, a 1920 px display
        // with a 63 px bar gives 1857.
        int ScreenHeight = point.y - statusBarHeight;
        Log.e("*** Tester :: ", "StatusBar Height= " + statusBarHeight + " , TitleBar Height = " + titleBarHeight);


        return ScreenHeight;

    }


    public static int getdisplayHeight(Context context) {

        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        return point.y;

    }


    /**
     * fragmentName must be a class in com.fenvovex.fragment. It is also used as the back-stack
     * entry name. The transaction replaces whatever is in the container.
     */
    public static void pushFragment(FragmentActivity activity, String fragmentName, int containerId, boolean addToBackstack, Bundle args) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        // The fragment is created by reflection through its no-argument constructor. An unknown
        // name throws an unchecked instantiation exception out of this method before any
        // transaction step runs.
        Fragment frag = Fragment.instantiate(activity, "com.fenvovex.fragment." + fragmentName);
        if (args != null)
            frag.setArguments(args);
        transaction.replace(containerId, frag);
        if (addToBackstack)
            try {
                // The fragment name becomes the back-stack entry name. If adding to the back stack
                // fails, the error is printed and the replace is still committed.
                transaction.addToBackStack(fragmentName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // commit() schedules the change instead of running it now. It throws if the activity has
        // already saved its state.
        transaction.commit();
    }

    //Hide Soft keyboard
    public static void hidekeyboard(Activity context) {
        // Nothing happens when no view has focus. Otherwise the keyboard is hidden, and the
        // window's soft-input mode is also set to keep it hidden when focus returns.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = context.getCurrentFocus();
        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public static void setLanguage(Context context, String lang) {
        // The tag is first saved under "lang" in the shared preferences file.
        setPref("lang", lang, context);
        Locale locale = new Locale(lang);
        Resources res = context.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        // This updates the configuration of this context's Resources in place. Strings already
        // shown on screen stay in the old language until their views are loaded again.
        res.updateConfiguration(conf, dm);
    }

    public static String urlEncode(String s) {
        try {
            // Uses form encoding, so spaces become "+". For example, "a b&c" becomes "a+b%26c". A
            // checked encoding failure is rethrown as a RuntimeException.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UTF-8 should always be supported", e);
            throw new RuntimeException("URLEncoder.encode() failed for " + s);
        }
    }


    public static String translate(String day) {

        String value = " : " + day;

        // The match ignores case because the input is lowercased. A known key returns its Arabic
        // name followed by " : ". Anything else returns " : " plus the original text, so the
        // separator comes before it. For example, "Monday" gives "الإثنين : " and "holiday" gives
        // " : holiday".
        if (day.toLowerCase().equals("daily")) {
            value = "يومياً : ";
        } else if (day.toLowerCase().equals("monday")) {
            value = "الإثنين : ";
        } else if (day.toLowerCase().equals("tuesday")) {
            value = "الثلاثاء : ";
        } else if (day.toLowerCase().equals("wednesday")) {
            value = "الأربعاء : ";
        } else if (day.toLowerCase().equals("thursday")) {
            value = "الخميس : ";
        } else if (day.toLowerCase().equals("friday")) {
            value = "الجمعه : ";
        } else if (day.toLowerCase().equals("saturday")) {
            value = "السبت : ";
        } else if (day.toLowerCase().equals("sunday")) {
            value = "الأحد : ";
        }
        return value;
    }

    public static String translate2(String day) {

        String value = " : " + day;

        // Same mapping as translate, except "daily" maps to a different Arabic word.
        if (day.toLowerCase().equals("daily")) {
            value = "ويعاد : ";
        } else if (day.toLowerCase().equals("monday")) {
            value = "الإثنين : ";
        } else if (day.toLowerCase().equals("tuesday")) {
            value = "الثلاثاء : ";
        } else if (day.toLowerCase().equals("wednesday")) {
            value = "الأربعاء : ";
        } else if (day.toLowerCase().equals("thursday")) {
            value = "الخميس : ";
        } else if (day.toLowerCase().equals("friday")) {
            value = "الجمعه : ";
        } else if (day.toLowerCase().equals("saturday")) {
            value = "السبت : ";
        } else if (day.toLowerCase().equals("sunday")) {
            value = "الأحد : ";
        }
        return value;
    }


    public static String translate3(String day) {

        // No separator is added and there is no "daily" case. An unmatched input comes back
        // unchanged, in its original case.
        if (day.toLowerCase().equals("monday")) {
            day = "الإثنين";
        } else if (day.toLowerCase().equals("tuesday")) {
            day = "الثلاثاء";
        } else if (day.toLowerCase().equals("wednesday")) {
            day = "الأربعاء";
        } else if (day.toLowerCase().equals("thursday")) {
            day = "الخميس";
        } else if (day.toLowerCase().equals("friday")) {
            day = "الجمعه";
        } else if (day.toLowerCase().equals("saturday")) {
            day = "السبت";
        } else if (day.toLowerCase().equals("sunday")) {
            day = "الأحد";
        }
        return day;
    }


    public static boolean getBooleanPref(String name, boolean defValue, Context context) {
        // Returns defValue when the key is absent.
        return context.getSharedPreferences("FENVOVEX", Context.MODE_PRIVATE).getBoolean(name, defValue);
    }

    /**
     * apply() writes asynchronously, unlike setPref and deletePref, which use commit(). All values
     * share the "FENVOVEX" preferences file.
     */
    public static void setBooleanPref(String name, boolean value, Context context) {
        // Booleans share keys with the string preferences, so reusing a name overwrites the value
        // of the other type.
        context.getSharedPreferences("FENVOVEX", Context.MODE_PRIVATE).edit().putBoolean(name, value).apply();
    }


    /**
     * "SHA" selects SHA-1. Base64.DEFAULT ends the text with a newline. With several signatures,
     * only the last hash is returned. Any failure returns null.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();

            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            Log.e("Package Name=", context.getApplicationContext().getPackageName());
            for (Signature signature : packageInfo.signatures) {

                // A new digest is made for each signature, so no state carries over between them.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // A SHA-1 digest is 20 bytes, which Base64-encodes to 28 characters, plus the
                // trailing newline.
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

                Log.e("Key Hash=", key);
            }




        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }


        return key;
    }


    public static boolean checkPassword(String password) {
        boolean flag = true;
        try {
            // A password passes only if it has at least 8 characters and at least one ASCII
            // uppercase letter, one lowercase letter and one digit. Checks stop at the first rule
            // that fails. Letters outside ASCII count toward none of the classes.
            Pattern des = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
            String s1 = ("[A-Z]");
            String s2 = ("[a-z]");
            String s3 = ("[0-9]");

            Pattern p1 = Pattern.compile(s1);
            Pattern p2 = Pattern.compile(s2);
            Pattern p3 = Pattern.compile(s3);

            // For example, "abcdefg1" fails the uppercase check, while "Abcdefg1" passes every
            // check. Symbols are neither required nor rejected.
            if (password.length() < 8) {//min 8 characters
                flag = false;
            } else if (!p1.matcher(password).find()) {//capital letter
                flag = false;
            } else if (!p2.matcher(password).find()) {//small letter
                flag = false;
            } else if (!p3.matcher(password).find()) {//digits
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
