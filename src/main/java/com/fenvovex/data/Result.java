/*
 * Holds a show or episode as Gson reads it, with every field a String. Keys missing from the JSON
 * leave fields null, and JSON numbers arrive as text. Only the description has a setter, so every
 * other field keeps the value Gson gave it.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for a show or an episode, as the shows and favourites lists send it. It travels in a
 * Bundle, so it is Serializable.
 */
public class Result implements Serializable {

    /**
     * ShowDetailAdapter copies this id, the title, the thumbnail and the channel id into a new
     * Video when an episode is opened.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("channel_id")
    @Expose
    private String channelId;
    @SerializedName("season_id")
    @Expose
    private String seasonId;
    @SerializedName("title_ar")
    @Expose
    private String titleAr;
    @SerializedName("description_ar")
    @Expose
    private String descriptionAr;
    @SerializedName("cover")
    @Expose
    private String cover;
    /**
     * A relative path; AllProgramAdapter prefixes it with a fixed base before loading it.
     */
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("app_thumbnail")
    @Expose
    private String appThumbnail;
    @SerializedName("icon")
    @Expose
    private String icon;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    /**
     * The one field that can change after parsing.
     */
    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getCover() {
        return cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getAppThumbnail() {
        return appThumbnail;
    }

    public String getIcon() {
        return icon;
    }

}
