/*
 * Shows a four-step progress row (apply, review, send goods back, refund) and a header title, with
 * every step reset to not-done as soon as the layout is inflated. setBackGoodsProcess marks the
 * first steps as done. setBackGoodsVisible shows or hides the send-back step and switches the
 * header and step titles between the return wording and the refund wording.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;

/**
 * 退货详情退货流程
 */
public class BackGoodsDetailProcessView  extends LinearLayout {
    // 申请
    private BackGoodsDetailProcessColumnView mProcessApplyView;
    // 审核
    private BackGoodsDetailProcessColumnView mProcessApplyCheckView;
    // 寄回商品
    private BackGoodsDetailProcessColumnView mProcessBackGoodsView;
    // 退款
    private BackGoodsDetailProcessColumnView mProcessBackMoneyView;
    // 标题
    private TextView mTitle;

    public BackGoodsDetailProcessView(Context context) {
        // Passes null attributes so that code-built and XML-built instances both run the same
        // initViews.
        this(context,null);
    }

    public  BackGoodsDetailProcessView(Context context, AttributeSet attrs){
        super(context,attrs);
        initViews();
    }

    private void initViews(){
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, which the findViewById lookups below rely on.
        layoutInflater.inflate(R.layout.backgoods_detail_back_process,this);
        mProcessApplyView = (BackGoodsDetailProcessColumnView)findViewById(R.id.apply);
        // Each step is set to not-done right after lookup, so a view that never receives
        // setBackGoodsProcess shows no completed step.
        mProcessApplyView.setProcessNotDo();
        mProcessApplyCheckView = (BackGoodsDetailProcessColumnView)findViewById(R.id.apply_check);
        mProcessApplyCheckView.setProcessNotDo();
        mProcessBackGoodsView = (BackGoodsDetailProcessColumnView)findViewById(R.id.back_goods);
        mProcessBackGoodsView.setProcessNotDo();
        mProcessBackMoneyView = (BackGoodsDetailProcessColumnView)findViewById(R.id.back_money);
        mProcessBackMoneyView.setProcessNotDo();
        mTitle = (TextView)findViewById(R.id.title);

    }

    /**
     * Steps are cumulative: a value n marks the first n steps done, so 3 lights apply, review and
     * send-back. Any value outside 1 to 4, including 0, changes nothing. Steps are only switched
     * on here, so a later call with a smaller value leaves the earlier highlights in place.
     */
    public void setBackGoodsProcess(int process){
        // 按进度依次点亮已完成的步骤
        switch (process){
            case 1:
                mProcessApplyView.setProcessDone();
                break;
            case 2:
                mProcessApplyView.setProcessDone();
                mProcessApplyCheckView.setProcessDone();
                break;
            case 3:
                mProcessApplyView.setProcessDone();
                mProcessApplyCheckView.setProcessDone();
                mProcessBackGoodsView.setProcessDone();
                break;
            case 4:
                mProcessApplyView.setProcessDone();
                mProcessApplyCheckView.setProcessDone();
                mProcessBackGoodsView.setProcessDone();
                mProcessBackMoneyView.setProcessDone();
                break;
        }

    }

    /**
     * 控制寄回商品步骤是否可见，并据此切换退货/退款的标题
     * @param visible
     */
    public void setBackGoodsVisible(int visible){
        // The argument goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        mProcessBackGoodsView.setVisibility(visible);
        if (visible == View.VISIBLE){
            mTitle.setText(R.string.backgoods_progress_title);
            // In the return case only the apply step's title is set, and the refund step keeps
            // whatever title it already had.
            mProcessApplyView.setTitle(R.string.backgoods_apply_title,-1);
        } else {
            // Both INVISIBLE and GONE take this branch and get the refund wording.
            mTitle.setText(R.string.refund_progress_title);
            mProcessApplyView.setTitle(R.string.refund_apply_title, R.string.refund_detail_process_apply);
            mProcessBackMoneyView.setTitle(-1,R.string.refund_detail_process_backmoney);

        }
    }
}
