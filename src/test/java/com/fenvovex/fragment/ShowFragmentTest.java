/*
 * Walks the programs screen and a show's screen the way a user does: MainActivity opens on menu
 * entry 2, and the tests then tap views and wait with Host.until for each asynchronous load.
 * openShow is the shared path. It waits for the category strip and the programs grid, taps a
 * category other than the first, taps a program, and returns once a ShowFragment is shown with its
 * episodes laid out. Assertions read the fragment's arguments, the views, the last dialog and the
 * last popup window. One test instead holds the categories request through OkHttp's logger to show
 * that an answer arriving after the activity is destroyed leaves the fragment detached.
 */
package com.fenvovex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.data.Result;
import com.fenvovex.data.Video;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Programs and the show screen: categories, the programs grid, a show's seasons and episodes, its
 * favourite toggle and its description.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowFragmentTest {

    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    /**
     * Only the latest dialog is read, so call this right after the action whose message is
     * checked.
     */
    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Programs, then a show of the grid, as a user gets there. */
    static MainActivity openShow(int category, int program) throws Exception {
        MainActivity activity = LiveFragmentTest.open(2);
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recyclerview_category);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview_category_video);
        // The strip must have more children than the category index so that getChildAt(category)
        // exists; openShow(2, 0) needs at least three.
        Host.until(() -> strip.getChildCount() > category && grid.getChildCount() > 0);
        // Category 0 is the grid as it first loads, so no tap is needed for it.
        if (category > 0) {
            // The grid already has children from the first load, so the test waits for a new
            // adapter rather than for any children.
            RecyclerView.Adapter all = grid.getAdapter();
            Host.tap(strip.getChildAt(category));
            Host.until(() -> grid.getAdapter() != all && grid.getChildCount() > 0);
        }
        // program is an index into the laid-out children, so it must be among the items on screen.
        grid.getChildAt(program).performClick();
        // Also waiting for the episodes list lets callers use it as soon as openShow returns.
        Host.until(() -> Host.shown(activity) instanceof ShowFragment
                && ((RecyclerView) activity.findViewById(R.id.recyclerview_video)).getChildCount() > 0);
        return activity;
    }

    @Test
    public void programsFilterByCategoryAndOpenTheShow() throws Exception {
        MainActivity activity = openShow(2, 0);
        // the strip's second category is the portal's fourth: its only show is "Pages"
        Result show = (Result) Host.shown(activity).getArguments().getSerializable("Bundle_Show");
        assertEquals("104", show.getId());
        assertEquals("Pages", ((TextView) activity.findViewById(R.id.topBarTitle)).getText().toString());
        assertEquals(activity.getString(R.string.no_season),
                ((Spinner) activity.findViewById(R.id.spinner_show_season)).getSelectedItem());
    }

    @Test
    public void categoriesArrivingAfterTheUserLeftAreDropped() throws Exception {
        // the categories request waits on its way out until the screen is gone
        CountDownLatch left = new CountDownLatch(1);
        // OkHttp's logging interceptor writes through this java.util.logging logger on the thread
        // that makes the call, so a handler that blocks here stalls the request.
        Logger requests = Logger.getLogger("okhttp3.OkHttpClient");
        Handler hold = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Only the categories GET line is held; every other request passes through.
                if (record.getMessage().startsWith("--> GET") && record.getMessage().contains("/categories?")) {
                    try {
                        // The ten-second timeout bounds the stall if the latch is never counted
                        // down.
                        left.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag, which catching InterruptedException clears.
                        Thread.currentThread().interrupt();
                    }
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        requests.addHandler(hold);
        try {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                    new Intent().putExtra("Bundle_FRG", 2)).setup();
            Fragment programs = Host.shown(screen.get());
            // The screen is destroyed while the categories request is still held, so its answer
            // can only arrive afterwards.
            screen.pause().stop().destroy();
            left.countDown();
            // Lets the released request finish and its answer reach the fragment.
            Host.settle();
            // A null activity shows that the late answer did not attach the fragment to a screen
            // again.
            assertNull(programs.getActivity());
        } finally {
            // Counting down again in finally frees the held request even if the test failed before
            // the release; a second countDown does nothing.
            left.countDown();
            // The logger is shared by the whole JVM, so a handler left on it would hold the
            // categories requests of later tests.
            requests.removeHandler(hold);
        }
    }

    @Test
    public void seasonsChangeTheEpisodesAndAnEpisodeOpensTheVideoPage() throws Exception {
        MainActivity activity = openShow(0, 0);
        Spinner seasons = (Spinner) activity.findViewById(R.id.spinner_show_season);
        RecyclerView episodes = (RecyclerView) activity.findViewById(R.id.recyclerview_video);
        // The first show of the first category has two seasons, and its first season has two
        // episodes.
        assertEquals(2, seasons.getCount());
        assertEquals(2, episodes.getAdapter().getItemCount());

        // the spinner reports its first season once laid out, which loads that season again
        Host.settle();
        seasons.setSelection(1);
        // The adapter can report one item before layout, so the test waits for the child as well
        // before it taps it.
        Host.until(() -> episodes.getAdapter().getItemCount() == 1 && episodes.getChildCount() == 1);
        episodes.getChildAt(0).performClick();
        // Robolectric records the intent instead of starting the video page, so the test reads the
        // video sent in "Bundle_Video".
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("5003", ((Video) started.getSerializableExtra("Bundle_Video")).getId());

        Host.tap(activity.findViewById(R.id.info_icon));
        // The info icon shows the description in a popup window, read back as the application's
        // latest popup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void favouriteNeedsLoginAndThenTogglesBothWays() throws Exception {
        MainActivity activity = openShow(0, 1);
        Button favorite = (Button) activity.findViewById(R.id.favorite);
        // Before login, the tap only shows the please-login message.
        favorite.performClick();
        assertEquals(activity.getString(R.string.please_login_first), message());

        Host.login(activity);
        favorite.performClick();
        // The toggle waits on the portal, so the test waits for the selected state before it reads
        // the text and the message.
        Host.until(() -> favorite.isSelected());
        assertEquals(activity.getString(R.string.delete_favorite), favorite.getText().toString());
        assertEquals(activity.getString(R.string.favorite_show_added_to_list), message());
        // The second tap removes the show again, and the button is deselected.
        favorite.performClick();
        Host.until(() -> !favorite.isSelected());
        assertEquals(activity.getString(R.string.favorite_show_removed_to_list), message());
    }
}
