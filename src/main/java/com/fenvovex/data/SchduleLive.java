package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the programme on now or next in the news screen.
 */
public class SchduleLive {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("img")
    @Expose
    private String img;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

}
