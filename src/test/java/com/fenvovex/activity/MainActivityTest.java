/*
 * Drives MainActivity under Robolectric against the portal. Each test builds the activity and acts
 * through clicks or Host.tap, then polls with Host.until until the fragment in main_fragment, or
 * the drawer state, matches. The polling is needed because loading and transitions finish only as
 * the main looper runs.
 */
package com.fenvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.fragment.CatchupFragment;
import com.fenvovex.fragment.LiveFragment;
import com.fenvovex.fragment.LoginFragment;
import com.fenvovex.fragment.NewsFragment;
import com.fenvovex.fragment.ProgramsFragment;
import com.fenvovex.fragment.SchduleFragment;
import com.fenvovex.fragment.SettingFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start and navigation: the drawer's categories, the Bundle_FRG first screen, the bottom bar and
 * the drawer entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    @Test
    public void drawerCategoryOpensProgramsOnThatCategory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = (RecyclerView) activity.findViewById(R.id.category);
        // Five rows is the portal's category count. The test waits for the laid-out views, not
        // just the adapter, so getChildAt below has something to read.
        Host.until(() -> categories.getAdapter() != null && categories.getChildCount() == 5);
        assertEquals("سياسة", ((TextView) categories.getChildAt(0)).getText().toString());

        // The menu entry opens the drawer, and tap draws frames so the drawer animation moves
        // forward.
        Host.tap(activity.findViewById(R.id.menuRippleView));
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        Host.until(() -> drawer.isDrawerOpen(GravityCompat.START));
        categories.getChildAt(1).performClick();
        Host.until(() -> Host.shown(activity) instanceof ProgramsFragment);
        // Bundle_CAT 2 matches the clicked second row, and the bottom bar's Programs label is
        // marked selected.
        assertEquals(2, Host.shown(activity).getArguments().getInt("Bundle_CAT"));
        assertTrue(activity.findViewById(R.id.program_text).isSelected());
        // the grid holds that category's one show, not all six
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview_category_video);
        Host.until(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void bundleFrgPicksTheFirstScreen() throws Exception {
        // Bundle_FRG 3 picks Live as the first screen; AppStart sets the same extra from -Dfrg.
        Intent live = new Intent().putExtra("Bundle_FRG", 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, live).setup().get();
        Host.until(() -> Host.shown(activity) instanceof LiveFragment);
        assertTrue(activity.findViewById(R.id.live_img).isSelected());
    }

    @Test
    public void bottomBarAndDrawerSwitchScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bottom bar items take a plain performClick. The drawer entries below go through tap,
        // which also scrolls them into view and draws ripple frames.
        activity.findViewById(R.id.news_layout).performClick();
        Host.until(() -> Host.shown(activity) instanceof NewsFragment);
        activity.findViewById(R.id.login_layout).performClick();
        Host.until(() -> Host.shown(activity) instanceof LoginFragment);

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        int[] entries = {R.id.scheduleRippleView, R.id.previousRippleView, R.id.settingRippleView};
        Class<?>[] screens = {SchduleFragment.class, CatchupFragment.class, SettingFragment.class};
        // entries[i] must lead to screens[i], so the two arrays must keep the same length and
        // order.
        for (int i = 0; i < entries.length; i++) {
            Host.tap(activity.findViewById(R.id.menuRippleView));
            Host.until(() -> drawer.isDrawerOpen(GravityCompat.START));
            Host.tap(activity.findViewById(entries[i]));
            // Copied into a local variable so the lambda can capture it.
            Class<?> screen = screens[i];
            // Also waits for the drawer to close, so the next pass's menu tap opens it again
            // instead of finding it half open.
            Host.until(() -> screen.isInstance(Host.shown(activity)) && !drawer.isDrawerVisible(GravityCompat.START));
        }
    }
}
