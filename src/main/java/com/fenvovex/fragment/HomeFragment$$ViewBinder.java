/*
 * Copies nine views from a HomeFragment's layout into its fields and clears them again. bind looks
 * up each resource id in the given source, casts the view to the field's declared type and assigns
 * it, while unbind sets the same nine fields back to null.
 */
package com.fenvovex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class HomeFragment$$ViewBinder<T extends com.fenvovex.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails for a missing id, and the quoted field name appears in that error, so the
   * layout must hold all nine ids. The local view variable is reused between lookups.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_video_layout, "field 'category_video_layout'");
    target.category_video_layout = finder.castView(view, R.id.category_video_layout, "field 'category_video_layout'");
    view = finder.findRequiredView(source, R.id.layout_shoose_video, "field 'layout_shoose_video'");
    target.layout_shoose_video = finder.castView(view, R.id.layout_shoose_video, "field 'layout_shoose_video'");
    // The id and the field name differ here; the quoted text names the field, which is what a
    // failed lookup reports.
    view = finder.findRequiredView(source, R.id.bottom_video_view_layout, "field 'bottom_mVideoPlayer_layout'");
    target.bottom_mVideoPlayer_layout = finder.castView(view, R.id.bottom_video_view_layout, "field 'bottom_mVideoPlayer_layout'");
    view = finder.findRequiredView(source, R.id.resume_layout, "field 'resume_layout'");
    target.resume_layout = finder.castView(view, R.id.resume_layout, "field 'resume_layout'");
    view = finder.findRequiredView(source, R.id.recyclerview_resume_video, "field 'recyclerview_resume_video'");
    target.recyclerview_resume_video = finder.castView(view, R.id.recyclerview_resume_video, "field 'recyclerview_resume_video'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.img_name, "field 'imgNameTxt'");
    target.imgNameTxt = finder.castView(view, R.id.img_name, "field 'imgNameTxt'");
    view = finder.findRequiredView(source, R.id.img_name_show, "field 'imgNameTxtShow'");
    target.imgNameTxtShow = finder.castView(view, R.id.img_name_show, "field 'imgNameTxtShow'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  /**
   * Clearing the fields lets the fragment drop its view references after its view is gone. It has
   * to list the same fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.category_video_layout = null;
    target.layout_shoose_video = null;
    target.bottom_mVideoPlayer_layout = null;
    target.resume_layout = null;
    target.recyclerview_resume_video = null;
    target.mViewPager = null;
    target.imgNameTxt = null;
    target.imgNameTxtShow = null;
    target.mIndicator = null;
  }
}
