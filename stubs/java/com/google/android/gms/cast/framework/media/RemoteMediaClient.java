/*
 * Stand-in for the Cast framework's RemoteMediaClient. The stand-in receiver plays what it is
 * asked to load at once, and pauses and resumes on request.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

public class RemoteMediaClient {

    private MediaInfo mediaInfo;
    private boolean playing;

    public void load(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        playing = true;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void togglePlayback() {
        if (mediaInfo != null) {
            playing = !playing;
        }
    }
}
