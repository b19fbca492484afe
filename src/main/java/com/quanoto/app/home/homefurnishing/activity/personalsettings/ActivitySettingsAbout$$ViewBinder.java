/*
 * Looks up each view the about screen uses by its resource id, casts it to the type of the
 * matching ActivitySettingsAbout field and stores it there, while unbind later clears the same
 * five fields.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class ActivitySettingsAbout$$ViewBinder<T extends ActivitySettingsAbout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so findRequiredView throws when the source has no view with that id,
   * naming the quoted field. The field version is filled from the id verson, and castView fails if
   * the found view does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_outhor, "field 'tv_outhor'");
    target.tv_outhor = finder.castView(view, R.id.tv_outhor, "field 'tv_outhor'");
    view = finder.findRequiredView(source, R.id.verson, "field 'version'");
    target.version = finder.castView(view, R.id.verson, "field 'version'");
    view = finder.findRequiredView(source, R.id.des1, "field 'des1'");
    target.des1 = finder.castView(view, R.id.des1, "field 'des1'");
    view = finder.findRequiredView(source, R.id.des2, "field 'des2'");
    target.des2 = finder.castView(view, R.id.des2, "field 'des2'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity stops holding its views. Any field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.tv_outhor = null;
    target.version = null;
    target.des1 = null;
    target.des2 = null;
  }
}
