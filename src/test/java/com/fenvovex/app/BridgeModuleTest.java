package com.fenvovex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * An example of React Native hosting the app's BridgeModule: the host's part is making the module
 * with a current activity, calling it as JavaScript would, running the activity it starts,
 * and listening for the events the module emits.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeModuleTest {

    static final String URL = "http://media-portal.example/media/5004/playlist.m3u8";

    @Test
    public void pictureInPicturePlayerReportsWhereItStopped() throws Exception {
        // the host: a React context whose current activity is the app's, and a JavaScript listener
        MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        react.onHostResume(current);
        List<WritableNativeMap> events = new ArrayList<>();
        react.registerJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class,
                (name, data) -> events.add("onExitPip".equals(name) ? (WritableNativeMap) data : null));
        BridgeModule module = new BridgeModule(react);
        assertEquals("BridgeModule", module.getName());

        module.showFullscreen(URL, 30);
        Intent fullScreen = shadowOf(current).getNextStartedActivity();
        assertEquals("FULL_SCREEN", fullScreen.getStringExtra("TYPE"));
        assertFalse(Robolectric.buildActivity(VideoActivity.class, fullScreen).setup().get().isInPictureInPictureMode());
        module.startPip(URL, 42);
        Intent pip = shadowOf(current).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), pip.getComponent().getClassName());

        // the system runs the player; its media player is ready to play the address
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(600000, 0));
        ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class, pip).setup();
        VideoView video = (VideoView) player.get().findViewById(R.id.videoView);
        assertEquals(Uri.parse(URL).toString(), shadowOf(video).getVideoURIString());
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(URL);
        media.prepare();
        shadowOf(video).getOnPreparedListener().onPrepared(media);
        Host.until(() -> media.getCurrentPosition() == 42000);
        assertTrue(video.isPlaying());

        // in picture-in-picture it keeps the position; stopping reports it to JavaScript
        player.get().onPictureInPictureModeChanged(true, new Configuration());
        video.seekTo(47000);
        Host.frames(player.get().getWindow().getDecorView(), 20);
        player.pause().stop();
        Host.settle();
        assertEquals(1, events.size());
        assertEquals("stopped", events.get(0).getString("pipState"));
        assertEquals("47000", events.get(0).getString("time"));
    }
}
