/*
 * Opens the catch-up and schedule screens from the drawer of MainActivity under Robolectric. It
 * checks their lists against the data returned after Host.start runs once for the class. The
 * catch-up test compares today's grid with the second day tab's grid, then checks the video
 * started from a row. The schedule test checks the first and last of today's nine programmes.
 */
package com.fenvovex.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.data.Video;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Catch-up and the schedule, both reached from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchupFragmentTest {

    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    @Test
    public void dayTabsShowThatDaysCatchupOnly() throws Exception {
        MainActivity activity = Host.openFromDrawer(R.id.previousRippleView);
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.recyclerview_catchup_day);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview_catchup_video);
        // Both lists fill after loading, so the counts are read only once the grid has an adapter
        // and more than one day row is laid out.
        Host.until(() -> grid.getAdapter() != null && days.getChildCount() > 1);
        assertEquals(7, days.getAdapter().getItemCount());
        // today's six videos but the one that is not kept for catch-up
        assertEquals(5, grid.getAdapter().getItemCount());

        // Today's adapter is kept so the wait below can tell when tapping the second day has set a
        // different adapter instance.
        RecyclerView.Adapter today = grid.getAdapter();
        Host.tap(days.getChildAt(1));
        Host.until(() -> grid.getAdapter() != today);
        assertEquals(3, grid.getAdapter().getItemCount());
        Host.until(() -> grid.getChildCount() > 0);
        // Clicking a row's icon starts an activity whose Bundle_Video extra carries that row's
        // Video. Its id and the row's time text are then checked.
        grid.getChildAt(0).findViewById(R.id.icon).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("5010", ((Video) started.getSerializableExtra("Bundle_Video")).getId());
        assertEquals("20:00", ((TextView) grid.getChildAt(0).findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void scheduleListsTodaysProgrammes() throws Exception {
        MainActivity activity = Host.openFromDrawer(R.id.scheduleRippleView);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview_shedule_video);
        // Nine rows are expected for today. The first bound child gives the opening title and its
        // time range.
        Host.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Night Replays", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("00:00 - 06:00", ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
        // today's evening, not the next days'
        list.scrollToPosition(8);
        // Row 8 is bound only after the scroll lays it out. Until then
        // findViewHolderForAdapterPosition returns null.
        Host.until(() -> list.findViewHolderForAdapterPosition(8) != null);
        assertEquals("Late Film", ((TextView) list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.title)).getText().toString());
    }
}
