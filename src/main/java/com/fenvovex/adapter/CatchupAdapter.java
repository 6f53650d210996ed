package com.fenvovex.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.data.Video;

import java.util.List;

/**
 * The catch-up grid of one day. A tap opens the video page, as in LastVideoAdapter. Today's videos
 * show how long ago they started; those of an earlier day show their start time.
 */
public class CatchupAdapter extends LastVideoAdapter {

    private final List<Video> videoList;
    private final int dayIndex;

    public CatchupAdapter(List<Video> videoList, int dayIndex, Activity activity) {
        super(videoList, activity);
        this.videoList = videoList;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String startTime = videoList.get(position).getStartTime();
        if (dayIndex > 0 && startTime != null && startTime.length() >= 5) {
            ((TextView) holder.itemView.findViewById(R.id.time)).setText(startTime.substring(0, 5));
        }
    }
}
