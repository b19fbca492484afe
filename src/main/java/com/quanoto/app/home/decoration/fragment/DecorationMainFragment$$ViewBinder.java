/*
 * Binds the two @Bind fields of DecorationMainFragment: finds each view by id in the source, casts
 * it to the field's type and assigns it; unbind sets both fields back to null.
 */
package com.quanoto.app.home.decoration.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class DecorationMainFragment$$ViewBinder<T extends DecorationMainFragment> implements ButterKnife.ViewBinder<T>{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		// The string names the field in the error raised when the id is missing from the layout.
		view = finder.findRequiredView(source, R.id.iv_connect, "field 'mConnect'");
		target.mConnect = finder.castView(view, R.id.iv_connect, "field 'mConnect'");
		view = finder.findRequiredView(source, R.id.search_icon, "field 'search'");
		target.search = finder.castView(view, R.id.search_icon, "field 'search'");
	}

	@Override
	public void unbind(T target)
	{
		target.mConnect = null;
		target.search = null;
	}
}
