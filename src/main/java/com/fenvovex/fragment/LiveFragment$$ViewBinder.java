/*
 * Binds the fifteen views of the live screen's layout onto a LiveFragment and releases them again.
 * bind looks up each id in the given source through the finder and casts the result into the
 * matching fragment field, while unbind nulls the same fields so the fragment no longer holds the
 * views once its layout is gone.
 */
package com.fenvovex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.videoad.SampleVideoPlayer;
import com.andexert.library.RippleView;

/**
 * T is any LiveFragment, so subclasses reuse this binder. The fields are assigned directly, which
 * needs them to be non-private and in this package.
 */
public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair reuses the local view: look the id up in source, then cast it into the field.
        // findRequiredView and castView report a failure naming the quoted field when the id is
        // missing or the view has another type, so a wrong layout fails at bind time rather than
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.img_show_now, "field 'img_show_now'");
        target.img_show_now = (ImageView) finder.castView(view, R.id.img_show_now, "field 'img_show_now'");
        view = (View) finder.findRequiredView(source, R.id.time_show_now, "field 'time_show_now'");
        target.time_show_now = (TextView) finder.castView(view, R.id.time_show_now, "field 'time_show_now'");
        view = (View) finder.findRequiredView(source, R.id.title_show_now, "field 'title_show_now'");
        target.title_show_now = (TextView) finder.castView(view, R.id.title_show_now, "field 'title_show_now'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_previous_show, "field 'recyclerview_previous_show'");
        target.recyclerview_previous_show = (RecyclerView) finder.castView(view, R.id.recyclerview_previous_show, "field 'recyclerview_previous_show'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_next_show, "field 'recyclerview_next_show'");
        target.recyclerview_next_show = (RecyclerView) finder.castView(view, R.id.recyclerview_next_show, "field 'recyclerview_next_show'");
        view = (View) finder.findRequiredView(source, R.id.fenvovex, "field 'fenvovex'");
        target.fenvovex = (RippleView) finder.castView(view, R.id.fenvovex, "field 'fenvovex'");
        view = (View) finder.findRequiredView(source, R.id.fenvovex_2, "field 'fenvovex_2'");
        target.fenvovex_2 = (RippleView) finder.castView(view, R.id.fenvovex_2, "field 'fenvovex_2'");
        // video_view is cast to the player class used by the fragment, so the layout must declare
        // that class for this id.
        view = (View) finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
        target.video_view = (SampleVideoPlayer) finder.castView(view, R.id.video_view, "field 'video_view'");
        view = (View) finder.findRequiredView(source, R.id.digital_right, "field 'digital_right'");
        target.digital_right = (ImageView) finder.castView(view, R.id.digital_right, "field 'digital_right'");
        view = (View) finder.findRequiredView(source, R.id.play, "field 'play'");
        target.play = (ImageView) finder.castView(view, R.id.play, "field 'play'");
        view = (View) finder.findRequiredView(source, R.id.channel_img_layout, "field 'channel_img_layout'");
        target.channel_img_layout = (LinearLayout) finder.castView(view, R.id.channel_img_layout, "field 'channel_img_layout'");
        view = (View) finder.findRequiredView(source, R.id.show_nowLayout, "field 'show_nowLayout'");
        target.show_nowLayout = (RelativeLayout) finder.castView(view, R.id.show_nowLayout, "field 'show_nowLayout'");
        view = (View) finder.findRequiredView(source, R.id.video_video_layout, "field 'video_video_layout'");
        target.video_video_layout = (RelativeLayout) finder.castView(view, R.id.video_video_layout, "field 'video_video_layout'");
        view = (View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
        target.bottom_layout = (LinearLayout) finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
        view = (View) finder.findRequiredView(source, R.id.skipButton, "field 'skipButton'");
        target.skipButton = (Button) finder.castView(view, R.id.skipButton, "field 'skipButton'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order; listeners and all other fragment
     * state are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.img_show_now = null;
        target.time_show_now = null;
        target.title_show_now = null;
        target.recyclerview_previous_show = null;
        target.recyclerview_next_show = null;
        target.fenvovex = null;
        target.fenvovex_2 = null;
        target.video_view = null;
        target.digital_right = null;
        target.play = null;
        target.channel_img_layout = null;
        target.show_nowLayout = null;
        target.video_video_layout = null;
        target.bottom_layout = null;
        target.skipButton = null;
    }
}
