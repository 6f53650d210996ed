/*
 * Plays a video from the launching intent in a VideoView with a MediaController, and seeks to the
 * requested start second once the player is prepared. Each entry into picture-in-picture starts a
 * handler loop that stores the playback position in videoProgress every 100 ms. onStop ends that
 * loop and sends a local "onExitPip" broadcast carrying the state "stopped" and that position,
 * which BridgeModule relays to JavaScript. Touching the video shows an overlay for three seconds,
 * and its icon enters picture-in-picture.
 */
package com.fenvovex.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.fenvovex.R;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Plays one URL from the launching intent, enters picture-in-picture at once unless its TYPE is
 * FULL_SCREEN, and reports the last polled position when stopped.
 */
public class VideoActivity extends AppCompatActivity  {

    private VideoView myVideoView;
    /**
     * Start offset in seconds, read from CURRENT_TIME; 0 or less means playback starts from the
     * beginning.
     */
    private Integer currentTime;
    private ProgressDialog progressDialog;

    private String videoPath;
    private MediaPlayer mediaPlayer;

    DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    /**
     * Last polled position in milliseconds; it stays null until the first poll, and polling starts
     * only after picture-in-picture has been entered.
     */
    Integer videoProgress;
    /**
     * Created along with the activity, so it posts to the main thread, which is where the
     * VideoView calls belong.
     */
    private Handler updateHandler = new Handler();
    private RelativeLayout pipRLayout;
    private ImageView pipIcon;


    private Runnable updateVideoTime = new Runnable() {
        public void run() {
            Integer currentPosition = myVideoView.getCurrentPosition();
            videoProgress = currentPosition;
            updateHandler.postDelayed(this, 100); // loop to update video playback time every 100 ms
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_fullscreen);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, and 0 makes onPrepared skip the seek.
        currentTime = intent.getIntExtra("CURRENT_TIME", 0);

        if( intent != null ) {
          if (!"FULL_SCREEN".equals(intent.getStringExtra("TYPE"))) {
              enterPictureInPictureMode();
          }
          myVideoView = (VideoView)findViewById(R.id.videoView);
          videoPath = intent.getStringExtra("VIDEO_URL");

          // Must exist before PlayVideo runs, because both onPrepared and the error path dismiss
          // it.
          progressDialog = ProgressDialog.show(VideoActivity.this, "", "Buffering video...", true);
          progressDialog.setCancelable(true);
          PlayVideo();
        }

        else {
            Toast.makeText(this, "VideoURL not found", Toast.LENGTH_SHORT).show();
        }

        pipRLayout = (RelativeLayout)findViewById(R.id.pipRLayout);

        pipIcon = (ImageView)findViewById(R.id.pipIcon);
        pipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterPictureInPictureMode();
                setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });


       // Each touch shows the overlay and schedules it to hide 3000 ms later; returning false lets
       // VideoView handle the touch as well, for example by showing its MediaController.
       myVideoView.setOnTouchListener(new View.OnTouchListener() {
       public boolean onTouch(View v, MotionEvent event) {
           pipRLayout.setVisibility(View.VISIBLE);
           new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                              pipRLayout.setVisibility(View.GONE);
                         }
                     }, 3000);
               return false;
           }
       });
    }

    @Override
     public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
         super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        if(isInPictureInPictureMode) {

          // Leaving picture-in-picture does not remove this callback, so polling goes on until
          // onStop clears the handler.
          updateHandler.postDelayed(updateVideoTime, 100);
        }

     }

    @Override
    public void onStop() {
        super.onStop();

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(VideoActivity.this);
        Intent intent = new Intent("onExitPip");
        intent.putExtra("pipStateChanged", "stopped");
        // A polled position of 12345 ms is sent as the string "12345".
        intent.putExtra("time", String.valueOf(videoProgress));
        // Removing every pending message ends the polling loop, so no update runs after the report
        // is built.
        updateHandler.removeCallbacksAndMessages(null);

        broadcastManager.sendBroadcast(intent);
    }


    private void PlayVideo() {
        try {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(myVideoView);
            Uri video = Uri.parse(videoPath);
            myVideoView.setMediaController(mediaController);
            myVideoView.setVideoURI(video);

            myVideoView.requestFocus();
            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer = mp;
                    
                    if (currentTime > 0) {
                      // Converts seconds to milliseconds, so 30 becomes 30000; SEEK_CLOSEST lands
                      // on the nearest frame rather than a sync frame.
                      mediaPlayer.seekTo(currentTime * 1000, MediaPlayer.SEEK_CLOSEST);
                    }

                    progressDialog.dismiss();
                    myVideoView.start();
                }
            });
        } catch (Exception e) {
            // On any setup exception, the dialog is dismissed so it does not outlive the activity,
            // which then finishes.
            progressDialog.dismiss();
            System.out.println("Video Play Error :" + e.toString());
            finish();
        }
    }
}
