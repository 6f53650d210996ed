package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a video's playback address.
 */
public class PlayBackURLResponce {

    @SerializedName("URL")
    @Expose
    private String url;

    public String getURL() {
        return url;
    }

}
