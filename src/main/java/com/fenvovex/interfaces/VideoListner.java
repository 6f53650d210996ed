/*
 * Callback contract a listener implements to be told that video playback has paused.
 */
package com.fenvovex.interfaces;

public interface VideoListner {
    public void onVideoPause();
}
