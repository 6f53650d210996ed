package com.fenvovex.videoad;

/**
 * A general interface to help perform video playback operations in a consistent
 * manner across media view element types.
 */
public interface VideoPlayer {

    /**
     * The interface callbacks for the video player
     */
    interface PlayerCallback {

        /**
         * Called when playback starts from a stopped state
         */
        void onPlay();

        /**
         * Called when the video player is resumed after being paused
         */
        void onResume();

        /**
         * Called when the video player is paused
         */
        void onPause();

        /**
         * Called when the video player has finished playing the video
         */
        void onCompleted();

        /**
         * Called when an error occurs with the video player
         */
        void onError();

    }

    /**
     * Returns the total length of the video.
     *
     * @return The length of the video
     */
    public int getDuration();

    /**
     * Returns the position the playback is at.
     *
     * @return The current position of playback
     */
    public int getCurrentPosition();

    /**
     * Seeks to the desired position in the media
     *
     * @param msec The desired position to seek to
     */
    public void seekTo(int msec);

    /**
     * Starts the playback of the video
     */
    public void play();

    /**
     * Stops the playback of the video
     */
    public void stopPlayback();

    /**
     * Pauses the playback of the video
     */
    public void pause();

    /**
     * Sets the video path for the video(File Path)
     *
     * @param path The path of the video to retrieve
     */
    public void setVideoPath(String path);

    /**
     * Adds the callback to be notified when one of the playback
     * events has happened
     *
     * @param callback The callback to inform
     */
    public void addPlayerCallback(PlayerCallback callback);

}
