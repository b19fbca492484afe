/*
 * One step in the return-process timeline: an icon plus title and content text, inflated into this
 * view. The initial texts come from XML attributes. setProcessNotDo and setProcessDone restyle the
 * step as pending or completed, and setTitle replaces the texts by resource id.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;

/**
 * 退货详情栏目
 * <p/>
 * 申请进程
 *
 */
public class BackGoodsDetailProcessColumnView extends LinearLayout {

    private CharSequence mTittleString;
    private CharSequence mContextString;
    private TextView mTittleView;
    private TextView mContextView;
    private ImageView mIconView;
    private Context mCon;

    public BackGoodsDetailProcessColumnView(Context context) {
        this(context, null);
    }

    public BackGoodsDetailProcessColumnView(Context context, AttributeSet attrs) {
       super(context, attrs);
        mCon = context;
        // Attribute indices 0 and 1 supply the title and content. recycle releases the array once
        // both values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackGoodsDetailProcessColumnView);
        mTittleString = typedArray.getText(0);
        mContextString = typedArray.getText(1);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.backgoods_detail_back_process_column, this);
        mTittleView = (TextView) findViewById(R.id.backgoods_process_tittle);
        mContextView = (TextView) findViewById(R.id.backgoods_process_content);
        mIconView = (ImageView) findViewById(R.id.backgoods_process_icon);
        mTittleView.setText(mTittleString);
        mContextView .setText(mContextString);
    }

    //申请未通过 待处理 待申请等
    public void setProcessNotDo() {
        // Title and content share color_999999, and the icon switches to the not-done circle.
        ColorStateList csl = mCon.getResources().getColorStateList(R.color.color_999999);
        if (csl != null) {
            mTittleView.setTextColor(csl);
            mContextView.setTextColor(csl);
        }
        mIconView.setBackgroundResource(R.mipmap.ic_backgoods_process_donot_circular);
    }

    //申请完成 审核通过 收货完成等
    public void setProcessDone() {
        Resources resource = mCon.getResources();
        ColorStateList cslTittle = resource.getColorStateList(R.color.color_333333);
        ColorStateList cslContext = resource.getColorStateList(R.color.color_666666);
        // The colors change only when both lookups returned a list; the icon changes either way.
        if (cslTittle != null && cslContext != null) {
            mTittleView.setTextColor(cslTittle);
            mContextView.setTextColor(cslContext);
        }
        mIconView.setBackgroundResource(R.mipmap.ic_backgoods_process_done_circular);
    }

    /**
     * Passing -1 for either id leaves that text unchanged; setTitle(-1, id), for example, changes
     * only the content. Nothing happens if the title view was not found.
     */
    public void setTitle(int tittleId,int contextId) {
        if(null!=mTittleView){
            if(-1!=tittleId)mTittleView.setText(tittleId);
            if(-1!=contextId)mContextView.setText(contextId);
        }
    }
}
