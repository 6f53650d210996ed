package com.fenvovex.adapter;

import android.app.Activity;

import com.fenvovex.data.Video;

import java.util.List;

/**
 * Video cards of the related videos of the video page. A tap opens the video page, as in LastVideoAdapter.
 */
public class RelatedVideoAdapter extends LastVideoAdapter {

    public RelatedVideoAdapter(List<Video> videoList, Activity activity) {
        super(videoList, activity);
    }
}
