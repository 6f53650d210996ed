package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a show's page: the show itself (cat), its seasons and the episodes of the season asked for.
 */
public class ShowResponce {

    @SerializedName("cat")
    @Expose
    private Categorie cat;
    @SerializedName("seasons")
    @Expose
    private List<Season> seasons;
    @SerializedName("videos")
    @Expose
    private List<Result> videos;

    public Categorie getCat() {
        return cat;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public List<Result> getVideos() {
        return videos;
    }

}
