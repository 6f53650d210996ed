/*
 * Connects the fragment's recycler view field to the view with id recyclerview_favorite_show when
 * bound through ButterKnife, and clears the field again when unbound.
 */
package com.fenvovex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class FavoriteShowFragment$$ViewBinder<T extends com.fenvovex.fragment.FavoriteShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout without this id makes bind fail instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.recyclerview_favorite_show, "field 'recyclerview_favorite_show'");
    target.recyclerview_favorite_show = finder.castView(view, R.id.recyclerview_favorite_show, "field 'recyclerview_favorite_show'");
  }

  @Override public void unbind(T target) {
    target.recyclerview_favorite_show = null;
  }
}
