/*
 * Fills a NewsFragment's view fields from an inflated layout, and clears them again. bind looks up
 * each layout id through the ButterKnife finder and casts the view it finds to the field's type.
 * unbind sets the same twelve fields back to null, so the fragment holds no views after its layout
 * is gone. The fragment reaches this binder by calling ButterKnife.bind after it inflates its
 * layout.
 */
package com.fenvovex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class NewsFragment$$ViewBinder<T extends com.fenvovex.fragment.NewsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if source lacks the id, and its message names the quoted field, so a
   * layout missing any of these ids fails here rather than later with a null field. castView then
   * casts to the field's declared type and fails with the same description if the type does not
   * match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup, and the quoted strings serve only in error
    // messages.
    view = finder.findRequiredView(source, R.id.news_title, "field 'news_title'");
    target.news_title = finder.castView(view, R.id.news_title, "field 'news_title'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'news_time'");
    target.news_time = finder.castView(view, R.id.news_time, "field 'news_time'");
    view = finder.findRequiredView(source, R.id.cover_video_view, "field 'cover_videoView'");
    target.cover_videoView = finder.castView(view, R.id.cover_video_view, "field 'cover_videoView'");
    view = finder.findRequiredView(source, R.id.icon_play, "field 'icon_play'");
    target.icon_play = finder.castView(view, R.id.icon_play, "field 'icon_play'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.video_details, "field 'video_details'");
    target.video_details = finder.castView(view, R.id.video_details, "field 'video_details'");
    view = finder.findRequiredView(source, R.id.news_video_layout, "field 'news_video_layout'");
    target.news_video_layout = finder.castView(view, R.id.news_video_layout, "field 'news_video_layout'");
    view = finder.findRequiredView(source, R.id.news_detail_layout, "field 'news_detail_layout'");
    target.news_detail_layout = finder.castView(view, R.id.news_detail_layout, "field 'news_detail_layout'");
    view = finder.findRequiredView(source, R.id.icon1, "field 'icon1'");
    target.icon1 = finder.castView(view, R.id.icon1, "field 'icon1'");
    view = finder.findRequiredView(source, R.id.icon2, "field 'icon2'");
    target.icon2 = finder.castView(view, R.id.icon2, "field 'icon2'");
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
  }

  /**
   * Nulls each field that bind set, in the same order, so any field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.news_title = null;
    target.news_time = null;
    target.cover_videoView = null;
    target.icon_play = null;
    target.videoView = null;
    target.video_details = null;
    target.news_video_layout = null;
    target.news_detail_layout = null;
    target.icon1 = null;
    target.icon2 = null;
    target.title1 = null;
    target.title2 = null;
  }
}
