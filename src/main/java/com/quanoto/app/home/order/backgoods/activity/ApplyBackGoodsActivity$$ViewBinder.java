/*
 * Binds an ApplyBackGoodsActivity instance to its inflated layout and string resources through
 * ButterKnife's Finder. bind looks up each required view by id, casts it to the type of the field
 * it fills and stores it on the target. It then loads four strings from the resources of the
 * context the finder gets from the source. unbind nulls the same seventeen view fields but leaves
 * the strings set. Each id-to-field pair here matches a @Bind or @BindString annotation on the
 * activity, so a change on one side must be made on the other.
 */
package com.quanoto.app.home.order.backgoods.activity;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.order.backgoods.view.CountEditorView;
import com.quanoto.app.home.view.TitleView;

/**
 * Generic over T so the same binder also serves subclasses of the activity. It writes the fields
 * directly, so they must stay visible within this package.
 */
public class ApplyBackGoodsActivity$$ViewBinder<T extends ApplyBackGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // view is one scratch variable reused for every lookup. findRequiredView fails with the
        // quoted field description when the id is missing from the layout, so a renamed id shows
        // up at bind time rather than as a later null.
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = (TitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.choice_reason_layout, "field 'choiceReasonLayout'");
        target.choiceReasonLayout = (RelativeLayout) finder.castView(view, R.id.choice_reason_layout, "field 'choiceReasonLayout'");
        view = finder.findRequiredView(source, R.id.btn_des_goods_num, "field 'btnDesGoodsNum'");
        target.btnDesGoodsNum = (TextView) finder.castView(view, R.id.btn_des_goods_num, "field 'btnDesGoodsNum'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
        target.tvGoodsNum = (TextView) finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
        view = finder.findRequiredView(source, R.id.btn_add_goods_num, "field 'btnAddGoodsNum'");
        target.btnAddGoodsNum = (TextView) finder.castView(view, R.id.btn_add_goods_num, "field 'btnAddGoodsNum'");
        view = finder.findRequiredView(source, R.id.ll_change_goods_num, "field 'llChangeGoodsNum'");
        target.llChangeGoodsNum = (LinearLayout) finder.castView(view, R.id.ll_change_goods_num, "field 'llChangeGoodsNum'");
        // The id gv_photos and the field autoGridView have different names, so a rename on either
        // side must keep this pair together.
        view = finder.findRequiredView(source, R.id.gv_photos, "field 'autoGridView'");
        target.autoGridView = (RecyclerView) finder.castView(view, R.id.gv_photos, "field 'autoGridView'");
        view = finder.findRequiredView(source, R.id.apply_back, "field 'applyBack'");
        target.applyBack = (Button) finder.castView(view, R.id.apply_back, "field 'applyBack'");
        view = finder.findRequiredView(source, R.id.max_back_count, "field 'maxBackCount'");
        target.maxBackCount = (TextView) finder.castView(view, R.id.max_back_count, "field 'maxBackCount'");
        view = finder.findRequiredView(source, R.id.apply_back_counteditorview, "field 'applyBackCounteditorview'");
        target.applyBackCounteditorview = (CountEditorView) finder.castView(view, R.id.apply_back_counteditorview, "field 'applyBackCounteditorview'");
        view = finder.findRequiredView(source, R.id.money_txt, "field 'moneyTxt'");
        target.moneyTxt = (TextView) finder.castView(view, R.id.money_txt, "field 'moneyTxt'");
        view = finder.findRequiredView(source, R.id.reson_tx, "field 'resonTx'");
        target.resonTx = (TextView) finder.castView(view, R.id.reson_tx, "field 'resonTx'");
        view = finder.findRequiredView(source, R.id.choice_reason_title, "field 'choice_reason_title'");
        target.choice_reason_title = (TextView) finder.castView(view, R.id.choice_reason_title, "field 'choice_reason_title'");
        view = finder.findRequiredView(source, R.id.returnDes, "field 'returnDes'");
        target.returnDes = (TextView) finder.castView(view, R.id.returnDes, "field 'returnDes'");
        view = finder.findRequiredView(source, R.id.remark_tx, "field 'remarkTx'");
        target.remarkTx = (EditText) finder.castView(view, R.id.remark_tx, "field 'remarkTx'");
        view = finder.findRequiredView(source, R.id.service_type, "field 'rgType'");
        target.rgType = (RadioGroup) finder.castView(view, R.id.service_type, "field 'rgType'");
        // Strings are read only after all views are bound. The Resources object comes from the
        // context the finder derives from source, and it is fetched once and reused for all four
        // strings.
        Resources res = finder.getContext(source).getResources();
        target.loading = res.getString(R.string.loading);
        target.getDataFail = res.getString(R.string.get_data_fail);
        target.getDataError= res.getString(R.string.get_data_error);
        target.applyFailString = res.getString(R.string.backgoods_apply_fail);
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.ivRight = null;
        target.choiceReasonLayout = null;
        target.btnDesGoodsNum = null;
        target.tvGoodsNum = null;
        target.btnAddGoodsNum = null;
        target.llChangeGoodsNum = null;
        target.autoGridView = null;
        target.applyBack = null;
        target.maxBackCount = null;
        target.applyBackCounteditorview = null;
        target.moneyTxt = null;
        target.resonTx = null;
        target.choice_reason_title = null;
        target.returnDes = null;
        target.remarkTx = null;
        target.rgType = null;
    }
}
