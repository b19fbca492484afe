/*
 * Wires each view of a comment list row into the matching field of
 * AppliancesCommentApadter.ViewHolder and releases them again. ButterKnife.bind in the holder's
 * constructor reaches bind, which finds each view by id in the row, casts it to the field's
 * declared type and assigns it. unbind sets the same five fields back to null.
 */
package com.quanoto.app.home.appliances.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.CircularImageView;

public class AppliancesCommentApadter$ViewHolder$$ViewBinder<T extends AppliancesCommentApadter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field from the quoted description if the row
    // layout lacks this id, so a layout change must keep all five ids and view types.
    view = finder.findRequiredView(source, R.id.tv_appliances_item_comment_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_appliances_item_comment_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_appliances_item_comment_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_appliances_item_comment_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_appliances_item_comment_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_appliances_item_comment_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv_appliances_item_comment_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_appliances_item_comment_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.gv_appliances_comment_pic, "field 'gvPicture'");
    target.gvPicture = finder.castView(view, R.id.gv_appliances_comment_pic, "field 'gvPicture'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views so they can be released.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvContent = null;
    target.tvDate = null;
    target.ivPortrait = null;
    target.gvPicture = null;
  }
}
