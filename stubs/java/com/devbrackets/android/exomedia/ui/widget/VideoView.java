/*
 * Stand-in for ExoMedia's VideoView (outside code, not served here): a view that plays through the
 * framework's own media player, under a bar of controls that holds the fullscreen button.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.R;

public class VideoView extends RelativeLayout {

    private android.widget.VideoView player;

    public VideoView(Context context) {
        super(context);
        setup(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context);
    }

    private void setup(Context context) {
        // Here playback always goes through the framework VideoView; ExoMedia's view plays through
        // ExoPlayer where the device supports it.
        player = new android.widget.VideoView(context);
        LayoutParams fill = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fill.addRule(CENTER_IN_PARENT);
        addView(player, fill);
        LayoutInflater.from(context).inflate(R.layout.exomedia_controls, this, true);
    }

    public void setVideoURI(Uri uri) {
        player.setVideoURI(uri);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }
}
