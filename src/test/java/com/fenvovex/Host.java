package com.fenvovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvovex.activity.MainActivity;
import com.fenvovex.data.User;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.RestClient;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The host's part in a Robolectric run: letting the main looper run while the portal answers,
 * drawing frames, and touching views as a finger would.
 */
public final class Host {

    private Host() {
    }

    /**
     * Brings up the portal stand-in and plays Android's part for Retrofit: on a device it hands
     * answers to the main thread, which it decides from the VM's name when it is first used.
     */
    public static void start() throws Exception {
        PortalProcess.start();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * The screen MainActivity shows.
     */
    public static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /**
     * Starts the app and opens a drawer entry, as a user does.
     */
    public static MainActivity openFromDrawer(int entry) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.menuRippleView));
        settle();
        tap(activity.findViewById(entry));
        return activity;
    }

    /**
     * Logs the portal's account in as the login screen does, keeping what it keeps.
     */
    public static void login(Context context) throws Exception {
        User user = RestClient.getApiService().loginByEmail(Constants.key, Constants.user_id,
                "layla@mail.example", "Layla2024").execute().body().getData();
        Utils.setPref("user_id", user.getId(), context);
        Utils.setPref("token", user.getToken(), context);
        Utils.setPref("password", "Layla2024", context);
        Utils.setPref("name", user.getFirstname(), context);
    }

    /**
     * Registers a new account on the portal and keeps its login as the register screen does.
     */
    public static String newAccount(Context context) throws Exception {
        String email = "viewer" + System.nanoTime() + "@mail.example";
        User user = RestClient.getApiService().register(Constants.user_id, Constants.key, email, "Secret123",
                email, "Omar", "Saleh", "", "", "", "1985-02-03", "Male", "", "", "", "").execute().body().getData();
        Utils.setPref("user_id", user.getId(), context);
        Utils.setPref("token", user.getToken(), context);
        Utils.setPref("password", "Secret123", context);
        Utils.setPref("name", user.getFirstname(), context);
        return email;
    }

    /**
     * Runs the main looper, and the app's clock with it, until the condition holds, for at most 20
     * seconds.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
        }
    }

    /**
     * Lets queued work and answers in flight settle for a moment.
     */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1500;
        until(() -> System.currentTimeMillis() > end);
    }

    /**
     * A finger's tap: down and up on the view, then frames of its window drawn until ripples
     * finish.
     */
    public static void tap(View view) throws Exception {
        // scrolled into sight first, as a finger would
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        frames(root, 2);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(root, 60);
    }

    public static void frames(View root, int count) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            root.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
