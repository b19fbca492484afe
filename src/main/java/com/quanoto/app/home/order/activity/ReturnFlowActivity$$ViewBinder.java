/*
 * Binds the return-flow screen's views for ButterKnife. bind looks up twelve views by resource id
 * in the given source and stores each, cast to its field's type, on the target activity's
 * package-visible fields. unbind clears those same twelve fields so the activity no longer holds
 * the views once it is torn down.
 */
package com.quanoto.app.home.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.StepsView;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.view.spinner.NiceSpinner;

public class ReturnFlowActivity$$ViewBinder<T extends ReturnFlowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the error message when the lookup or cast fails;
        // it has no effect on a successful bind.
        view = finder.findRequiredView(source, R.id.title_view, "field 'title_view'");
        target.title_view = finder.castView(view, R.id.title_view, "field 'title_view'");
        view = finder.findRequiredView(source, R.id.stepsView, "field 'stepsView'");
        target.stepsView = finder.castView(view, R.id.stepsView, "field 'stepsView'");
        view = finder.findRequiredView(source, R.id.tv_showMessage, "field 'tv_showMessage'");
        target.tv_showMessage = finder.castView(view, R.id.tv_showMessage, "field 'tv_showMessage'");
        view = finder.findRequiredView(source, R.id.tv_showReason, "field 'tv_showReason'");
        target.tv_showReason = finder.castView(view, R.id.tv_showReason, "field 'tv_showReason'");
        view = finder.findRequiredView(source, R.id.tv_typeReturnGoods, "field 'tv_typeReturnGoods'");
        target.tv_typeReturnGoods = finder.castView(view, R.id.tv_typeReturnGoods, "field 'tv_typeReturnGoods'");
        view = finder.findRequiredView(source, R.id.ll_waitCheck, "field 'll_waitCheck'");
        target.ll_waitCheck = finder.castView(view, R.id.ll_waitCheck, "field 'll_waitCheck'");
        view = finder.findRequiredView(source, R.id.tv_tongguo, "field 'tv_tongguo'");
        target.tv_tongguo = finder.castView(view, R.id.tv_tongguo, "field 'tv_tongguo'");
        view = finder.findRequiredView(source, R.id.ll_wuliu, "field 'll_wuliu'");
        target.ll_wuliu = finder.castView(view, R.id.ll_wuliu, "field 'll_wuliu'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.et_yundanId, "field 'et_yundanId'");
        target.et_yundanId = finder.castView(view, R.id.et_yundanId, "field 'et_yundanId'");
        view = finder.findRequiredView(source, R.id.ll_submit, "field 'll_submit'");
        target.ll_submit = finder.castView(view, R.id.ll_submit, "field 'll_submit'");
        view = finder.findRequiredView(source, R.id.nspinner, "field 'nspinner'");
        target.nspinner = finder.castView(view, R.id.nspinner, "field 'nspinner'");
    }

    @Override
    public void unbind(T target) {
        target.title_view = null;
        target.stepsView = null;
        target.tv_showMessage = null;
        target.tv_showReason = null;
        target.tv_typeReturnGoods = null;
        target.ll_waitCheck = null;
        target.tv_tongguo = null;
        target.ll_wuliu = null;
        target.tv_address = null;
        target.et_yundanId = null;
        target.ll_submit = null;
        target.nspinner = null;
    }
}
