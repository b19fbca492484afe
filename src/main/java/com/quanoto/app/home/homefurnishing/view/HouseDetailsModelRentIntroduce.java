/*
 * Shows the rent summary of a listing. It inflates a layout, binds its views, parses the JSON
 * given to the constructor into a DetailsRentIntroduce, writes that object's fields into the
 * views, and then adds the layout as its child. Each missing value is replaced by the
 * waiting_confirm string. Tapping the introduce-more row opens
 * HomefurnishingLocationAroundsActivity with the listing's coordinates and title. The content is
 * filled once, during construction.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingLocationAroundsActivity;
import com.quanoto.app.home.homefurnishing.bean.DetailsRentIntroduce;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.FlowLayout;
import com.wbtech.ums.UmsAgent;

public class HouseDetailsModelRentIntroduce extends BaseModel {
    @Bind(R.id.tv_des)
    TextView mDes;
    @Bind(R.id.price_text)
    TextView mPrice;
    @Bind(R.id.unit)
    TextView mUnit;
    @Bind(R.id.pay_type)
    TextView mPayType;
    @Bind(R.id.spec)
    TextView mSpec;
    @Bind(R.id.area)
    TextView mArea;
    @Bind(R.id.rent_type)
    TextView mRentType;
    @Bind(R.id.house_tags_flayLayout)
    FlowLayout house_tags_flayLayout;
    @Bind(R.id.time)
    TextView mDate;
    @Bind(R.id.publish)
    TextView mPublish;
    @Bind(R.id.calculate)
    TextView calculate;
    @Bind(R.id.loaction)
    TextView loaction;
    @Bind(R.id.re_introduce_more)
    RelativeLayout mIntroduceMore;


    /**
     * Holds the parsed data; when it is null, fillData sets no text and attaches no click
     * listener.
     */
    DetailsRentIntroduce mRentIntroduce;
    Context mContext;

    private String mJson;

    /**
     * mJson and mContext must be assigned before init, since init parses mJson and fillData reads
     * mContext.
     */
    public HouseDetailsModelRentIntroduce(Context context, String json) {
        super(context);
        mJson = json;
        mContext = context;
        init(context);
    }

    /**
     * Sets neither mJson nor mContext before init runs.
     */
    public HouseDetailsModelRentIntroduce(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * The views are bound before fillData writes to them. Any exception from parsing or filling is
     * logged rather than thrown, so the layout is still added, possibly only partly filled.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.homefurnishing_details_rent_introduce, null);
        ButterKnife.bind(this, view);
        try {
            mRentIntroduce = ParserUtils.parser(mJson, DetailsRentIntroduce.class);
            fillData();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        addView(view);
    }


    private void fillData() {
        if (mRentIntroduce != null) {
            if (!TextUtils.isEmpty(mRentIntroduce.title)) {
                mDes.setText(mRentIntroduce.title);
            } else {
                mDes.setText(mContext.getString(R.string.waiting_confirm));
            }
            if (!TextUtils.isEmpty(mRentIntroduce.salesPrice)) {
                mPrice.setText(mRentIntroduce.salesPrice);
            } else {
                mPrice.setText(mContext.getString(R.string.waiting_confirm));
            }

            // Only room is checked; hall and toilet are appended as they are, so room "2", hall
            // "1" and toilet "1" show "2室1厅1卫".
            if (!TextUtils.isEmpty(mRentIntroduce.room)) {

                mSpec.setText(mRentIntroduce.room + "室" + mRentIntroduce.hall + "厅" + mRentIntroduce.toilet + "卫");
            } else {
                mSpec.setText(mContext.getString(R.string.waiting_confirm));
            }
            if (!TextUtils.isEmpty(mRentIntroduce.area)) {
                // For example, area "89" shows as "89㎡".
                mArea.setText(mRentIntroduce.area + "㎡");
            } else {
                mArea.setText(mContext.getString(R.string.waiting_confirm));
            }
            if (mRentIntroduce.paymentType != null) {
                mPayType.setText(mRentIntroduce.paymentType.name);
            } else {
                mPayType.setText(mContext.getString(R.string.waiting_confirm));
            }

            if (mRentIntroduce.rentalMode != null) {
                mRentType.setText(mRentIntroduce.rentalMode.name);
            } else {
                mRentType.setText(mContext.getString(R.string.waiting_confirm));
            }
            if (mRentIntroduce.address != null) {
                // checkString turns a null or empty part into "", so city "A", an empty bizName
                // and detail "B" give "AB".
                loaction.setText(checkString(mRentIntroduce.address.cityName) + checkString(mRentIntroduce.address.bizName) + checkString(mRentIntroduce.address.addressDetail));
            } else {
                loaction.setText(mContext.getString(R.string.waiting_confirm));
            }
            // A null tag list leaves the flow layout visible and empty; an empty list hides it.
            if (mRentIntroduce.tags != null) {
                if (mRentIntroduce.tags.size() > 0) {
                    for (int i = 0; i < mRentIntroduce.tags.size(); i++) {
                        TextView textView = new TextView(mContext);
                        textView.setText(mRentIntroduce.tags.get(i).name);
                        textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                        // Padding and margins are raw pixel values, while setTextSize(12) uses
                        // scaled pixels by default.
                        textView.setPadding(9, 5, 9, 5);
                        textView.setTextColor(getResources().getColor(R.color.color_999999));
                        textView.setTextSize(12);
                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        lp.setMargins(8, 8, 8, 8);
                        house_tags_flayLayout.addView(textView, lp);
                    }
                } else {
                    house_tags_flayLayout.setVisibility(View.GONE);
                }
            }

            // Attached only when data was parsed, so without it the row does not react to taps.
            mIntroduceMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens when there are no coordinate points.
                    if(mRentIntroduce!=null&&mRentIntroduce.coordinatePoints!=null){
                        String title = "待确定";
                        if (!TextUtils.isEmpty(mRentIntroduce.title)) {
                            title = mRentIntroduce.title;
                        }
                        UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_4_0007");
                        Bundle bundle = new Bundle();
                        // The element at index 1 goes under String_Tag and the one at index 0
                        // under String_Tag_Another, so the receiving activity gets them in
                        // reversed list order.
                        bundle.putString(Constants.Tag.String_Tag, mRentIntroduce.coordinatePoints.get(1));
                        bundle.putString(Constants.Tag.String_Tag_Another, mRentIntroduce.coordinatePoints.get(0));
                        bundle.putString(Constants.Tag.String_Tag_Three, title);
                        Intent intent = new Intent(new Intent(mContext, HomefurnishingLocationAroundsActivity.class));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Keeps null or empty address parts from adding any text when the parts are concatenated.
     */
    private String checkString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Empty; this view's content comes only from the constructor's JSON.
     */
    @Override
    public void refreshUi(String json) {

    }
}
