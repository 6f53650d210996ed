/*
 * Looks up each required view of the login layout in the given source by resource ID, casts it to
 * the type of the matching LoginFragment field and assigns it there. unbind sets the same seven
 * fields back to null, so the fragment keeps no view references after teardown.
 */
package com.fenvovex.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.andexert.library.RippleView;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the ID is absent from the
    // source, so a layout missing any of these IDs makes binding throw instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.register_button, "field 'register_button'");
    target.register_button = (RippleView) finder.castView(view, R.id.register_button, "field 'register_button'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'login_button'");
    target.login_button = (RippleView) finder.castView(view, R.id.login_button, "field 'login_button'");
    view = finder.findRequiredView(source, R.id.check_agreement, "field 'check_agreement'");
    target.check_agreement = (CheckBox) finder.castView(view, R.id.check_agreement, "field 'check_agreement'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = (EditText) finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.forgott_password, "field 'forgott_password'");
    target.forgott_password = (RippleView) finder.castView(view, R.id.forgott_password, "field 'forgott_password'");
    view = finder.findRequiredView(source, R.id.facebook, "field 'facebook'");
    target.facebook = (RippleView) finder.castView(view, R.id.facebook, "field 'facebook'");
  }

  /**
   * Clears exactly the fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.register_button = null;
    target.login_button = null;
    target.check_agreement = null;
    target.password = null;
    target.user_name = null;
    target.forgott_password = null;
    target.facebook = null;
  }
}
