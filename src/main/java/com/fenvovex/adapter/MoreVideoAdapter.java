package com.fenvovex.adapter;

import android.app.Activity;

import com.fenvovex.data.Video;

import java.util.List;

/**
 * Video cards of the more-videos strip of the video page. A tap opens the video page, as in LastVideoAdapter.
 */
public class MoreVideoAdapter extends LastVideoAdapter {

    public MoreVideoAdapter(List<Video> videoList, Activity activity) {
        super(videoList, activity);
    }
}
