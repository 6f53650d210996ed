/*
 * Runs ImageLoader under Robolectric with native graphics so that real bitmaps are decoded, then
 * waits on the main looper for each load to reach the view.
 */
package com.fentero.brightcoveimaplayer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fenvovex.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * An image from the portal lands in the view; a missing one leaves the view empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    /**
     * Once per class, starts the portal that serves these image addresses before any test runs.
     */
    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    @Test
    public void loadsThePortalsImageAndClearsTheViewForAMissingOne() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new ImageLoader(view).execute("https://admin.videoportal.example/analytics/uploads/112/videos/5001.jpg");
        // Host.until idles the main looper, which lets the loader's result be delivered; it fails
        // after 20 seconds.
        Host.until(() -> view.getDrawable() != null);
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertEquals(320, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        new ImageLoader(view).execute("https://admin.videoportal.example/analytics/uploads/999/none.jpg");
        // This is the same view as before, so the wait passes only once the loaded bitmap has been
        // replaced or cleared.
        Host.until(() -> !(view.getDrawable() instanceof BitmapDrawable));
    }
}
