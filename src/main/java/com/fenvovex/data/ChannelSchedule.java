/*
 * Groups Schdule entries into three lists that Gson fills from the JSON keys previous, now and
 * next.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelSchedule {

    /**
     * Unlike list holders that start empty, these start null, so a getter returns null when its
     * key is missing from the JSON, and callers must check before iterating.
     */
    @Expose
    @SerializedName("previous")
    private List<Schdule> previous = null;
    @Expose
    @SerializedName("now")
    private List<Schdule> now = null;
    @Expose
    @SerializedName("next")
    private List<Schdule> next = null;

    /**
     * 
     * @return
     *     The previous
     */
    public List<Schdule> getPrevious() {
        return previous;
    }

    /**
     * 
     * @param previous
     *     The previous
     */
    public void setPrevious(List<Schdule> previous) {
        this.previous = previous;
    }

    /**
     * 
     * @return
     *     The now
     */
    public List<Schdule> getNow() {
        return now;
    }

    /**
     * 
     * @param now
     *     The now
     */
    public void setNow(List<Schdule> now) {
        this.now = now;
    }

    /**
     * 
     * @return
     *     The next
     */
    public List<Schdule> getNext() {
        return next;
    }

    /**
     * 
     * @param next
     *     The next
     */
    public void setNext(List<Schdule> next) {
        this.next = next;
    }

}
