/*
 * Maps a tweet's text and its author's name and profile image into fields, with the nested "user"
 * object becoming a TwittUser. Missing keys leave fields null.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one tweet of the channel: its text and who wrote it.
 */
public class TwittsResponce {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("user")
    @Expose
    private TwittUser user;

    public String getText() {
        return text;
    }

    public TwittUser getUser() {
        return user;
    }

    /**
     * Static, so Gson can create it without an enclosing TwittsResponce instance.
     */
    public static class TwittUser {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("profile_image_url")
        @Expose
        private String profileImageUrl;

        public String getName() {
            return name;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }
    }

}
