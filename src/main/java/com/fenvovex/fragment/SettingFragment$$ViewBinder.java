/*
 * Connects a SettingFragment to its layout. bind looks up five views by resource id in the given
 * source and casts each one to the type of its field, and unbind sets the same five fields back to
 * null. Because it assigns the fragment's package-private fields directly, those field names and
 * ids must stay in step with this class.
 */
package com.fenvovex.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;

public class SettingFragment$$ViewBinder<T extends com.fenvovex.fragment.SettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing, and the quoted field name goes into that error. A
   * single missing view stops binding at that point, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_automatic, "field 'layoutAutomatic'");
    target.layoutAutomatic = (LinearLayout) finder.castView(view, R.id.layout_automatic, "field 'layoutAutomatic'");
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layoutTIME'");
    target.layoutTIME = (LinearLayout) finder.castView(view, R.id.layout_time, "field 'layoutTIME'");
    view = finder.findRequiredView(source, R.id.autoPlayText, "field 'autoPlayText'");
    target.autoPlayText = (TextView) finder.castView(view, R.id.autoPlayText, "field 'autoPlayText'");
    view = finder.findRequiredView(source, R.id.timeZone, "field 'timeZone'");
    target.timeZone = (TextView) finder.castView(view, R.id.timeZone, "field 'timeZone'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'layout_account'");
    target.layout_account = (LinearLayout) finder.castView(view, R.id.layout_account, "field 'layout_account'");
  }

  @Override public void unbind(T target) {
    target.layoutAutomatic = null;
    target.layoutTIME = null;
    target.autoPlayText = null;
    target.timeZone = null;
    target.layout_account = null;
  }
}
