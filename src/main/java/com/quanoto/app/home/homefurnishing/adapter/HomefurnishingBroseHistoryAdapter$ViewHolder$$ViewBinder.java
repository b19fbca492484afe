/*
 * Binds the ten views of one browsing-history row to a
 * HomefurnishingBroseHistoryAdapter.ViewHolder. It finds each id in the source view, casts the
 * view to the field's type and assigns it, while unbind nulls the same ten fields.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoNextLineView;

public class HomefurnishingBroseHistoryAdapter$ViewHolder$$ViewBinder<T extends HomefurnishingBroseHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row inflated from R.layout.item_brose_history, so that layout must hold all
   * ten ids with matching classes. These are three ImageViews, six TextViews and one
   * AutoNextLineView for review_history_tags. A missing id makes findRequiredView throw, naming
   * the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_history_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.review_history_iv, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.review_history_title, "field 'tvTtiel'");
    target.tvTtiel = finder.castView(view, R.id.review_history_title, "field 'tvTtiel'");
    // Here the field names differ from the ids: tuan fills ivTuan and huihui fills ivHui. The
    // quoted strings name the fields for error messages only.
    view = finder.findRequiredView(source, R.id.tuan, "field 'ivTuan'");
    target.ivTuan = finder.castView(view, R.id.tuan, "field 'ivTuan'");
    view = finder.findRequiredView(source, R.id.huihui, "field 'ivHui'");
    target.ivHui = finder.castView(view, R.id.huihui, "field 'ivHui'");
    view = finder.findRequiredView(source, R.id.review_history_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.review_history_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.review_history_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.review_history_price2, "field 'tvPrice2'");
    view = finder.findRequiredView(source, R.id.review_history_pos, "field 'tvPos'");
    target.tvPos = finder.castView(view, R.id.review_history_pos, "field 'tvPos'");
    view = finder.findRequiredView(source, R.id.review_history_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.review_history_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.review_history_sell_point, "field 'tvSellPoint'");
    target.tvSellPoint = finder.castView(view, R.id.review_history_sell_point, "field 'tvSellPoint'");
    view = finder.findRequiredView(source, R.id.review_history_tags, "field 'tag'");
    target.tag = finder.castView(view, R.id.review_history_tags, "field 'tag'");
  }

  /**
   * Clears every field bind set. A holder used afterwards throws NullPointerException on any view
   * access.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.tvTtiel = null;
    target.ivTuan = null;
    target.ivHui = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvPos = null;
    target.tvType = null;
    target.tvSellPoint = null;
    target.tag = null;
  }
}
