package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for where playback of a video stopped, in whole seconds.
 */
public class ResumePosition {

    @SerializedName("position")
    @Expose
    private String position;

    public String getPosition() {
        return position;
    }

}
