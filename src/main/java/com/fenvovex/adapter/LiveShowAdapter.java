package com.fenvovex.adapter;

import android.app.Activity;

import com.fenvovex.R;
import com.fenvovex.data.Schdule;

import java.util.List;

/**
 * The coming programmes under the live stream, as cards in a horizontal strip.
 */
public class LiveShowAdapter extends ScheduleAdapter {

    public LiveShowAdapter(List<Schdule> schduleList, Activity activity) {
        super(schduleList, activity, R.layout.item_category_video);
    }
}
