/*
 * Binds the activity's two annotated view fields to views looked up by id in the given source
 * using ButterKnife's finder, and clears both fields again on unbind.
 */
package com.quanoto.app.home.decoration.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TabScrollView;

public class DecorationCalculatorActivity$$ViewBinder<T extends com.quanoto.app.home.decoration.activity.DecorationCalculatorActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lin_content, "field 'lin_content'");
        target.lin_content = finder.castView(view, R.id.lin_content, "field 'lin_content'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references means the unbound activity no longer points at the views.
        target.lin_content = null;
        target.tab = null;
    }
}
