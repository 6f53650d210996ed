/*
 * Stand-in for IMA's VideoAdPlayer: the app's player that IMA would play ads through.
 */
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {

    void loadAd(String url);

    void playAd();

    void pauseAd();

    void stopAd();
}
