/*
 * Holds four lists of Roll entries (preroll, midroll, overlay and postroll) for Gson to fill from
 * JSON. No @SerializedName is given, so the JSON keys must match the field names, and @Expose lets
 * them be read when Gson is set to skip fields without that annotation.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class AdRollVideo {

    /**
     * Each list starts empty, so a getter returns an empty list rather than null when its key is
     * absent from the JSON.
     */
    @Expose
    private List<Roll> preroll = new ArrayList<Roll>();
    @Expose
    private List<Roll> midroll = new ArrayList<Roll>();
    @Expose
    private List<Roll> overlay = new ArrayList<Roll>();
    @Expose
    private List<Roll> postroll = new ArrayList<Roll>();

    /**
     * 
     * @return
     *     The preroll
     */
    public List<Roll> getPreroll() {
        return preroll;
    }

    /**
     * 
     * @param preroll
     *     The preroll
     */
    public void setPreroll(List<Roll> preroll) {
        // Stores the given list itself, so later changes by the caller show through the getter.
        this.preroll = preroll;
    }

    /**
     * 
     * @return
     *     The midroll
     */
    public List<Roll> getMidroll() {
        return midroll;
    }

    /**
     * 
     * @param midroll
     *     The midroll
     */
    public void setMidroll(List<Roll> midroll) {
        this.midroll = midroll;
    }

    /**
     * 
     * @return
     *     The overlay
     */
    public List<Roll> getOverlay() {
        return overlay;
    }

    /**
     * 
     * @param overlay
     *     The overlay
     */
    public void setOverlay(List<Roll> overlay) {
        this.overlay = overlay;
    }

    /**
     * 
     * @return
     *     The postroll
     */
    public List<Roll> getPostroll() {
        return postroll;
    }

    /**
     * 
     * @param postroll
     *     The postroll
     */
    public void setPostroll(List<Roll> postroll) {
        this.postroll = postroll;
    }

}
