/*
 * Copies each view declared in the activity's layout into the matching field of a MainActivity,
 * and clears those fields again. bind looks up each id under the given source with the finder and
 * casts the result to the field's declared type. Because each lookup goes through
 * findRequiredView, a missing view raises an error instead of leaving the field null. unbind sets
 * the same twenty fields back to null. bind has to run after the layout is set, and unbind
 * releases the view references once the target is done with them.
 */
package com.fenvovex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovex.R;

/**
 * Generic over T so one binder also serves subclasses of MainActivity; it assigns the fields
 * directly, so they must stay visible to this package for it to compile.
 */
public class MainActivity$$ViewBinder<T extends com.fenvovex.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that holds the views, which is the activity itself when bound with
   * ButterKnife.bind(this). The quoted text passed with each id only names the field in the error
   * raised when that view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for every lookup. Each pair of lines finds one id and casts it
    // to the field type, so a layout change that drops or retypes one of these ids fails at
    // runtime, not at compile time.
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'right_drawer'");
    target.right_drawer = finder.castView(view, R.id.right_drawer, "field 'right_drawer'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
    view = finder.findRequiredView(source, R.id.menuRippleView, "field 'menuRippleView'");
    target.menuRippleView = finder.castView(view, R.id.menuRippleView, "field 'menuRippleView'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.live_layout, "field 'liveLayout'");
    target.liveLayout = finder.castView(view, R.id.live_layout, "field 'liveLayout'");
    view = finder.findRequiredView(source, R.id.live_text, "field 'liveText'");
    target.liveText = finder.castView(view, R.id.live_text, "field 'liveText'");
    view = finder.findRequiredView(source, R.id.live_img, "field 'liveImg'");
    target.liveImg = finder.castView(view, R.id.live_img, "field 'liveImg'");
    view = finder.findRequiredView(source, R.id.program_layout, "field 'programLayout'");
    target.programLayout = finder.castView(view, R.id.program_layout, "field 'programLayout'");
    view = finder.findRequiredView(source, R.id.program_text, "field 'programText'");
    target.programText = finder.castView(view, R.id.program_text, "field 'programText'");
    view = finder.findRequiredView(source, R.id.program_img, "field 'programImg'");
    target.programImg = finder.castView(view, R.id.program_img, "field 'programImg'");
    view = finder.findRequiredView(source, R.id.home_layout, "field 'homeLayout'");
    target.homeLayout = finder.castView(view, R.id.home_layout, "field 'homeLayout'");
    view = finder.findRequiredView(source, R.id.home_text, "field 'homeText'");
    target.homeText = finder.castView(view, R.id.home_text, "field 'homeText'");
    view = finder.findRequiredView(source, R.id.home_img, "field 'homeImg'");
    target.homeImg = finder.castView(view, R.id.home_img, "field 'homeImg'");
    view = finder.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.login_layout, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.login_text, "field 'loginText'");
    target.loginText = finder.castView(view, R.id.login_text, "field 'loginText'");
    view = finder.findRequiredView(source, R.id.login_img, "field 'loginImg'");
    target.loginImg = finder.castView(view, R.id.login_img, "field 'loginImg'");
    view = finder.findRequiredView(source, R.id.news_layout, "field 'newsLayout'");
    target.newsLayout = finder.castView(view, R.id.news_layout, "field 'newsLayout'");
    view = finder.findRequiredView(source, R.id.news_text, "field 'newsText'");
    target.newsText = finder.castView(view, R.id.news_text, "field 'newsText'");
    view = finder.findRequiredView(source, R.id.news_img, "field 'newsImg'");
    target.newsImg = finder.castView(view, R.id.news_img, "field 'newsImg'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottom_bar'");
    target.bottom_bar = finder.castView(view, R.id.bottom_bar, "field 'bottom_bar'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order; after this call, any use of them in
   * MainActivity throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.right_drawer = null;
    target.drawer_layout = null;
    target.menuRippleView = null;
    target.menu = null;
    target.liveLayout = null;
    target.liveText = null;
    target.liveImg = null;
    target.programLayout = null;
    target.programText = null;
    target.programImg = null;
    target.homeLayout = null;
    target.homeText = null;
    target.homeImg = null;
    target.loginLayout = null;
    target.loginText = null;
    target.loginImg = null;
    target.newsLayout = null;
    target.newsText = null;
    target.newsImg = null;
    target.bottom_bar = null;
  }
}
