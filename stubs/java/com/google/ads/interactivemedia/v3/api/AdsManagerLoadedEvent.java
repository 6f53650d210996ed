/*
 * Stand-in for IMA's AdsManagerLoadedEvent.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {

    AdsManager getAdsManager();
}
