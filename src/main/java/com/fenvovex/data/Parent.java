package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the show a video belongs to. Video is Serializable, so this is too.
 */
public class Parent implements Serializable {

    @SerializedName("title_ar")
    @Expose
    private String titleAr;
    @SerializedName("icon")
    @Expose
    private String icon;

    public String getTitleAr() {
        return titleAr;
    }

    public String getIcon() {
        return icon;
    }

}
