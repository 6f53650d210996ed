/*
 * Drives the news screen of MainActivity under Robolectric and checks what it plays and shows,
 * after the @BeforeClass hook has called Host.start(). Each test opens the screen with
 * LiveFragmentTest.open(4) and then waits with Host.until, because the bulletin and its titles
 * arrive after setup returns. Preferences written through Utils before the open decide what the
 * screen does: auto-play, GMT or local time, and the user's country. The two helpers read a text
 * view and reach the framework player, whose Robolectric shadow records the URI and the play
 * state.
 */
package com.fenvovex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.global.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * News: the latest bulletin plays at once, now and next, the time zone, the play icon when
 * auto-play is off, and fullscreen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The framework player inside the news screen's video view. */
    static VideoView player(MainActivity activity) {
        // Child 0 is the framework player because the VideoView stub adds it before it inflates
        // its controls, so shadowOf on it gives a ShadowVideoView.
        return (VideoView) ((ViewGroup) activity.findViewById(R.id.video_view)).getChildAt(0);
    }

    @Test
    public void latestBulletinPlaysWithNowAndNext() throws Exception {
        MainActivity activity = LiveFragmentTest.open(4);
        ShadowVideoView video = shadowOf(player(activity));
        // The URI and the titles are set separately, so the test waits for both before it asserts
        // either.
        Host.until(() -> video.getVideoURIString() != null && text(activity, R.id.title1).length() > 0);
        assertEquals("http://media-portal.example/media/5013/playlist.m3u8", video.getVideoURIString());
        // START means start() was called on the player, so with the default preferences the
        // bulletin plays without a tap.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("07:00 AM", text(activity, R.id.news_time));
        assertFalse(text(activity, R.id.title2).isEmpty());

        // The fullscreen button comes from the controls layout that the VideoView stub inflates;
        // tapping it hides the top bar and requests landscape.
        activity.findViewById(R.id.exomedia_controls_fullscreen).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void withoutAutoPlayTheIconStartsItAndKsaTimeIsThreeHoursOn() throws Exception {
        // These preferences must be written before the activity opens, because the screen reads
        // them when it loads.
        Utils.setBooleanPref("video_auto", false, RuntimeEnvironment.getApplication());
        Utils.setBooleanPref("is_gmt", false, RuntimeEnvironment.getApplication());
        MainActivity activity = LiveFragmentTest.open(4);
        ShadowVideoView video = shadowOf(player(activity));
        Host.until(() -> video.getVideoURIString() != null);
        // With is_gmt off, the 07:00 AM of the first test becomes 10:00 AM, three hours on.
        assertEquals("10:00 AM", text(activity, R.id.news_time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_play).getVisibility());
        // With auto-play off, the URI is set but start() has not been called yet.
        assertFalse(video.getCurrentVideoState() == ShadowVideoView.START);

        activity.findViewById(R.id.icon_play).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void aBulletinBlockedInTheUsersCountryShowsItsPlaceholderAndNoLoading() throws Exception {
        Utils.setPref("country_code", "XX", RuntimeEnvironment.getApplication());
        MainActivity activity = LiveFragmentTest.open(4);
        // No video URI is ever set for a blocked bulletin, so the filled time text is the sign
        // that the load finished.
        Host.until(() -> text(activity, R.id.news_time).length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.video_view).getVisibility());
        // The last dialog, the loading one in the test's name, must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
