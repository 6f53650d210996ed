/*
 * Checks screens that no menu reaches by pushing each one by class name with Utils.pushFragment
 * into R.id.main_fragment of a single MainActivity. It first creates a new account and stores one
 * favourite video and one favourite show through AccountFragmentTest.favourite, so each favourite
 * list should hold exactly one entry. After each push the test waits until the screen's list is
 * found and has an adapter, because the view exists only once the fragment is shown, and only then
 * checks the item count.
 */
package com.fenvovex.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.global.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens no menu reaches load from the portal when pushed by name.
 */
@RunWith(RobolectricTestRunner.class)
public class UnroutedFragmentsTest {

    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    /**
     * Gives null until the pushed fragment's view is attached, which is why every wait checks for
     * null first.
     */
    static RecyclerView list(MainActivity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void olderHomeAndFavouriteListsLoadWhenPushed() throws Exception {
        Host.newAccount(RuntimeEnvironment.getApplication());
        AccountFragmentTest.favourite("favorite_videos", "video_id", "5001");
        AccountFragmentTest.favourite("favorite_shows", "category_id", "101");
        // Without a "Bundle_FRG" extra the activity opens on its default screen, which the pushes
        // then replace.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Utils.pushFragment(activity, "MainFragment", R.id.main_fragment, false, null);
        Host.until(() -> list(activity, R.id.recyclerview_last_video) != null && list(activity, R.id.recyclerview_last_video).getAdapter() != null);
        assertEquals(10, list(activity, R.id.recyclerview_last_video).getAdapter().getItemCount());

        Utils.pushFragment(activity, "FavoriteVideoFragment", R.id.main_fragment, false, null);
        Host.until(() -> list(activity, R.id.recyclerview_favorite_video) != null && list(activity, R.id.recyclerview_favorite_video).getAdapter() != null);
        // One item, matching the single video stored as a favourite above.
        assertEquals(1, list(activity, R.id.recyclerview_favorite_video).getAdapter().getItemCount());

        Utils.pushFragment(activity, "FavoriteShowFragment", R.id.main_fragment, false, null);
        Host.until(() -> list(activity, R.id.recyclerview_favorite_show) != null && list(activity, R.id.recyclerview_favorite_show).getAdapter() != null);
        // One item, matching category 101, the single show stored as a favourite above.
        assertEquals(1, list(activity, R.id.recyclerview_favorite_show).getAdapter().getItemCount());
    }
}
