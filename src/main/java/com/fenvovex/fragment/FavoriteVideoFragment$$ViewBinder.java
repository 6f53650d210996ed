/*
 * Connects the fragment's recycler view field to the view with id recyclerview_favorite_video when
 * bound through ButterKnife, and sets it back to null when unbound.
 */
package com.fenvovex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class FavoriteVideoFragment$$ViewBinder<T extends com.fenvovex.fragment.FavoriteVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout lacking this id makes bind fail rather than leave the field
    // null.
    view = finder.findRequiredView(source, R.id.recyclerview_favorite_video, "field 'recyclerview_favorite_video'");
    target.recyclerview_favorite_video = finder.castView(view, R.id.recyclerview_favorite_video, "field 'recyclerview_favorite_video'");
  }

  @Override public void unbind(T target) {
    target.recyclerview_favorite_video = null;
  }
}
