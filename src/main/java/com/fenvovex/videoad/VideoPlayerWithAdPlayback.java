package com.fenvovex.videoad;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

/**
 * Plays the content and the ads through one VideoPlayer. It remembers the content's address and
 * position while an ad plays, so the content can go on where it stopped, and tells its listener
 * whenever a clip ends.
 */
public class VideoPlayerWithAdPlayback {

    public interface OnContentCompleteListener {
        void onContentComplete();
    }

    private final VideoPlayer mVideoPlayer;
    private final ViewGroup mAdUiContainer;
    private String mContentVideoUrl;
    private int mSavedContentVideoPosition;
    private boolean mIsAdDisplayed;
    private boolean mVideoPlayerStartPlaying;
    private OnContentCompleteListener mOnContentCompleteListener;
    private VideoAdPlayer mVideoAdPlayer;
    private ContentProgressProvider mContentProgressProvider;

    public VideoPlayerWithAdPlayback(VideoPlayer videoPlayer, ViewGroup adUiContainer) {
        mVideoPlayer = videoPlayer;
        mAdUiContainer = adUiContainer;
    }

    public void init() {
        mIsAdDisplayed = false;
        mSavedContentVideoPosition = 0;

        // Ads that the ad SDK hands over play through the same player as the content.
        mVideoAdPlayer = new VideoAdPlayer() {
            @Override
            public void loadAd(String url) {
                mIsAdDisplayed = true;
                mVideoPlayer.setVideoPath(url);
            }

            @Override
            public void playAd() {
                mVideoPlayer.play();
            }

            @Override
            public void pauseAd() {
                mVideoPlayer.pause();
            }

            @Override
            public void stopAd() {
                mVideoPlayer.stopPlayback();
            }
        };

        mContentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(), mVideoPlayer.getDuration());
            }
        };

        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onPlay() {
                mVideoPlayerStartPlaying = true;
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onCompleted() {
                if (mOnContentCompleteListener != null) {
                    mOnContentCompleteListener.onContentComplete();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        mOnContentCompleteListener = listener;
    }

    public VideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return mVideoAdPlayer;
    }

    public ViewGroup getAdUiContainer() {
        return mAdUiContainer;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }

    public int getCurrentPosition() {
        return mVideoPlayer.getCurrentPosition();
    }

    public boolean isAdDisplayed() {
        return mIsAdDisplayed;
    }

    public boolean getIsAdDisplayed() {
        return mIsAdDisplayed;
    }

    public void setAdDisplayed(boolean adDisplayed) {
        mIsAdDisplayed = adDisplayed;
    }

    public boolean getVideoPlayerStartPlaying() {
        return mVideoPlayerStartPlaying;
    }

    /**
     * Sets the content's address. When the content is already in the player (the controller put
     * it there at a resume position), that position is kept for the next (re)start.
     */
    public void setContentVideoPath(String contentVideoUrl) {
        mContentVideoUrl = contentVideoUrl;
        if (!mIsAdDisplayed) {
            mSavedContentVideoPosition = Math.max(0, mVideoPlayer.getCurrentPosition());
        }
    }

    /**
     * Keeps the content's position. While an ad plays the player holds the ad, so nothing is kept.
     */
    public void savePosition() {
        if (!mIsAdDisplayed) {
            mSavedContentVideoPosition = mVideoPlayer.getCurrentPosition();
        }
    }

    /**
     * Keeps the content's position before a local mid-roll takes the player.
     */
    public void savePositionMidroll() {
        savePosition();
        mIsAdDisplayed = true;
    }

    public void restorePosition() {
        if (!mIsAdDisplayed) {
            mVideoPlayer.seekTo(mSavedContentVideoPosition);
        }
    }

    public void pauseContentForAdPlayback() {
        savePosition();
        mIsAdDisplayed = true;
        mVideoPlayer.stopPlayback();
    }

    public void resumeContentAfterAdPlayback() {
        if (mContentVideoUrl != null) {
            restartVideoAfterMidRoll();
        }
    }

    /**
     * Puts the content back in the player at its kept position and plays it.
     */
    public void restartVideoAfterMidRoll() {
        mIsAdDisplayed = false;
        mVideoPlayer.setVideoPath(mContentVideoUrl);
        mVideoPlayer.seekTo(mSavedContentVideoPosition);
        mVideoPlayer.play();
    }

    public void restartVideoAfMidRoll() {
        restartVideoAfterMidRoll();
    }

    public void playVideo() {
        restartVideoAfterMidRoll();
    }
}
