package com.fenvovex.adapter;

import android.app.Activity;

import com.fenvovex.data.Video;

import java.util.List;

/**
 * Video cards of the featured strip of the older home screen. A tap opens the video page, as in LastVideoAdapter.
 */
public class ShooseVideoAdapter extends LastVideoAdapter {

    public ShooseVideoAdapter(List<Video> videoList, Activity activity) {
        super(videoList, activity);
    }
}
