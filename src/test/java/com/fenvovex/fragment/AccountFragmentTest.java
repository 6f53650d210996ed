/*
 * Drives the account, logout, favourites and settings screens of MainActivity under Robolectric.
 * Each test checks both what the screen shows and the login that Utils keeps in prefs. Each test
 * first gets a login through Host.login or Host.newAccount. It then opens a screen from the drawer
 * or through LiveFragmentTest.open. Results are read from the "token" and "user_id" prefs, or by
 * calling the portal's REST client directly. The favourite helper posts to the portal as the video
 * page's button would, so the favourites screen has rows to show. One test builds
 * FavoriteVideoAdapter on its own to check row reuse with no network.
 */
package com.fenvovex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.content.DialogInterface;
import android.widget.TextView;

import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.adapter.FavoriteVideoAdapter;
import com.fenvovex.data.Video;
import com.fenvovex.global.Utils;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * The account screen, logout, the favourites screen, settings and an expired login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    /**
     * Runs once before any test of the class, so every test here depends on what Host.start
     * prepares.
     */
    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    /**
     * Reads a TextView's current text by id. If the id is not in the current layout, the cast or
     * getText call throws and the test fails instead of getting empty text.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the video page's favourite button sends, for a logged-in user. */
    static void favourite(String kind, String idName, String id) throws Exception {
        // The key and user_id 112 travel in the query string, while the X-API-KEY header takes the
        // token saved by an earlier login. A test must therefore log in before calling this
        // helper.
        HttpURLConnection post = (HttpURLConnection) new URL("https://admin.videoportal.example/analytics/index.php/endpoint/channel_users/"
                + kind + "?key=fenvovex-android-5d1c&user_id=112").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("X-API-KEY", Utils.getPref("token", RuntimeEnvironment.getApplication()));
        // The body is one form pair such as video_id=5004, written as UTF-8 bytes.
        // Try-with-resources closes the stream before the response code is read.
        try (OutputStream out = post.getOutputStream()) {
            out.write((idName + "=" + id).getBytes("UTF-8"));
        }
        // Reading the response code completes the request. Any code other than 200 fails the
        // calling test here, rather than later on the favourites screen.
        assertEquals(200, post.getResponseCode());
    }

    /**
     * Logs in, opens the account screen from the drawer and checks the profile fields once they
     * have loaded. After that, the unsubscribe click must replace AccountFragment as the shown
     * fragment.
     */
    @Test
    public void accountScreenShowsTheProfileAndUnsubscribes() throws Exception {
        Host.login(RuntimeEnvironment.getApplication());
        MainActivity activity = Host.openFromDrawer(R.id.accountRippleView);
        // The name is filled in only after the profile arrives, so the test waits for non-empty
        // text before comparing.
        Host.until(() -> text(activity, R.id.account_name).length() > 0);
        assertEquals("Layla Mansour", text(activity, R.id.account_name));
        assertEquals("2023-09-05", text(activity, R.id.register_date));

        activity.findViewById(R.id.unsub_account).performClick();
        Host.until(() -> !(Host.shown(activity) instanceof AccountFragment));
    }

    /**
     * Works on a fresh account from Host.newAccount and keeps its e-mail. A login with that e-mail
     * is tried after deletion.
     */
    @Test
    public void deleteAccountThroughItsDialog() throws Exception {
        String email = Host.newAccount(RuntimeEnvironment.getApplication());
        MainActivity activity = Host.openFromDrawer(R.id.accountRippleView);
        Host.until(() -> text(activity, R.id.account_name).length() > 0);
        activity.findViewById(R.id.tv_del_account).performClick();
        // The delete click opens a dialog, which is taken as the latest one shown; its apply
        // button confirms the deletion.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_apply).performClick();
        Host.until(activity::isFinishing);
        // Deleting must also clear the saved token on the device, not only remove the account on
        // the portal.
        assertNull(Utils.getPref("token", activity));
        // the account is gone from the portal
        assertEquals("WRONG_EMAIL_OR_PASSWORD", com.fenvovex.webservice.RestClient.getApiService()
                .loginByEmail("fenvovex-android-5d1c", "112", email, "Secret123").execute().body().getError());
    }

    @Test
    public void logoutOfAllDevicesEndsEveryLogin() throws Exception {
        Host.newAccount(RuntimeEnvironment.getApplication());
        // The token is saved before logging out of every device, so it can be put back afterwards
        // and shown to be refused.
        String token = Utils.getPref("token", RuntimeEnvironment.getApplication());
        MainActivity activity = Host.openFromDrawer(R.id.accountRippleView);
        Host.until(() -> text(activity, R.id.account_name).length() > 0);
        activity.findViewById(R.id.tv_logout_all).performClick();
        Host.until(activity::isFinishing);
        assertNull(Utils.getPref("token", activity));
        // After the logout the activity finishes and starts a fresh MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the old token is refused from now on
        Utils.setPref("token", token, activity);
        Utils.setPref("user_id", "1", activity);
        Utils.setPref("name", "x", activity);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.until(() -> Utils.getPref("token", again) == null);
        assertEquals(again.getString(R.string.menu_login), text(again, R.id.login_text));
    }

    /**
     * Logout from the drawer asks first in an AlertDialog. The positive button confirms, and
     * user_id must then be gone from prefs.
     */
    @Test
    public void logoutFromTheDrawerAsksFirst() throws Exception {
        Host.newAccount(RuntimeEnvironment.getApplication());
        MainActivity activity = Host.openFromDrawer(R.id.logoutRippleView);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ask_logout),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(activity::isFinishing);
        assertNull(Utils.getPref("user_id", activity));
    }

    @Test
    public void favouritesScreenListsBothKindsAndRemovesOne() throws Exception {
        // Posts two favourite videos and one favourite show, then opens screen 5 through the
        // Bundle_FRG extra. The grid starts on videos, so two rows are expected.
        Host.newAccount(RuntimeEnvironment.getApplication());
        favourite("favorite_videos", "video_id", "5004");
        favourite("favorite_videos", "video_id", "5006");
        favourite("favorite_shows", "category_id", "102");
        MainActivity activity = LiveFragmentTest.open(5);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview_favorite);
        Host.until(() -> grid.getAdapter() != null && grid.getChildCount() == 2);

        // the "more" popup takes the first video away, here and on the portal
        grid.getChildAt(0).findViewById(R.id.more).performClick();
        // The popup's add_favorite entry toggles the first video off. The adapter count drops from
        // two to one at once, without waiting for the portal.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.add_favorite).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        Host.settle();

        // The shows tab swaps in a FavoriteShowsAdapter holding the one posted show. Switching
        // back must bring a FavoriteVideoAdapter with only the video left after the removal.
        activity.findViewById(R.id.favorite_show).performClick();
        Host.until(() -> grid.getAdapter() instanceof com.fenvovex.adapter.FavoriteShowsAdapter && grid.getChildCount() == 1);
        assertEquals("Desert Lives", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.favorite_video).performClick();
        Host.until(() -> grid.getAdapter() instanceof com.fenvovex.adapter.FavoriteVideoAdapter && grid.getChildCount() == 1);
    }

    @Test
    public void aReusedFavouriteRowDropsTheShowOfTheVideoItHeld() {
        // Builds the adapter alone on a plain Activity with two items. One is a Video parsed by
        // Gson with a parent holding a show title; the other is an empty Video.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Video ofShow = new Gson().fromJson("{\"title_ar\": \"The Oasis\", \"parent\": {\"title_ar\": \"Desert Lives\"}}", Video.class);
        FavoriteVideoAdapter adapter = new FavoriteVideoAdapter(Arrays.asList(ofShow, new Video()), activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One holder is bound first to item 0, then to item 1. The show text must be reset to
        // empty rather than kept from the earlier bind.
        FavoriteVideoAdapter.MyViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Desert Lives", row.show.getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("", row.show.getText().toString());
    }

    @Test
    public void settingsToggleAutoPlayAndTimeZone() throws Exception {
        // Auto-play starts on. One click on its row flips the label and saves false under
        // video_auto.
        Host.login(RuntimeEnvironment.getApplication());
        MainActivity activity = Host.openFromDrawer(R.id.settingRippleView);
        Host.until(() -> Host.shown(activity) instanceof SettingFragment);
        assertEquals(activity.getString(R.string.auto_done), text(activity, R.id.autoPlayText));
        activity.findViewById(R.id.layout_automatic).performClick();
        assertEquals(activity.getString(R.string.auto_not_done), text(activity, R.id.autoPlayText));
        assertTrue(!Utils.getBooleanPref("video_auto", true, activity));

        // In the time zone dialog, the second radio button followed by the edit button dismisses
        // the dialog. It must also show the ksa label and save is_gmt as false.
        activity.findViewById(R.id.layout_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radiobutton2).performClick();
        Host.tap(dialog.findViewById(R.id.edit));
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertEquals(activity.getString(R.string.ksa), text(activity, R.id.timeZone));
        assertTrue(!Utils.getBooleanPref("is_gmt", true, activity));

        // The account row in settings leads back to AccountFragment.
        activity.findViewById(R.id.layout_account).performClick();
        Host.until(() -> Host.shown(activity) instanceof AccountFragment);
    }
}
