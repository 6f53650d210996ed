/*
 * Carries two lists that Gson fills from JSON, shows as Result items and videos as Video items,
 * matched to keys by field name.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class Favorite {

    /**
     * Both lists start empty, so an absent key leaves an empty list instead of null.
     */
    @Expose
    private List<Result> shows = new ArrayList<Result>();
    @Expose
    private List<Video> videos = new ArrayList<Video>();

    /**
     * 
     * @return
     *     The shows
     */
    public List<Result> getShows() {
        return shows;
    }

    /**
     * 
     * @param shows
     *     The shows
     */
    public void setShows(List<Result> shows) {
        this.shows = shows;
    }

    /**
     * 
     * @return
     *     The videos
     */
    public List<Video> getVideos() {
        return videos;
    }

    /**
     * 
     * @param videos
     *     The videos
     */
    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

}
