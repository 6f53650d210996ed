/*
 * Wires the views of RegisterFragment's layout into its fields and clears them again. bind looks
 * up each id in the source with findRequiredView, which fails with the given field description if
 * the id is absent. castView then casts the view to the field's declared type. unbind sets the
 * same fields back to null. RegisterFragment calls ButterKnife.bind in onCreateView before it
 * touches any of these fields, so every later use depends on bind having run first.
 */
package com.fenvovex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup-and-cast pair runs in the order the fields are listed. A missing view, or one of
   * the wrong type, stops binding at that field and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_name, "field 'first_name'");
    target.first_name = finder.castView(view, R.id.first_name, "field 'first_name'");
    view = finder.findRequiredView(source, R.id.last_name, "field 'last_name'");
    target.last_name = finder.castView(view, R.id.last_name, "field 'last_name'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.birth_day, "field 'birth_day'");
    target.birth_day = finder.castView(view, R.id.birth_day, "field 'birth_day'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.equation, "field 'equation'");
    target.equation = finder.castView(view, R.id.equation, "field 'equation'");
    view = finder.findRequiredView(source, R.id.check_agreement, "field 'check_agreement'");
    target.check_agreement = finder.castView(view, R.id.check_agreement, "field 'check_agreement'");
    view = finder.findRequiredView(source, R.id.register_button, "field 'register_button'");
    target.register_button = finder.castView(view, R.id.register_button, "field 'register_button'");
    view = finder.findRequiredView(source, R.id.tv_reg_captcha, "field 'tv_reg_captcha'");
    target.tv_reg_captcha = finder.castView(view, R.id.tv_reg_captcha, "field 'tv_reg_captcha'");
    view = finder.findRequiredView(source, R.id.et_reg_captcha, "field 'et_reg_captcha'");
    target.et_reg_captcha = finder.castView(view, R.id.et_reg_captcha, "field 'et_reg_captcha'");
  }

  /**
   * Nulls every field that bind set, fifteen in all, so the target keeps no reference to a
   * destroyed view hierarchy. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.first_name = null;
    target.last_name = null;
    target.email = null;
    target.user_name = null;
    target.password = null;
    target.mobile = null;
    target.gender = null;
    target.birth_day = null;
    target.country = null;
    target.city = null;
    target.equation = null;
    target.check_agreement = null;
    target.register_button = null;
    target.tv_reg_captcha = null;
    target.et_reg_captcha = null;
  }
}
