/*
 * Callback contract a listener implements to hear that a video has been prepared.
 */
package com.fenvovex.interfaces;

public interface OnVideoLoaded {
    public void onVideoPrepared();
}
