/*
 * Runs IMA SDK ad requests and local ad clips around a content video. A tag URL goes through
 * requestAds; its loader calls onAdsManagerLoaded, and the manager's events then pause or resume
 * content. When all ads finish, a queued local pre-roll or post-roll clip plays, or content
 * restarts. Mid-roll and post-roll timing comes from Runnables that poll the playback position on
 * two Handlers until their window comes. Local clips play in the content player, with
 * isPlayingMidroll telling onContentComplete to go back to content. The shared dialog field pd is
 * dismissed, if showing, before each new dialog is shown.
 */
package com.fenvovex.videoad;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import com.fenvovex.R;
import com.fenvovex.data.GoogleADRoll;
import com.fenvovex.global.Constants;
import com.fenvovex.interfaces.OnVideoLoaded;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.ArrayList;

/**
 * Serves as its own listener for ad errors, loaded ads managers, ad events and content completion,
 * so each of these callbacks lands on the methods below.
 */
public class VideoPlayerController
        implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener,
        AdEvent.AdEventListener, VideoPlayerWithAdPlayback.OnContentCompleteListener {

    private String TAG = VideoPlayerController.class.getSimpleName();
    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    /**
     * Set in onAdsManagerLoaded and set to null by ALL_ADS_COMPLETED or pauseADS; pause and resume
     * check it for null before use.
     */
    private AdsManager mAdsManager;
    private Context mContext;
    private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    /**
     * Single loading dialog reference shared by every path below; the prepared listener,
     * onAdsManagerLoaded and onAdError are the usual places it gets closed.
     */
    private ProgressDialog pd;
    /**
     * Stays null until showAdsLoader runs; showPreAdsLocalLoader plays its clip at once only while
     * this is null, and otherwise the clip waits for ALL_ADS_COMPLETED.
     */
    private String mDefaultAdTagUrl;
    private String mPreAdTagUrl;
    private AdDisplayContainer mAdDisplayContainer;
    /**
     * Arms both mid-roll checkers; set by showMidAdsLoader and cleared when the list runs out or
     * the local clip starts.
     */
    private boolean hasMidRoll = false;
    /**
     * Kept by reference from showMidAdsLoader; remote entries are removed as they fire, so each
     * one is requested once.
     */
    ArrayList<GoogleADRoll> googleADRollArrayList;
    Handler handlerMidAd = new Handler();
    /**
     * Polls once per second. An entry fires when the content position falls in the 2000 ms after
     * its position, e.g. an entry at 30000 fires on a poll that sees 30001 to 31999. Firing shows
     * the dialog, requests the tag, saves the position and removes the entry.
     */
    Runnable mStatusMidAdChecker = new Runnable() {
        @Override
        public void run() {
            // A null context or a missing or empty list ends the polling chain and disarms
            // hasMidRoll.
            if (mContext == null || googleADRollArrayList == null || googleADRollArrayList.size() <= 0) {
                handlerMidAd.removeCallbacks(mStatusMidAdChecker);
                hasMidRoll = false;
            } else {
                for (int i = 0; i < googleADRollArrayList.size(); i++) {
                    // The 2000 ms window is wider than the 1000 ms poll interval, so steady
                    // playback is sampled inside it; the ad-displayed check keeps a second request
                    // from starting over a showing ad.
                    if (mVideoPlayerWithAdPlayback.getCurrentPosition() > googleADRollArrayList.get(i).getPosition() && mVideoPlayerWithAdPlayback.getCurrentPosition() < googleADRollArrayList.get(i).getPosition() + 2000 && hasMidRoll && !mVideoPlayerWithAdPlayback.isAdDisplayed()) {
                        // Replaces each "&amp;" with "&" before the tag URL goes to the ads loader.
                        String adRoll = googleADRollArrayList.get(i).getAdroll().replace("&amp;", "&");
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
                        pd.setMessage(mContext.getResources().getString(
                                R.string.loading));
                        pd.show();
                        requestAds(adRoll);
                        mVideoPlayerWithAdPlayback.savePosition();
                        googleADRollArrayList.remove(i);

                    }
                }
                // Reschedules itself; the chain runs until the list empties or stopAdCheckers
                // clears the handler.
                handlerMidAd.postDelayed(mStatusMidAdChecker, 1000);

            }
        }
    };
    /**
     * True while a local clip occupies the content player; onContentComplete reads it to restart
     * content instead of telling the loader content ended. Pre-roll and post-roll clips set it
     * too.
     */
    private boolean isPlayingMidroll = false;
    private String mMidAdLocalTagUrl;
    /**
     * Content position in ms at which the local mid-roll starts, taken from the first list entry.
     */
    private int mDurationMidAdTagUrl;
    /**
     * Polls every 500 ms for a 1000 ms window after mDurationMidAdTagUrl, so at least one poll
     * lands inside the narrower window. On firing it swaps the player to the local clip from 0 and
     * shows the skip button, without rescheduling, so it fires once.
     */
    Runnable mStatusMidAdLocalChecker = new Runnable() {
        @Override
        public void run() {
            if (mVideoPlayerWithAdPlayback.getCurrentPosition() > mDurationMidAdTagUrl && mVideoPlayerWithAdPlayback.getCurrentPosition() < mDurationMidAdTagUrl + 1000 && hasMidRoll && !mVideoPlayerWithAdPlayback.isAdDisplayed()) {
                handlerMidAd.removeCallbacks(mStatusMidAdLocalChecker);
                hasMidRoll = false;
                isPlayingMidroll = true;
                mVideoPlayerWithAdPlayback.savePositionMidroll();
                // Stopping the content stream comes before the clip path is set, sought to 0 and
                // played.
                mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
                mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mMidAdLocalTagUrl);
                mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
                mVideoPlayerWithAdPlayback.getVideoPlayer().play();
                showSkipButton();
            }else{
                handlerMidAd.postDelayed(mStatusMidAdLocalChecker, 500);
            }
        }

    };
    private String mPostAdTagUrl;
    /**
     * Content length in ms; both post-roll checkers fire in its last second, e.g. 120000 fires
     * once the position passes 119000.
     */
    private int mDurationPostAdTagUrl;
    /**
     * Arms the post-roll checkers; showLocalPrerollAfterDfp plays a queued local post-roll only
     * once this is false.
     */
    private boolean hasPostRoll = false;
    Handler handlerPostAd = new Handler();
    /**
     * Polls each second until the position passes the last-second mark with no ad showing, then
     * disarms itself, unescapes the tag, shows the dialog and requests the ad once.
     */
    Runnable mStatusPostAdChecker = new Runnable() {
        @Override
        public void run() {
            if (mVideoPlayerWithAdPlayback.getCurrentPosition() > (mDurationPostAdTagUrl - 1000) && hasPostRoll && !mVideoPlayerWithAdPlayback.isAdDisplayed()) {
                handlerPostAd.removeCallbacks(mStatusPostAdChecker);
                hasPostRoll = false;
                mPostAdTagUrl = mPostAdTagUrl.replace("&amp;", "&");
                Log.e("", "mPostAdTagUrl =" + mPostAdTagUrl);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
                pd.setMessage(mContext.getResources().getString(
                        R.string.loading));
                pd.show();
                Log.e("pause midroll", "show pd 2");
                requestAds(mPostAdTagUrl);
            } else {
                handlerPostAd.postDelayed(mStatusPostAdChecker, 1000);
            }
        }
    };
    private String mPostAdLocalTagUrl;
    /**
     * Same trigger as mStatusPostAdChecker, but plays the local clip in the content player and
     * sets isPlayingMidroll so the clip's completion restarts content.
     */
    Runnable mStatusPostAdLocalChecker = new Runnable() {
        @Override
        public void run() {
            if (mVideoPlayerWithAdPlayback.getCurrentPosition() > (mDurationPostAdTagUrl - 1000) && hasPostRoll && !mVideoPlayerWithAdPlayback.isAdDisplayed()) {
                handlerPostAd.removeCallbacks(mStatusPostAdLocalChecker);
                hasPostRoll = false;
                isPlayingMidroll = true;
                mVideoPlayerWithAdPlayback.savePosition();
                mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
                mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mPostAdLocalTagUrl);
                mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
                mVideoPlayerWithAdPlayback.getVideoPlayer().play();
                showSkipButton();
            } else {
                handlerPostAd.postDelayed(mStatusPostAdLocalChecker, 1000);
            }
        }
    };
    /**
     * Skip button for local clips; showSkipButton shows it disabled and its click calls
     * onContentComplete.
     */
    private Button mDismissLocalAd;

    /**
     * Builds the playback wrapper and registers this controller as its completion listener and as
     * the loader's error and loaded listener. The prepared listener casts the wrapper's player to
     * VideoView, so that player must be one or the cast throws ClassCastException.
     */
    public VideoPlayerController(Context context, VideoPlayer player, Button dismissLocalAd, ViewGroup uiContainer, OnVideoLoaded videoLoader) {
        mContext = context;
        this.videoLoader = videoLoader;
        this.mVideoPlayerWithAdPlayback = new VideoPlayerWithAdPlayback(player, uiContainer);

        this.mVideoPlayerWithAdPlayback.init();
        this.mVideoPlayerWithAdPlayback.setOnContentCompleteListener(this);

        // Create the ad loader.
        this.mSdkFactory = ImaSdkFactory.getInstance();
        this.mAdsLoader = mSdkFactory.createAdsLoader(mContext);
        this.mAdsLoader.addAdErrorListener(this);
        this.mAdsLoader.addAdsLoadedListener(this);
        this.mDismissLocalAd = dismissLocalAd;

        ((VideoView) this.mVideoPlayerWithAdPlayback.getVideoPlayer()).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Each prepared stream, content or clip, closes the loading dialog; a visible skip
                // button starts its countdown here, so the seconds run from when the clip is
                // ready.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                    Log.e("", "dismiss4");
                }
                if (mDismissLocalAd.getVisibility() == View.VISIBLE) {
                    activateDismissButton();
                }
                // videoLoader may be null, in which case the callback is skipped.
                if (videoLoader != null) {
                    videoLoader.onVideoPrepared();
                }
            }
        });
    }

    /**
     * Queues a local pre-roll clip. With no IMA tag requested yet it plays at once and marks the
     * ad displayed; otherwise only the URL is kept and showLocalPrerollAfterDfp plays it after
     * ALL_ADS_COMPLETED, so callers wanting both call showAdsLoader first.
     */
    public void showPreAdsLocalLoader(String preAdTagUrl) {
        mPreAdTagUrl = preAdTagUrl;

        // Set even when the clip is deferred, so the next content completion is handled as the end
        // of a local clip.
        isPlayingMidroll = true;
        if (mDefaultAdTagUrl == null) {
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mPreAdTagUrl);
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().play();
            this.mVideoPlayerWithAdPlayback.setAdDisplayed(true);
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            showSkipButton();
        }

    }

    /**
     * Unescapes &amp; in the tag, shows the loading dialog and requests the ad; storing the tag
     * also makes a later showPreAdsLocalLoader wait for ALL_ADS_COMPLETED.
     */
    public void showAdsLoader(String defaultAdTagUrl) {
        mDefaultAdTagUrl = defaultAdTagUrl.replace("&amp;","&");
        Log.e("", "mDefaultAdTagUrl =" + mDefaultAdTagUrl);
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
        pd.setMessage(mContext.getResources().getString(
                R.string.loading));
        pd.show();
        requestAds(mDefaultAdTagUrl);
    }

    /**
     * Arms mid-roll checking. Remote mode runs the checker over every entry; local mode uses only
     * the first entry's URL and position, and an empty list starts nothing in local mode.
     */
    public void showMidAdsLoader(ArrayList<GoogleADRoll> googleADRollArrayList, boolean isLocal) {
        hasMidRoll = true;
        this.googleADRollArrayList = googleADRollArrayList;
        if (!isLocal) {
            // run() is called directly, so the first check happens now on the caller's thread and
            // later ones through handlerMidAd.
            mStatusMidAdChecker.run();
        } else {
            if (googleADRollArrayList.size() > 0) {
                mMidAdLocalTagUrl = googleADRollArrayList.get(0).getAdroll();
                mDurationMidAdTagUrl = googleADRollArrayList.get(0).getPosition();
                Log.e("TAG", "mMidAdLocalTagUrl =" + mMidAdLocalTagUrl);
                mStatusMidAdLocalChecker.run();
            }

        }
    }

    /**
     * Arms post-roll checking for content of the given length in ms. Remote mode stores the tag
     * for mStatusPostAdChecker; local mode stores the clip path, which showLocalPrerollAfterDfp
     * can also play after IMA ads end once hasPostRoll is false.
     */
    public void showPostAdsLoader(String postAdTagUrl, int durationPostAdTagUrl, boolean isLocal) {
        hasPostRoll = true;
        mDurationPostAdTagUrl = durationPostAdTagUrl;
        if (!isLocal) {
            Log.e("", "mPostAdTagUrl =" + mPostAdTagUrl);
            mPostAdTagUrl = postAdTagUrl;
            mStatusPostAdChecker.run();
        } else {
            mPostAdLocalTagUrl = postAdTagUrl;
            mStatusPostAdLocalChecker.run();
        }
    }


    /**
     * Creates a new loader for every request and registers this controller on it, replacing the
     * constructor's loader, so contentComplete in onContentComplete goes to the latest one. The
     * request carries the content progress provider so the SDK can time ads against content.
     */
    private void requestAds(String adTagUrl) {
        mSdkFactory = ImaSdkFactory.getInstance();
        mAdsLoader = mSdkFactory.createAdsLoader(mContext);
        this.mAdsLoader.addAdErrorListener(this);
        this.mAdsLoader.addAdsLoadedListener(this);
        Log.e(TAG, "requestAds adTagUrl =" + adTagUrl);
        // Create an AdDisplayContainer.
        this.mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
        this.mAdDisplayContainer.setPlayer(mVideoPlayerWithAdPlayback.getVideoAdPlayer());
        this.mAdDisplayContainer.setAdContainer(mVideoPlayerWithAdPlayback.getAdUiContainer());

        // Create the ads request.
        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(mAdDisplayContainer);
        request.setContentProgressProvider(mVideoPlayerWithAdPlayback.getContentProgressProvider());

        // Request the ad.
        this.mAdsLoader.requestAds(request);
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        Log.e("", "onAdsManagerLoaded");
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            Log.e("", "dismiss1");
        }
        // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
        // events for ad playback and errors.
        this.mAdsManager = adsManagerLoadedEvent.getAdsManager();

        // Attach event and error event listeners.
        this.mAdsManager.addAdErrorListener(this);
        this.mAdsManager.addAdEventListener(this);
        // init loads the ad; playback starts only when the LOADED event reaches onAdEvent.
        this.mAdsManager.init();
    }

    /**
     * Destroys the manager instead of pausing it, so a later resume finds no manager and a new ad
     * needs a new request.
     */
    public void pauseADS() {
        if (mAdsManager != null) {
            mAdsManager.destroy();
            mAdsManager = null;
        }
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        Log.i("ImaExample", "Event: " + adEvent.getType());

        switch (adEvent.getType()) {
            case LOADED:
                Log.e("", "LOADED");

                // start is called only after LOADED, the event that init in onAdsManagerLoaded
                // leads to.
                mAdsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                Log.e("", "CONTENT_PAUSE_REQUESTED");
                this.mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
                break;
            case CONTENT_RESUME_REQUESTED:
                Log.e("", "CONTENT_RESUME_REQUESTED");
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is
                // completed and you should start playing your content.
                this.mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
                break;
            case ALL_ADS_COMPLETED:
                Log.e("", "ALL_ADS_COMPLETED");
                // Frees the finished manager before any queued local clip takes the player.
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                showLocalPrerollAfterDfp();
                break;
            default:
                break;
        }
    }

    /**
     * A pre-roll takes priority over a post-roll, which plays only once the post-roll check has
     * reached its time. Each URL is cleared after use so it plays only once.
     */
    private void showLocalPrerollAfterDfp() {
        // Unlike the post-roll branch this neither saves the position nor sets isPlayingMidroll;
        // showPreAdsLocalLoader has already set the flag.
        if (mPreAdTagUrl != null) {
            showSkipButton();
            Log.e(getClass().getSimpleName(), "mPreAdTagUrl =" + mPreAdTagUrl);
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mPreAdTagUrl);
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().play();
            mPreAdTagUrl = null;
        } else if (mPostAdLocalTagUrl != null && !hasPostRoll) {
            showSkipButton();
            Log.e(getClass().getSimpleName(), "mPostAdLocalTagUrl =" + mPostAdLocalTagUrl);
            isPlayingMidroll = true;
            this.mVideoPlayerWithAdPlayback.savePosition();
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mPostAdLocalTagUrl);
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
            this.mVideoPlayerWithAdPlayback.getVideoPlayer().play();
            mPostAdLocalTagUrl = null;
        } else {
            // With no clip queued the skip button goes and content restarts through the wrapper.
            hideSkipButton();
            this.mVideoPlayerWithAdPlayback.restartVideoAfterMidRoll();
        }
    }

    /**
     * Any load or playback error closes the dialog and hands the player back to content.
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e("", "onAdError");
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            Log.e("", "dismiss2");
        }
        // Log the error and continue playing the content.
        Log.e("ImaExample", "Ad Error: " + adErrorEvent.getError().getMessage());
        this.mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
    }

    /**
     * Called through the listener registered on the wrapper and by the skip button's click. After
     * a local clip it restores content and clears the ad flag; otherwise it tells the latest ads
     * loader that content finished.
     */
    @Override
    public void onContentComplete() {
        Log.e("", "onContentComplete isPlayingMidroll =" + isPlayingMidroll);
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            Log.e("", "dismiss3");
        }
        if (isPlayingMidroll) {
            isPlayingMidroll = false;
            // This dialog stays up until the restarted content is prepared, when the prepared
            // listener dismisses it.
            pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
            pd.setMessage(mContext.getResources().getString(
                    R.string.loading));
            pd.show();
            Log.e("pause midroll", "show pd 3");
            hideSkipButton();
            this.mVideoPlayerWithAdPlayback.restartVideoAfterMidRoll();
            mVideoPlayerWithAdPlayback.setAdDisplayed(false);
        } else {
            // The stream has completed, so tell the SDK that our content has completed so it can play any
            // post-roll ads
            this.mAdsLoader.contentComplete();
        }
    }

    /**
     * Content URL read by setPosition; setVideoUrl must run first.
     */
    String VideoURL = null;

    public void setVideoUrl(String videoURL) {
        VideoURL = videoURL;
    }

    /**
     * A positive position loads and plays the content from that offset in ms; zero or negative
     * only hands the path to the wrapper without starting playback here.
     */
    public void setPosition(int position) {
        if (position > 0) {
            mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(VideoURL);
            mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(position);
            mVideoPlayerWithAdPlayback.getVideoPlayer().play();
            mVideoPlayerWithAdPlayback.setContentVideoPath(VideoURL);
        } else {
            mVideoPlayerWithAdPlayback.setContentVideoPath(VideoURL);
        }
    }

    /**
     * Same as setPosition but with the URL passed in rather than taken from setVideoUrl.
     */
    public void setContentVideo(String videoURL, int position) {
        if (position > 0) {
            mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(videoURL);
            mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(position);
            mVideoPlayerWithAdPlayback.getVideoPlayer().play();
            mVideoPlayerWithAdPlayback.setContentVideoPath(videoURL);
        } else {
            mVideoPlayerWithAdPlayback.setContentVideoPath(videoURL);
        }
    }

    public void play() {
        mVideoPlayerWithAdPlayback.playVideo();
    }

    /**
     * Starts playback only if the wrapper reports it has not begun, and replaces this controller
     * as the completion listener; the skip button still calls the controller's own
     * onContentComplete.
     */
    public void playvideo(final String url) {
        if (!mVideoPlayerWithAdPlayback.getVideoPlayerStartPlaying()) {
            mVideoPlayerWithAdPlayback.playVideo();

            mVideoPlayerWithAdPlayback.setOnContentCompleteListener(new VideoPlayerWithAdPlayback.OnContentCompleteListener() {
                @Override
                public void onContentComplete() {
                    Log.e("", "isPlayingMidroll =" + isPlayingMidroll);
                    // After a local clip, content resumes through restartVideoAfMidRoll; otherwise
                    // url becomes the content path and plays under a dialog that closes on prepare
                    // or after 3000 ms.
                    if (isPlayingMidroll) {
                        isPlayingMidroll = false;
                        mVideoPlayerWithAdPlayback.restartVideoAfMidRoll();
                        Log.e("LocalAds", "playing video after midroll");
                    } else {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
                        pd.setMessage(mContext.getResources().getString(
                                R.string.loading));
                        pd.show();
                        Log.e("pause midroll", "show pd 3");
                        // new Handler() binds to the calling thread's looper, so the dialog closes
                        // after 3 s even if preparation never comes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                    Log.e("", "dismiss5");
                                }
                            }
                        }, 3000);
                        Log.e("LocalAds", "playing video after loca ads");
                        mVideoPlayerWithAdPlayback.setContentVideoPath(url);
                        mVideoPlayerWithAdPlayback.playVideo();
                    }
                }
            });
        }
    }

    /**
     * Restores the content position, then resumes the manager only while an ad is showing,
     * mirroring pause.
     */
    public void resume() {
        mVideoPlayerWithAdPlayback.restorePosition();
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
            mAdsManager.resume();
        }
    }

    /**
     * Saves the position first so resume can return to it; the manager is paused only while an ad
     * is displayed.
     */
    public void pause() {
        mVideoPlayerWithAdPlayback.savePosition();
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
            mAdsManager.pause();
        }
    }

    /**
     * Stops the mid-roll and post-roll checks, for a player screen that is destroyed.
     */
    public void stopAdCheckers() {
        // A null token removes every Runnable and message on each handler, covering both remote
        // and local checkers.
        handlerMidAd.removeCallbacksAndMessages(null);
        handlerPostAd.removeCallbacksAndMessages(null);
    }

    public boolean idAdPlayed() {
        return mVideoPlayerWithAdPlayback.getIsAdDisplayed();
    }

    /**
     * Shows the skip button disabled with its click wired to onContentComplete, then puts up the
     * loading dialog; the prepared listener closes it and starts the countdown.
     */
    private void showSkipButton() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            Log.e("", "dismiss7");
        }
        mDismissLocalAd.setEnabled(false);
        mDismissLocalAd.setVisibility(View.VISIBLE);
        mDismissLocalAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentComplete();
            }
        });
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
        pd.setMessage(mContext.getResources().getString(
                R.string.loading));
        pd.show();

    }

    private void hideSkipButton() {
        mDismissLocalAd.setVisibility(View.GONE);
    }

    Handler activateDismissButtonHandler = new Handler();
    /**
     * Countdown length in ms, shared across clips and reset to 6000 when it runs out.
     */
    int delay = 6000; //milliseconds
    private OnVideoLoaded videoLoader;

    /**
     * Ticks once per second: from 6000 the text reads 6, 5, 4, 3, 2 and 1 seconds over six ticks;
     * on the seventh, about 7 s after prepare, delay is 0, so the button reads skip and is
     * enabled.
     */
    private void activateDismissButton() {
        activateDismissButtonHandler.postDelayed(new Runnable() {
            public void run() {
                // Count down once per second until the skip button can be enabled
                if (delay < 1000) {
                    // the next local clip counts down from the start again
                    delay = 6000;
                    mDismissLocalAd.setText("skip");
                    mDismissLocalAd.setEnabled(true);
                } else {
                    // delay stays a multiple of 1000, so this integer division gives whole
                    // seconds.
                    int time = delay / 1000;
                    mDismissLocalAd.setText("You can skip ad in (" + time + " seconds)");
                    delay -= 1000;
                    activateDismissButtonHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

}
