package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one airing of a video: a day name (or "daily") and a "hh:mm:ss" GMT time.
 */
public class ShowTime {

    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("show_time")
    @Expose
    private String showTime;

    public String getDay() {
        return day;
    }

    public String getShowTime() {
        return showTime;
    }

}
