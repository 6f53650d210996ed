/*
 * Holds one schedule entry as Gson reads it, every field a String. ScheduleAdapter reads the
 * title, the picture and the first five characters of each time. Missing keys leave fields null,
 * which the adapter shows as a blank time or the placeholder picture.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one programme of the schedule. Times are "HH:mm:ss" in GMT.
 */
public class Schdule {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * For example "18:30:00", which ScheduleAdapter shows as "18:30".
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("stop_time")
    @Expose
    private String stopTime;
    @SerializedName("digital_rights")
    @Expose
    private String digitalRights;
    @SerializedName("schedule_geo")
    @Expose
    private String scheduleGeo;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getDigitalRights() {
        return digitalRights;
    }

    public String getScheduleGeo() {
        return scheduleGeo;
    }

}
