package com.fenvovex.adapter;

import android.app.Activity;

import com.fenvovex.data.Video;

import java.util.List;

/**
 * Video cards of today's catch-up grid under the live stream. A tap opens the video page, as in LastVideoAdapter.
 */
public class LiveCatchupAdapter extends LastVideoAdapter {

    public LiveCatchupAdapter(List<Video> videoList, Activity activity) {
        super(videoList, activity);
    }
}
