/*
 * Groups schedule entries that Gson reads from a JSON object with the keys previous, now and next,
 * each an array mapped to a list of SchduleLive. A key that is absent or null leaves its list
 * null, and each getter returns the stored list itself.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveResponce {

    @SerializedName("previous")
    @Expose
    private List<SchduleLive> previous = null;
    @SerializedName("now")
    @Expose
    private List<SchduleLive> now = null;
    @SerializedName("next")
    @Expose
    private List<SchduleLive> next = null;

    public List<SchduleLive> getPrevious() {
        return previous;
    }

    public void setPrevious(List<SchduleLive> previous) {
        this.previous = previous;
    }

    public List<SchduleLive> getNow() {
        return now;
    }

    public void setNow(List<SchduleLive> now) {
        this.now = now;
    }

    public List<SchduleLive> getNext() {
        return next;
    }

    public void setNext(List<SchduleLive> next) {
        this.next = next;
    }

}
