package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a video's ads, read back from its AdRollVideo.
 */
public class SuggestedAds {

    @SerializedName("preroll")
    @Expose
    private List<Roll> preroll;
    @SerializedName("midroll")
    @Expose
    private List<Roll> midroll;

    public List<Roll> getPreroll() {
        return preroll;
    }

    public List<Roll> getMidroll() {
        return midroll;
    }

}
