/*
 * Holds a season's id, Arabic title and cover as Gson reads them; there are no setters, so values
 * come only from parsing, and missing keys leave fields null.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one season of a show.
 */
public class Season {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title_ar")
    @Expose
    private String titleAr;
    @SerializedName("cover")
    @Expose
    private String cover;

    public String getId() {
        return id;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getCover() {
        return cover;
    }

}
