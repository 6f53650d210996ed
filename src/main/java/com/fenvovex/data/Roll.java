/*
 * Holds one ad roll entry as Gson maps it from a JSON object: six keys are kept as text, and
 * duration and companion as boxed Integers. The accessors only read or write fields.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Roll {

    @SerializedName("google_doubleclick")
    @Expose
    private String googleDoubleclick;
    @SerializedName("channel_type")
    @Expose
    private String channelType;
    @SerializedName("positioning")
    @Expose
    private String positioning;
    @SerializedName("media_type")
    @Expose
    private String mediaType;
    @SerializedName("ad_type")
    @Expose
    private String adType;
    /**
     * A missing or null duration leaves null, so unboxing it to int throws. Gson accepts 15 or
     * "15" here but fails parsing on 2.5.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("companion")
    @Expose
    private Integer companion;
    @SerializedName("m3u8")
    @Expose
    private String m3u8;

    public String getGoogleDoubleclick() {
        return googleDoubleclick;
    }

    public void setGoogleDoubleclick(String googleDoubleclick) {
        this.googleDoubleclick = googleDoubleclick;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getPositioning() {
        return positioning;
    }

    public void setPositioning(String positioning) {
        this.positioning = positioning;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * Boxed like getDuration, so check for null before unboxing.
     */
    public Integer getCompanion() {
        return companion;
    }

    public void setCompanion(Integer companion) {
        this.companion = companion;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

}
