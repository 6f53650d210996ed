/*
 * Starts MainActivity against the portal and checks the home screen: the featured pager, the title
 * of its current page, and the category rows with their video lists.
 */
package com.fenvovex.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovex.Host;
import com.fenvovex.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    @Test
    public void startShowsHomeWithFeaturedAndCategoryVideos() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.category_video_layout);
        // Also waits on the fifth row's list adapter, so all five rows are built before getChildAt
        // reads them.
        Host.until(() -> pager.getAdapter() != null && rows.getChildCount() == 5
                && ((RecyclerView) rows.getChildAt(4).findViewById(R.id.recyclerview_categorie_video)).getAdapter() != null);

        // the portal's seven featured videos in reverse; the pager starts on the newest
        assertEquals(7, pager.getAdapter().getCount());
        // img_name shows the title of the page the pager starts on.
        assertEquals("Pages: Poetry", ((TextView) activity.findViewById(R.id.img_name)).getText().toString());
        // the first row is the portal's third category (Politics): its latest video
        RecyclerView politics = (RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerview_categorie_video);
        // This counts the adapter's items, not the laid-out children, so items off screen still
        // count.
        assertEquals(2, politics.getAdapter().getItemCount());
    }
}
