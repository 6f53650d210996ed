/*
 * Wires the catch-up fragment's views. bind looks up the two RecyclerViews in the inflated layout
 * by resource id, casts each to the field's type and stores it in the fragment. unbind sets both
 * fields back to null.
 */
package com.fenvovex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class CatchupFragment$$ViewBinder<T extends CatchupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the field named in the message.
    view = finder.findRequiredView(source, R.id.recyclerview_catchup_video, "field 'recyclerview_catchup_video'");
    target.recyclerview_catchup_video = finder.castView(view, R.id.recyclerview_catchup_video, "field 'recyclerview_catchup_video'");
    view = finder.findRequiredView(source, R.id.recyclerview_catchup_day, "field 'recyclerview_catchup_day'");
    target.recyclerview_catchup_day = finder.castView(view, R.id.recyclerview_catchup_day, "field 'recyclerview_catchup_day'");
  }

  @Override public void unbind(T target) {
    target.recyclerview_catchup_video = null;
    target.recyclerview_catchup_day = null;
  }
}
