/*
 * Connects the sixteen view fields of MainFragment to the views of an inflated layout, and later
 * releases them. bind looks up each view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same sixteen fields back to
 * null. bind must run before the fragment touches any of these fields. After unbind, each field
 * stays null until bind runs again.
 */
package com.fenvovex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.videoad.SampleVideoPlayer;

/**
 * The type parameter lets castView return each view already typed for the field it is assigned to,
 * so no explicit casts are needed.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view just long enough to cast and assign it.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_shoose_video, "field 'recyclerview_shoose_video'");
    target.recyclerview_shoose_video = finder.castView(view, R.id.recyclerview_shoose_video, "field 'recyclerview_shoose_video'");
    view = finder.findRequiredView(source, R.id.recyclerview_last_video, "field 'recyclerview_last_video'");
    target.recyclerview_last_video = finder.castView(view, R.id.recyclerview_last_video, "field 'recyclerview_last_video'");
    view = finder.findRequiredView(source, R.id.category_video_layout, "field 'category_video_layout'");
    target.category_video_layout = finder.castView(view, R.id.category_video_layout, "field 'category_video_layout'");
    view = finder.findRequiredView(source, R.id.img_show_now, "field 'img_show_now'");
    target.img_show_now = finder.castView(view, R.id.img_show_now, "field 'img_show_now'");
    view = finder.findRequiredView(source, R.id.time_show_now, "field 'time_show_now'");
    target.time_show_now = finder.castView(view, R.id.time_show_now, "field 'time_show_now'");
    view = finder.findRequiredView(source, R.id.title_show_now, "field 'title_show_now'");
    target.title_show_now = finder.castView(view, R.id.title_show_now, "field 'title_show_now'");
    // Here and for the bottom layout below, the resource id and the field name differ. The
    // description string uses the field name, so error messages point at the Java field rather
    // than the id.
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoPlayer'");
    target.mVideoPlayer = finder.castView(view, R.id.videoView, "field 'mVideoPlayer'");
    view = finder.findRequiredView(source, R.id.digital_right, "field 'digital_right'");
    target.digital_right = finder.castView(view, R.id.digital_right, "field 'digital_right'");
    view = finder.findRequiredView(source, R.id.video_video_layout, "field 'video_video_layout'");
    target.video_video_layout = finder.castView(view, R.id.video_video_layout, "field 'video_video_layout'");
    view = finder.findRequiredView(source, R.id.layout_shoose_video, "field 'layout_shoose_video'");
    target.layout_shoose_video = finder.castView(view, R.id.layout_shoose_video, "field 'layout_shoose_video'");
    view = finder.findRequiredView(source, R.id.bottom_video_view_layout, "field 'bottom_mVideoPlayer_layout'");
    target.bottom_mVideoPlayer_layout = finder.castView(view, R.id.bottom_video_view_layout, "field 'bottom_mVideoPlayer_layout'");
    view = finder.findRequiredView(source, R.id.resume_layout, "field 'resume_layout'");
    target.resume_layout = finder.castView(view, R.id.resume_layout, "field 'resume_layout'");
    view = finder.findRequiredView(source, R.id.recyclerview_resume_video, "field 'recyclerview_resume_video'");
    target.recyclerview_resume_video = finder.castView(view, R.id.recyclerview_resume_video, "field 'recyclerview_resume_video'");
    view = finder.findRequiredView(source, R.id.info_layout, "field 'info_layout'");
    target.info_layout = finder.castView(view, R.id.info_layout, "field 'info_layout'");
    view = finder.findRequiredView(source, R.id.play, "field 'play'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so the fragment no longer
   * holds references to views of a discarded layout.
   */
  @Override
  public void unbind(T target) {
    target.recyclerview_shoose_video = null;
    target.recyclerview_last_video = null;
    target.category_video_layout = null;
    target.img_show_now = null;
    target.time_show_now = null;
    target.title_show_now = null;
    target.mVideoPlayer = null;
    target.digital_right = null;
    target.video_video_layout = null;
    target.layout_shoose_video = null;
    target.bottom_mVideoPlayer_layout = null;
    target.resume_layout = null;
    target.recyclerview_resume_video = null;
    target.info_layout = null;
    target.play = null;
    target.scroll_view = null;
  }
}
