/*
 * Binds the five views of AppliancesHomeActivity: the list, the title bar, the category image, the
 * search field and the contact image. bind finds each by id in source and casts it into the
 * matching field, so each field type must match its view in the layout. findRequiredView fails
 * with the field name in its message when a view is missing.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class AppliancesHomeActivity$$ViewBinder<T extends AppliancesHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.pullListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.img_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.img_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.iv_connect, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.iv_connect, "field 'mConnect'");
  }

  /**
   * unbind nulls every field bound above, dropping the activity's references to its views. A new
   * bound field needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.titleView = null;
    target.mType = null;
    target.mSearch = null;
    target.mConnect = null;
  }
}
