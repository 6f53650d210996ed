/*
 * Binds SchduleFragment's recyclerview_shedule_video field to the view with the same id in the
 * inflated layout and clears it on unbind. A missing view makes bind fail with the field
 * description.
 */
package com.fenvovex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class SchduleFragment$$ViewBinder<T extends SchduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_shedule_video, "field 'recyclerview_shedule_video'");
    target.recyclerview_shedule_video = finder.castView(view, R.id.recyclerview_shedule_video, "field 'recyclerview_shedule_video'");
  }

  @Override public void unbind(T target) {
    target.recyclerview_shedule_video = null;
  }
}
