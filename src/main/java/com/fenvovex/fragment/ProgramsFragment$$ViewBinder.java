/*
 * Binds the four view fields of ProgramsFragment to views found by id in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind creates this binder and calls bind with the
 * fragment and its root view, and unbind sets every field back to null.
 */
package com.fenvovex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class ProgramsFragment$$ViewBinder<T extends com.fenvovex.fragment.ProgramsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type, fails here instead of leaving a null field.
    target.recyclerview_category = (RecyclerView) finder.castView(
        view = finder.findRequiredView(source, R.id.recyclerview_category, "field 'recyclerview_category'"), R.id.recyclerview_category, "field 'recyclerview_category'");
    target.recyclerview_category_video = (RecyclerView) finder.castView(
        view = finder.findRequiredView(source, R.id.recyclerview_category_video, "field 'recyclerview_category_video'"), R.id.recyclerview_category_video, "field 'recyclerview_category_video'");
    target.schedulefragment = (RelativeLayout) finder.castView(
        view = finder.findRequiredView(source, R.id.schedulefragment, "field 'schedulefragment'"), R.id.schedulefragment, "field 'schedulefragment'");
    target.programfragment = (LinearLayout) finder.castView(
        view = finder.findRequiredView(source, R.id.programfragment, "field 'programfragment'"), R.id.programfragment, "field 'programfragment'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the fragment's references to the old view tree.
    target.recyclerview_category = null;
    target.recyclerview_category_video = null;
    target.schedulefragment = null;
    target.programfragment = null;
  }
}
