/*
 * Wraps the framework VideoView and tracks a stopped, paused or playing state, so that start,
 * pause, completion and errors become PlayerCallback events for every registered callback. init
 * installs a CustomMediaController whose fullscreen and cast buttons forward to the fragment given
 * through setVideoFragment. Its key handling closes the hosting activity on back and seeks ten
 * seconds on fast-forward or rewind. The completion and error listeners are set on the superclass
 * inside init, and the overridden setters stop callers from replacing them.
 */
package com.fenvovex.videoad;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.fenvovex.R;
import com.fenvovex.activity.VideoDetailActivity;
import com.fenvovex.fragment.LiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A basic implementation of the {@link VideoPlayer} interface using
 * the {@link android.widget.VideoView} to perform the actual Video loading/playing
 * operations, with a {@link CustomMediaController} that offers
 * fullscreen and cast buttons
 *
 */
public class SampleVideoPlayer extends VideoView implements VideoPlayer, View.OnTouchListener {
    /**
     * Callbacks are notified in the order they were added; a callback added twice is notified
     * twice for each event.
     */
    private final List<PlayerCallback> mVideoPlayerCallbacks = new ArrayList<>(1);
    private CustomMediaController mMediaController;
    private PlaybackState mPlaybackState;
    private ProgressDialog pd;
    private Context mContext;
    private Fragment mVideoFragment;

    /**
     * The controller's button listeners read this field when clicked, so it must be set before the
     * buttons are used.
     */
    public void setVideoFragment(Fragment fragment) {
        this.mVideoFragment = fragment;
    }

    public void setIconVisibility(int fullscreenButtonVisibility, int castButtonVisibility) {
        if (mMediaController != null) {
            mMediaController.setcastButton(fullscreenButtonVisibility, castButtonVisibility);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mMediaController != null)
            mMediaController.show();
        // Any touch shows the controller with its default timeout; returning true consumes the
        // event.
        return true;
    }

    public SampleVideoPlayer(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Enumeration of the possible playback states internally
     */
    private enum PlaybackState {STOPPED, PAUSED, PLAYING}

    /**
     * Performs the internal setup operations
     */
    private void init() {
        mPlaybackState = PlaybackState.STOPPED;

        mMediaController = new CustomMediaController(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                Log.e("", "dispatchKeyEvent");
                // Acting only on ACTION_UP makes each key press seek or finish once; the back case
                // needs the view's context to be an Activity.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((Activity) getContext()).finish();
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && event.getAction() == KeyEvent.ACTION_UP) {

                    // Offsets are in milliseconds, so a position of 25000 becomes 35000 on
                    // fast-forward or 15000 on rewind.
                    seekTo(getCurrentPosition() + 10000);

                } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND && event.getAction() == KeyEvent.ACTION_UP) {
                    seekTo(getCurrentPosition() - 10000);

                }
                // Every key, including the ones handled above, is still passed to the superclass.
                return super.dispatchKeyEvent(event);
            }

        };
        // CustomMediaController attaches the fullscreen and cast listeners only inside
        // setAnchorView, so the listeners set below take effect when setAnchorView runs again, not
        // in this call.
        mMediaController.setAnchorView(this);
        mMediaController.setBackgroundColor(getResources().getColor(R.color.black_trans));
        setMediaController(mMediaController);
        mMediaController.setListenerFullScreen(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mVideoFragment != null) {
                    if (mVideoFragment instanceof LiveFragment) {
                        ((LiveFragment) mVideoFragment).showFullScreen();
                        // After the fragment toggles its mode, its fullScreenTest result sets the
                        // button icon so the two stay matched; other fragment types, or no
                        // fragment, do nothing.
                        mMediaController.isFullScreen(((LiveFragment) mVideoFragment).fullScreenTest());
                    } else if (mVideoFragment instanceof VideoDetailActivity.VideosFragment) {
                        ((VideoDetailActivity.VideosFragment) mVideoFragment).showFullScreen();
                        mMediaController.isFullScreen(((VideoDetailActivity.VideosFragment) mVideoFragment).fullScreenTest());
                    }
                }

            }
        });

        mMediaController.setListenerCastButton(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click needs mVideoFragment to be a VideosFragment, because the next line
                // casts it without a type check.
                Log.e("TAG","getClick");
                ((VideoDetailActivity.VideosFragment) mVideoFragment).lunchCastActivity();
            }
        });

        // Registered through super because this class's own setter discards listeners; the error
        // listener below is set the same way.
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resetting returns the MediaPlayer to its idle state and the display is
                // reattached to this view's surface holder; the STOPPED state makes the next start
                // report onPlay.
                mp.reset();
                mp.setDisplay(getHolder());
                mPlaybackState = PlaybackState.STOPPED;
                for (PlayerCallback videoPlayerCallback : mVideoPlayerCallbacks) {
                    videoPlayerCallback.onCompleted();
                }
                dismissDialog();
            }
        });

        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPlaybackState = PlaybackState.STOPPED;
                for (PlayerCallback videoPlayerCallback : mVideoPlayerCallbacks) {
                    videoPlayerCallback.onError();
                }
                dismissDialog();
                // Returning true marks the error as handled, so the MediaPlayer does not go on to
                // call the completion listener.
                return true;
            }
        });

    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so completion and error can both
     * call it.
     */
    private void dismissDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Any exception thrown while showing the controller is swallowed.
     */
    public void showMediController() {
        try {
            if (mMediaController != null) {
                mMediaController.show();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Ignored; the internal {@link MediaPlayer.OnCompletionListener} set in init stays in place
     *
     * @param listener The {@link MediaPlayer.OnCompletionListener} that is ignored
     */
    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    /**
     * Not supported; the internal {@link MediaPlayer.OnErrorListener} set in init is always used
     *
     * @param listener The {@link MediaPlayer.OnErrorListener} that is rejected
     */
    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Starts the playback of the video
     */
    @Override
    public void play() {
        start();
    }

    /**
     * Starts the playback of the video
     */
    @Override
    public void start() {
        super.start();
        // There is no case for PLAYING, so calling start while already playing fires no callback.
        switch (mPlaybackState) {
            case PAUSED:
                for (PlayerCallback videoPlayerCallback : mVideoPlayerCallbacks) {
                    videoPlayerCallback.onResume();
                }
                break;
            case STOPPED:
                for (PlayerCallback videoPlayerCallback : mVideoPlayerCallbacks) {
                    videoPlayerCallback.onPlay();
                }
                break;
        }
        mPlaybackState = PlaybackState.PLAYING;
    }

    /**
     * Stops the playback of the video
     */
    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // Stopping fires no callback, but the STOPPED state makes the next start report onPlay
        // rather than onResume.
        mPlaybackState = PlaybackState.STOPPED;
    }

    /**
     * Pauses the playback of the video
     */
    @Override
    public void pause() {
        super.pause();
        mPlaybackState = PlaybackState.PAUSED;
        for (PlayerCallback videoPlayerCallback : mVideoPlayerCallbacks) {
            videoPlayerCallback.onPause();
        }
    }

    /**
     * Adds a callback to be notified of video playback events
     *
     * @param callback The callback to notify
     */
    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        mVideoPlayerCallbacks.add(callback);
    }

}
