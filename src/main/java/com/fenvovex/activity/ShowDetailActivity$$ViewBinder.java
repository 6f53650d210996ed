/*
 * Binds the eight views of the show detail screen into the activity's package-private fields, and
 * clears them again. bind looks up each id in the given source and casts the view to the field's
 * type. unbind sets the same fields back to null, so the activity no longer holds the views once
 * it is unbound.
 */
package com.fenvovex.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.andexert.library.RippleView;

public class ShowDetailActivity$$ViewBinder<T extends ShowDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name is used in that
        // error message.
        view = (View) finder.findRequiredView(source, R.id.spinner_show_season, "field 'spinner_show_season'");
        // castView checks the found view against the field's declared type and reports any
        // mismatch under the same field name.
        target.spinner_show_season = (Spinner) finder.castView(view, R.id.spinner_show_season, "field 'spinner_show_season'");
        view = (View) finder.findRequiredView(source, R.id.cover_show, "field 'cover_show'");
        target.cover_show = (ImageView) finder.castView(view, R.id.cover_show, "field 'cover_show'");
        view = (View) finder.findRequiredView(source, R.id.info_icon, "field 'info_icon'");
        target.info_icon = (RippleView) finder.castView(view, R.id.info_icon, "field 'info_icon'");
        view = (View) finder.findRequiredView(source, R.id.show_episode, "field 'show_episode'");
        target.show_episode = (TextView) finder.castView(view, R.id.show_episode, "field 'show_episode'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_video, "field 'recyclerview_video'");
        target.recyclerview_video = (RecyclerView) finder.castView(view, R.id.recyclerview_video, "field 'recyclerview_video'");
        view = (View) finder.findRequiredView(source, R.id.backRippleView, "field 'backRippleView'");
        target.backRippleView = (RippleView) finder.castView(view, R.id.backRippleView, "field 'backRippleView'");
        view = (View) finder.findRequiredView(source, R.id.favorite, "field 'favorite'");
        target.favorite = (Button) finder.castView(view, R.id.favorite, "field 'favorite'");
        view = (View) finder.findRequiredView(source, R.id.topBarTitle, "field 'topBarTitle'");
        target.topBarTitle = (TextView) finder.castView(view, R.id.topBarTitle, "field 'topBarTitle'");
    }

    @Override
    public void unbind(final T target) {
        // The fields cleared here must match those set in bind; a field set there but not here
        // would keep a stale view reference.
        target.spinner_show_season = null;
        target.cover_show = null;
        target.info_icon = null;
        target.show_episode = null;
        target.recyclerview_video = null;
        target.backRippleView = null;
        target.favorite = null;
        target.topBarTitle = null;
    }
}
