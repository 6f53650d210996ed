/*
 * Stand-in for the Cast SDK's MediaInfo: what a receiver is asked to play.
 */
package com.google.android.gms.cast;

public class MediaInfo {

    private final String contentId;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public static class Builder {
        private final String contentId;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId);
        }
    }
}
