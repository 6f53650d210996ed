/*
 * Wires the favorites fragment's views. bind finds the RecyclerView and the two tab TextViews by
 * resource id, casts each and assigns it to the matching fragment field, throwing when an id is
 * missing. unbind nulls the same three fields.
 */
package com.fenvovex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class FavoriteFragment$$ViewBinder<T extends FavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_favorite, "field 'recyclerViewFavorite'");
    target.recyclerViewFavorite = finder.castView(view, R.id.recyclerview_favorite, "field 'recyclerViewFavorite'");
    view = finder.findRequiredView(source, R.id.favorite_show, "field 'favoriteShow'");
    target.favoriteShow = finder.castView(view, R.id.favorite_show, "field 'favoriteShow'");
    view = finder.findRequiredView(source, R.id.favorite_video, "field 'favoriteVideo'");
    target.favoriteVideo = finder.castView(view, R.id.favorite_video, "field 'favoriteVideo'");
  }

  /**
   * Clearing the fields lets the fragment drop its references to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.recyclerViewFavorite = null;
    target.favoriteShow = null;
    target.favoriteVideo = null;
  }
}
