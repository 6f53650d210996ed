/*
 * Extends the ExoMedia VideoView so its fullscreen control button hands clicks to a hosting
 * NewsFragment and shows an icon for the current mode. setFullScreen must run first, because it
 * looks up and stores the button that isFullScreen later changes.
 */
package com.fenvovex.videoad;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.fenvovex.R;
import com.fenvovex.fragment.NewsFragment;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * Extends {@link VideoView} to add custom functionality Like Fullscreen Button
 *
 */
public class CustomEMVideoView extends VideoView {
    private ImageButton fullscreenButton;
    private boolean fullscreen;

    public CustomEMVideoView(Context context) {
        super(context);
    }

    public CustomEMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEMVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomEMVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("NewApi")
    public void setFullScreen(final Fragment fragment) {

        // The lookup only finds the button once the controls layout holding this id is part of
        // this view; otherwise the result is null and the next line fails.
        fullscreenButton = (ImageButton) findViewById(R.id.exomedia_controls_fullscreen);
        fullscreenButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clicks from any other fragment type, or with no fragment, are ignored.
                if (fragment != null && fragment instanceof NewsFragment) {
                    ((NewsFragment) fragment).showFullScreen();
                }

            }
        });

    }

    /**
     * Passing true shows the wrapscreen icon and false the fullscreen icon.
     */
    public void isFullScreen(boolean test) {
        this.fullscreen = test;
        if (fullscreen) {
            fullscreenButton.setImageResource(R.drawable.wrapscreen);
        } else
            fullscreenButton.setImageResource(R.drawable.fullscreen);
    }
}
