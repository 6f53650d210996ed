/*
 * Stand-in for IMA's ContentProgressProvider: where the content is, so mid-rolls can be timed.
 */
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {

    VideoProgressUpdate getContentProgress();
}
