/*
 * Binds AccountFragment's six view fields to views found by ID in the inflated layout, and clears
 * them again. findRequiredView fails when an ID is absent from the layout, and castView converts
 * each found View to the field's declared type.
 */
package com.fenvovex.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this, view) in AccountFragment.onCreateView, where source is
   * the fragment's root view. The quoted field name is the text used in the error raised for a
   * missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.account_name = finder.castView((View) finder.findRequiredView(source, R.id.account_name, "field 'account_name'"), R.id.account_name, "field 'account_name'");
    target.register_date = finder.castView((View) finder.findRequiredView(source, R.id.register_date, "field 'register_date'"), R.id.register_date, "field 'register_date'");
    target.del_account = finder.castView((View) finder.findRequiredView(source, R.id.del_account, "field 'del_account'"), R.id.del_account, "field 'del_account'");
    target.unsub_account = finder.castView((View) finder.findRequiredView(source, R.id.unsub_account, "field 'unsub_account'"), R.id.unsub_account, "field 'unsub_account'");
    target.tv_del_account = finder.castView((View) finder.findRequiredView(source, R.id.tv_del_account, "field 'tv_del_account'"), R.id.tv_del_account, "field 'tv_del_account'");
    target.tv_logout_all = finder.castView((View) finder.findRequiredView(source, R.id.tv_logout_all, "field 'tv_logout_all'"), R.id.tv_logout_all, "field 'tv_logout_all'");
  }

  /**
   * Nulls every bound field so the fragment stops holding the views; any later use of these fields
   * sees null.
   */
  @Override public void unbind(T target) {
    target.account_name = null;
    target.register_date = null;
    target.del_account = null;
    target.unsub_account = null;
    target.tv_del_account = null;
    target.tv_logout_all = null;
  }
}
