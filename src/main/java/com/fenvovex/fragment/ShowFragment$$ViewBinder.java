/*
 * Binds ShowFragment's view fields to the views of an inflated layout, in the form ButterKnife
 * uses for its generated binders. bind finds each of the six views by resource id in the given
 * source, casts it to the field's type and assigns it. unbind sets the same fields back to null so
 * the fragment no longer holds the views. bind must run before the fragment uses any of these
 * fields.
 */
package com.fenvovex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.andexert.library.RippleView;

public class ShowFragment$$ViewBinder<T extends ShowFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the Finder reports a missing id using the quoted field description,
   * and castView names the same field if the view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.spinner_show_season = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner_show_season, "field 'spinner_show_season'"), R.id.spinner_show_season, "field 'spinner_show_season'");
    target.cover_show = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cover_show, "field 'cover_show'"), R.id.cover_show, "field 'cover_show'");
    target.info_icon = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.info_icon, "field 'info_icon'"), R.id.info_icon, "field 'info_icon'");
    target.show_episode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_episode, "field 'show_episode'"), R.id.show_episode, "field 'show_episode'");
    target.recyclerview_video = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_video, "field 'recyclerview_video'"), R.id.recyclerview_video, "field 'recyclerview_video'");
    target.favorite = (Button) finder.castView((View) finder.findRequiredView(source, R.id.favorite, "field 'favorite'"), R.id.favorite, "field 'favorite'");
  }

  @Override public void unbind(T target) {
    target.spinner_show_season = null;
    target.cover_show = null;
    target.info_icon = null;
    target.show_episode = null;
    target.recyclerview_video = null;
    target.favorite = null;
  }
}
