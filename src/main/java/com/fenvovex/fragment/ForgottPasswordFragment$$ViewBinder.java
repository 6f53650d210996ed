/*
 * Connects the email field and the ripple button of the password reset fragment to their views
 * when bound through ButterKnife, and clears both fields when unbound.
 */
package com.fenvovex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class ForgottPasswordFragment$$ViewBinder<T extends com.fenvovex.fragment.ForgottPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout missing either id makes the bind fail.
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.forgott_button, "field 'forgott_button'");
    target.forgott_button = finder.castView(view, R.id.forgott_button, "field 'forgott_button'");
  }

  @Override public void unbind(T target) {
    target.email = null;
    target.forgott_button = null;
  }
}
