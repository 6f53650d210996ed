/*
 * Checks the live screen of MainActivity, opened on screen 3 through the open helper. An advert
 * clip plays first, its completion hands the player to the channel stream, and today's catch-up
 * rows start the video page. Other tests switch to the second channel, turn auto-play off, save a
 * country that the second channel lists, or remove the active network, and then check which view
 * or dialog shows. AccountFragmentTest also uses open to reach screens by number.
 */
package com.fenvovex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.activity.VideoDetailActivity;
import com.fenvovex.data.Video;
import com.fenvovex.global.Utils;
import com.fenvovex.videoad.SampleVideoPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Live: the local pre-roll, then the stream, today's catch-up grid, and the geo and offline checks.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    /**
     * Builds, creates, starts and resumes MainActivity with the screen number in the Bundle_FRG
     * extra, so a test lands on a chosen screen without the drawer. In these tests, 3 is live and
     * 5 is favourites.
     */
    static MainActivity open(int screen) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Bundle_FRG", screen)).setup().get();
    }

    @Test
    public void localPreRollThenTheStreamAndTodaysCatchup() throws Exception {
        MainActivity activity = open(3);
        SampleVideoPlayer player = (SampleVideoPlayer) activity.findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(player);
        // The first path the player gets is the pre-roll advert, and the skip button is visible
        // alongside it.
        Host.until(() -> video.getVideoPath() != null);
        assertEquals("http://media-portal.example/ads/live-preroll.m3u8", video.getVideoPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skipButton).getVisibility());
        assertTrue(player.isShown());

        // the ad clip ends (the host's media player reports it): the channel's stream follows
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        // Calling the completion listener directly moves the player to the channel's stream in
        // START state and hides the skip button.
        assertEquals("http://media-portal.example/live/61/playlist.m3u8", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, activity.findViewById(R.id.skipButton).getVisibility());

        RecyclerView catchup = (RecyclerView) activity.findViewById(R.id.recyclerview_previous_show);
        Host.until(() -> catchup.getAdapter() != null && catchup.getChildCount() > 0);
        // Six catch-up rows are expected for today. The first row's icon starts
        // VideoDetailActivity with its Video in the Bundle_Video extra.
        assertEquals(6, catchup.getAdapter().getItemCount());
        catchup.getChildAt(0).findViewById(R.id.icon).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5011", ((Video) started.getSerializableExtra("Bundle_Video")).getId());
    }

    @Test
    public void channelTwoPlaysItsOwnStream() throws Exception {
        MainActivity activity = open(3);
        ShadowVideoView video = shadowOf((SampleVideoPlayer) activity.findViewById(R.id.video_view));
        Host.until(() -> video.getVideoPath() != null);
        // Tapping the second channel's button must change the player's path to that channel's own
        // stream.
        Host.tap(activity.findViewById(R.id.fenvovex_2));
        Host.until(() -> "http://media-portal.example/live/63/playlist.m3u8".equals(video.getVideoPath()));
    }

    @Test
    public void withAutoPlayOffThePlayButtonStartsTheStream() throws Exception {
        // With video_auto saved as false before the activity is built, no path is set once the
        // screen settles, and the play button shows. Tapping it starts the pre-roll and hides the
        // button.
        Utils.setBooleanPref("video_auto", false, RuntimeEnvironment.getApplication());
        MainActivity activity = open(3);
        ShadowVideoView video = shadowOf((SampleVideoPlayer) activity.findViewById(R.id.video_view));
        Host.settle();
        assertNull(video.getVideoPath());
        View play = activity.findViewById(R.id.play);
        assertTrue(play.isShown());
        Host.tap(play);
        Host.until(() -> video.getVideoPath() != null);
        assertEquals("http://media-portal.example/ads/live-preroll.m3u8", video.getVideoPath());
        assertFalse(play.isShown());
    }

    @Test
    public void channelBlockedInTheViewersCountryShowsNoStream() throws Exception {
        // XX is saved as the viewer's country before the screen opens. The first channel still
        // plays, but tapping the second hides the player and shows the digital_right view in its
        // place.
        Utils.setPref("country_code", "XX", RuntimeEnvironment.getApplication());
        MainActivity activity = open(3);
        SampleVideoPlayer player = (SampleVideoPlayer) activity.findViewById(R.id.video_view);
        Host.until(() -> shadowOf(player).getVideoPath() != null);

        Host.until(player::isShown);

        // the second channel lists the viewer's country: the picture takes the player's place
        Host.tap(activity.findViewById(R.id.fenvovex_2));
        Host.settle();
        assertFalse(player.isShown());
        assertTrue(activity.findViewById(R.id.digital_right).isShown());
    }

    @Test
    public void offlineShowsTheConnectionError() throws Exception {
        // A null active network makes the device look offline before the activity is built.
        // Opening live must then show an AlertDialog with the connection error text.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = open(3);
        Host.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.connection_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
