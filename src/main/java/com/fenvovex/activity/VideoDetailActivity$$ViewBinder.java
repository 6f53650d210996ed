/*
 * Assigns sixteen views from VideoDetailActivity's inflated layout to its package-visible fields,
 * and clears them again on unbind. Each view is found by resource id, then cast to the declared
 * type of its field. bind has to run after the layout is set and before any of these fields are
 * used, which is why the activity calls ButterKnife.bind right after setContentView.
 */
package com.fenvovex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.andexert.library.RippleView;

/**
 * T is bounded by VideoDetailActivity, so the binder can write straight into that class's
 * package-visible fields and will also accept a subclass of it.
 */
public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local View is reused for every lookup. findRequiredView fails when the id is absent from
   * the source, and castView fails when the view found does not match the field's type. In either
   * case the quoted field name in the description string identifies which binding broke, and no
   * field after it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backRippleView, "field 'backRippleView'");
    target.backRippleView = finder.castView(view, R.id.backRippleView, "field 'backRippleView'");
    view = finder.findRequiredView(source, R.id.facebook, "field 'facebook'");
    target.facebook = finder.castView(view, R.id.facebook, "field 'facebook'");
    view = finder.findRequiredView(source, R.id.twitter, "field 'twitter'");
    target.twitter = finder.castView(view, R.id.twitter, "field 'twitter'");
    view = finder.findRequiredView(source, R.id.favorite, "field 'favorite'");
    target.favorite = finder.castView(view, R.id.favorite, "field 'favorite'");
    view = finder.findRequiredView(source, R.id.info_icon, "field 'info_icon'");
    target.info_icon = finder.castView(view, R.id.info_icon, "field 'info_icon'");
    view = finder.findRequiredView(source, R.id.more_episode, "field 'more_episode'");
    target.more_episode = finder.castView(view, R.id.more_episode, "field 'more_episode'");
    view = finder.findRequiredView(source, R.id.next_episode_close, "field 'next_episode_close'");
    target.next_episode_close = finder.castView(view, R.id.next_episode_close, "field 'next_episode_close'");
    view = finder.findRequiredView(source, R.id.next_episode, "field 'next_episode'");
    target.next_episode = finder.castView(view, R.id.next_episode, "field 'next_episode'");
    view = finder.findRequiredView(source, R.id.live_layout, "field 'liveLayout'");
    target.liveLayout = finder.castView(view, R.id.live_layout, "field 'liveLayout'");
    view = finder.findRequiredView(source, R.id.program_layout, "field 'programLayout'");
    target.programLayout = finder.castView(view, R.id.program_layout, "field 'programLayout'");
    view = finder.findRequiredView(source, R.id.home_layout, "field 'homeLayout'");
    target.homeLayout = finder.castView(view, R.id.home_layout, "field 'homeLayout'");
    view = finder.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.login_layout, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.news_layout, "field 'newsLayout'");
    target.newsLayout = finder.castView(view, R.id.news_layout, "field 'newsLayout'");
    view = finder.findRequiredView(source, R.id.moreVideo_layout, "field 'moreVideo_layout'");
    target.moreVideo_layout = finder.castView(view, R.id.moreVideo_layout, "field 'moreVideo_layout'");
    view = finder.findRequiredView(source, R.id.login_text, "field 'loginText'");
    target.loginText = finder.castView(view, R.id.login_text, "field 'loginText'");
    view = finder.findRequiredView(source, R.id.login_img, "field 'loginImg'");
    target.loginImg = finder.castView(view, R.id.login_img, "field 'loginImg'");
  }

  /**
   * Sets all sixteen fields back to null, so the activity stops referring to the views. Any
   * listener or callback that runs after this sees null in these fields.
   */
  @Override public void unbind(T target) {
    target.backRippleView = null;
    target.facebook = null;
    target.twitter = null;
    target.favorite = null;
    target.info_icon = null;
    target.more_episode = null;
    target.next_episode_close = null;
    target.next_episode = null;
    target.liveLayout = null;
    target.programLayout = null;
    target.homeLayout = null;
    target.loginLayout = null;
    target.newsLayout = null;
    target.moreVideo_layout = null;
    target.loginText = null;
    target.loginImg = null;
  }
}
