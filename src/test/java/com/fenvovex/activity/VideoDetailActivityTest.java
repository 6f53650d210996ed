/*
 * Opens VideoDetailActivity with only a video id and lets the page load the rest from the portal.
 * It then reads the result through the static player the activity exposes, the shadow's path and
 * state, the started intents and the views. Host.until runs the main looper between steps, because
 * the detail request, the ad decision and the start of playback all arrive there asynchronously.
 */
package com.fenvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.data.Video;
import com.fenvovex.expandedcontrols.ExpandedControlsActivity;
import com.google.android.gms.cast.framework.CastContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The video page and its playback paths, and casting.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    /**
     * The Video carries only its id. setup takes the activity through create, start and resume,
     * and the page fills in the title, times and playback from the portal.
     */
    static ActivityController<VideoDetailActivity> open(String id) {
        Video video = new Video();
        video.setId(id);
        return Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("Bundle_Video", video)).setup();
    }

    static ShadowVideoView player() {
        // mVideoPlayer is static, so this reads whichever page set it last; the next-episode test
        // relies on that.
        return shadowOf(VideoDetailActivity.mVideoPlayer);
    }

    static String content(String id) {
        // The content address the tests expect once ads are done or skipped.
        return "http://media-portal.example/media/" + id + "/playlist.m3u8";
    }

    static VideoDetailActivity.VideosFragment fragment(VideoDetailActivity activity) {
        return (VideoDetailActivity.VideosFragment) activity.getFragmentManager().findFragmentById(R.id.video_fragment);
    }

    static String text(VideoDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsTheVideoAndPlaysIt() throws Exception {
        VideoDetailActivity activity = open("5004").get();
        RecyclerView related = (RecyclerView) activity.findViewById(R.id.recyclerview_related_video);
        Host.until(() -> related.getAdapter() != null);
        assertEquals("Desert Lives: The Oasis", text(activity, R.id.video_title));
        // The date line carries only the time part, after a separator.
        assertEquals(" | 10:00 AM GMT", text(activity, R.id.dayDate1));
        assertEquals(content("5004"), player().getVideoPath());
        // START is the shadow's state after start(), so playback began without any user action.
        assertEquals(ShadowVideoView.START, player().getCurrentVideoState());
        // the show's other episode, which the next-episode panel offers too
        assertEquals(1, related.getAdapter().getItemCount());
        assertEquals("Desert Lives: Nomads", text(activity, R.id.next_episode_text));

        activity.findViewById(R.id.info_icon).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // showFullScreen toggles: the first call hides the bottom bar and forces landscape, and
        // the second shows the bar again.
        fragment(activity).showFullScreen();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_barr).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        fragment(activity).showFullScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_barr).getVisibility());

        activity.findViewById(R.id.home_layout).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home goes back through MainActivity, with Bundle_FRG 1 picking its first screen.
        assertEquals(1, home.getIntExtra("Bundle_FRG", 0));
    }

    @Test
    public void positionIsSavedOnPauseAndTheNextVisitResumesThere() throws Exception {
        // Logs in first, so the preferences hold a user id and token while the page runs.
        Host.login(RuntimeEnvironment.getApplication());
        ActivityController<VideoDetailActivity> first = open("5006");
        Host.until(() -> content("5006").equals(player().getVideoPath()));
        // 95000 ms is 1:35 into the video. Pause, stop and destroy then run the page's teardown,
        // and settle gives any request in flight time to reach the portal.
        VideoDetailActivity.mVideoPlayer.seekTo(95000);
        first.pause().stop().destroy();
        Host.settle();

        open("5006");
        Host.until(() -> content("5006").equals(player().getVideoPath()));
        // A fresh page for the same id seeks to the kept 95000.
        assertEquals(95000, VideoDetailActivity.mVideoPlayer.getCurrentPosition());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView resume = (RecyclerView) home.findViewById(R.id.recyclerview_resume_video);
        Host.until(() -> resume.getAdapter() != null && resume.getChildCount() > 0);
        // The home screen's resume row then lists this video first.
        assertEquals("The Debate: Water", ((TextView) resume.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void adErrorFromTheAdServiceGoesOnToTheContent() throws Exception {
        open("5001");
        // Any path at all means the ad decision is over; the ad request's tag is checked in the
        // log.
        Host.until(() -> player().getVideoPath() != null);
        // the tag's escaped ampersands are plain ones in the ad request
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("adTagUrl =https://ads.example/gampad/ads?iu=/112/preroll&sz=640x480")));
        assertEquals(content("5001"), player().getVideoPath());
        assertEquals(ShadowVideoView.START, player().getCurrentVideoState());
    }

    @Test
    public void localPreRollCanBeSkippedAfterItsCountdown() throws Exception {
        VideoDetailActivity activity = open("5002").get();
        Host.until(() -> player().getVideoPath() != null);
        // Video 5002 carries a local pre-roll, which the player loads before the content.
        assertEquals("http://media-portal.example/ads/preroll-15s.m3u8", player().getVideoPath());
        Button skip = (Button) activity.findViewById(R.id.skipButton);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The skip button shows at once but stays disabled until the countdown ends.
        assertTrue(!skip.isEnabled());

        // the ad clip is ready (the host's media player says so): the countdown starts
        player().getOnPreparedListener().onPrepared(new MediaPlayer());
        // Idling the looper runs the countdown down.
        Host.until(skip::isEnabled);
        assertEquals("skip", skip.getText().toString());
        skip.performClick();
        // Skip switches the player to the content address at once and hides the button.
        assertEquals(content("5002"), player().getVideoPath());
        assertEquals(View.GONE, skip.getVisibility());
    }

    @Test
    public void favouriteNeedsLoginThenTogglesBothWays() throws Exception {
        VideoDetailActivity activity = open("5010").get();
        Button favorite = (Button) activity.findViewById(R.id.favorite);
        favorite.performClick();
        assertEquals(activity.getString(R.string.please_login_first),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // After login each click flips the label. The test waits for that, because the label
        // changes only after the looper runs.
        Host.login(activity);
        favorite.performClick();
        Host.until(() -> activity.getString(R.string.delete_favorite).equals(favorite.getText().toString()));
        favorite.performClick();
        Host.until(() -> activity.getString(R.string.add_favorite).equals(favorite.getText().toString()));
    }

    @Test
    public void sharingTakesTheShortLink() throws Exception {
        VideoDetailActivity activity = open("5004").get();
        Host.until(() -> player().getVideoPath() != null);
        activity.findViewById(R.id.twitter).performClick();
        // peek waits without consuming the intent. getNextStartedActivity then takes it off the
        // queue, so the next wait sees only a new start.
        Host.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String tweet = shadowOf(activity).getNextStartedActivity().getData().toString();
        // The tweet carries a URL-encoded short link on the portal's s path, not the content
        // address.
        assertTrue(tweet, tweet.startsWith("https://twitter.com/intent/tweet?")
                && tweet.contains("url=https%3A%2F%2Fmedia-portal.example%2Fs%2F"));

        activity.findViewById(R.id.facebook).performClick();
        Host.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The Facebook path starts an outer intent whose EXTRA_INTENT holds the share text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://media-portal.example/s/"));

        // a video without an Arabic title is shared too
        VideoDetailActivity.mVideoDetails.setTitleAr(null);
        // Only that a share starts again is checked; with a null Arabic title the click must not
        // throw.
        activity.findViewById(R.id.twitter).performClick();
        Host.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void theNextEpisodeKeepsPlayingWhenThePreviousPageCloses() throws Exception {
        ActivityController<VideoDetailActivity> previous = open("5004");
        Host.until(() -> content("5004").equals(player().getVideoPath()));
        // The old page is only paused when the new one opens, as happens when moving to the next
        // episode.
        previous.pause();
        open("5006");
        Host.until(() -> content("5006").equals(player().getVideoPath()));
        // Destroying the old page after the new one has taken the static player must leave that
        // player in START.
        previous.stop().destroy();
        assertEquals(ShadowVideoView.START, player().getCurrentVideoState());
    }

    @Test
    public void videoWithoutAddressClosesThePage() throws Exception {
        VideoDetailActivity activity = open("5014").get();
        // Video 5014 has no media address, so the page shows no_video_available and finishes
        // itself.
        Host.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.no_video_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void castButtonCastsTheVideo() throws Exception {
        VideoDetailActivity activity = open("5004").get();
        Host.until(() -> player().getVideoPath() != null);
        // lunchCastActivity starts the casting activity. The test takes that intent and launches
        // it by hand.
        fragment(activity).lunchCastActivity();
        Intent cast = shadowOf(activity).getNextStartedActivity();
        CastVideoActivity casting = Robolectric.buildActivity(CastVideoActivity.class, cast).setup().get();
        Host.until(() -> CastContext.getSharedInstance(casting).getSessionManager().getCurrentCastSession()
                .getRemoteMediaClient().isPlaying());
        // The media sent to the cast session is the content address, not an ad.
        assertEquals(content("5004"), CastContext.getSharedInstance(casting).getSessionManager()
                .getCurrentCastSession().getRemoteMediaClient().getMediaInfo().getContentId());
        // The status text is the casting_to string formatted with that fixed argument.
        assertEquals(casting.getString(R.string.casting_to, "CC1AD845"),
                ((TextView) casting.findViewById(R.id.cast_status)).getText().toString());

        // the controls open the expanded controller that the Cast options name
        casting.findViewById(R.id.cast_controls).performClick();
        Intent controls = shadowOf(casting).getNextStartedActivity();
        assertEquals(ExpandedControlsActivity.class.getName(), controls.getComponent().getClassName());
        // setup checks that the expanded controller starts without throwing.
        Robolectric.buildActivity(ExpandedControlsActivity.class, controls).setup();
    }
}
