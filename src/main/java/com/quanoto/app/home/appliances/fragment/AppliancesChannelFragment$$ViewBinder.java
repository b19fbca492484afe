/*
 * Looks up the fragment's connect image and content container in the inflated view through
 * ButterKnife's Finder, casts them and assigns them to the target's fields; unbind sets both
 * fields to null.
 */
package com.quanoto.app.home.appliances.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class AppliancesChannelFragment$$ViewBinder<T extends  AppliancesChannelFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        // The description string names the field in the error that is raised if the id is absent
        // from the layout.
        view = (View)finder.findRequiredView(source, R.id.iv_connect, "field 'mConnect'");
        target.mConnect = (ImageView) finder.castView(view, R.id.iv_connect, "field 'mConnect'");
        view = (View)finder.findRequiredView(source, R.id.lin_content, "field 'lin_content'");
        target.lin_content = (LinearLayout) finder.castView(view, R.id.lin_content, "field 'lin_content'");
    }

    @Override
    public void unbind(T target)
    {
        target.mConnect = null;
        target.lin_content = null;
    }
}
