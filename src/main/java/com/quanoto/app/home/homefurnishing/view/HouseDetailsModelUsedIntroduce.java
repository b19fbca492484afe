/*
 * Builds the introduction block of a second-hand house detail screen from a JSON string. init
 * inflates the layout, binds its views and parses the JSON into DetailsUsedIntroduce. It then
 * fills the name, price, area, address, average price and room layout, adding the "waiting
 * confirm" string where a field is empty. It also makes one tag view per prop, and sets click
 * handlers that open the calculator URL or the location-around screen. The inflated view is
 * attached at the end, even when parsing throws.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingLocationAroundsActivity;
import com.quanoto.app.home.homefurnishing.bean.DetailsUsedIntroduce;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.FlowLayout;
import com.wbtech.ums.UmsAgent;

public class HouseDetailsModelUsedIntroduce extends BaseModel {
    @Bind(R.id.tv_des)
    TextView mDes;  // 名称 描述
    @Bind(R.id.price_text)
    TextView mPrice; //价格
    @Bind(R.id.unit)
    TextView mUnit; // 单位
    @Bind(R.id.pay_type)
    TextView mPayType; //均价
    @Bind(R.id.spec)
    TextView mSpec; //规格
    @Bind(R.id.area)
    TextView mArea; //面积
    @Bind(R.id.rent_type)
    TextView mRentType; //出租方式
    @Bind(R.id.house_tags_flayLayout)
    FlowLayout house_tags_flayLayout;
    @Bind(R.id.time)
    TextView mDate; //时间
    @Bind(R.id.publish)
    TextView mPublish; //发布信息
    @Bind(R.id.calculate)
    TextView calculate;
    @Bind(R.id.loaction)
    TextView loaction;

    @Bind(R.id.caculator)
    ImageView caculator;

    @Bind(R.id.re_introduce_more)
    RelativeLayout mIntroduceMore;

    /**
     * Raw JSON from the second constructor; it stays null when the AttributeSet constructor is
     * used, and in that case init leaves every text unset.
     */
    private String mJson;
    /**
     * Parsed details, kept as a field because both click listeners read it after init returns.
     */
    DetailsUsedIntroduce mDetails;


    public HouseDetailsModelUsedIntroduce(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * mJson must be assigned before init, because init reads it right away to decide whether to
     * parse and fill anything.
     */
    public HouseDetailsModelUsedIntroduce(Context context, String mJson) {
        super(context);
        this.mJson = mJson;
        init(context);
    }

    private void init(final Context context) {
        // The layout is inflated with no parent and added as a child only at the end of init,
        // after all binding and filling is done.
        View introduceView = LayoutInflater.from(context).inflate(R.layout.homefurnishing_details_rent_introduce, null);
        ButterKnife.bind(this, introduceView);

        // The rent type row is hidden in every case, before the JSON is even looked at.
        mRentType.setVisibility(View.GONE);
        try {
            if (mJson != null) {
                mDetails = ParserUtils.parser(mJson, DetailsUsedIntroduce.class);

                if (!TextUtils.isEmpty(mDetails.houseName)) {
                    mDes.setText(mDetails.houseName);
                } else {
                    mDes.setText(context.getString(R.string.waiting_confirm));
                }
                if (!TextUtils.isEmpty(mDetails.salesPrice)) {
                    mPrice.setText(mDetails.salesPrice);
                } else {
                    mPrice.setText(context.getString(R.string.waiting_confirm));
                }
                if (!TextUtils.isEmpty(mDetails.floorSpace)) {
                    // floorSpace is shown with a square-metre suffix, so "89" is displayed as
                    // "89㎡".
                    mArea.setText(String.valueOf(mDetails.floorSpace) + "㎡");
                } else {
                    mArea.setText(context.getString(R.string.waiting_confirm));
                }
                if (!TextUtils.isEmpty(mDetails.address)) {
                    loaction.setText(mDetails.address);
                } else {
                    loaction.setText(context.getString(R.string.waiting_confirm));
                }
                // The unit label is always fixed to 万, whether or not a price is present.
                mUnit.setText("万");
                // When averagePrice is empty nothing is set, so mPayType keeps the visibility from
                // the layout; otherwise "1200" is shown as "1200元/㎡".
                if (!TextUtils.isEmpty(mDetails.averagePrice)) {
                    mPayType.setText(mDetails.averagePrice + "元/㎡");
                    mPayType.setVisibility(VISIBLE);
                }

                if (!TextUtils.isEmpty(mDetails.room)) {
                    // Only room is checked for emptiness; hall and toilet are joined in as they
                    // are, so room "3", hall "2" and toilet "1" give "3室2厅1卫".
                    mSpec.setText(mDetails.room + "室" + mDetails.hall + "厅" + mDetails.toilet + "卫");
                } else {
                    mSpec.setText(context.getString(R.string.waiting_confirm));
                }
                if (mDetails.isShowCalculator) {
                    caculator.setVisibility(VISIBLE);
                } else {
                    caculator.setVisibility(GONE);
                }

                // A null props list leaves the tag layout untouched, an empty list hides it, and
                // otherwise one styled TextView is added per prop, in list order.
                if (mDetails.props != null) {
                    if (mDetails.props.size() > 0) {
                        for (int i = 0; i < mDetails.props.size(); i++) {
                            TextView textView = new TextView(context);
                            textView.setText(mDetails.props.get(i).name);

                            textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                            // The padding is given in raw pixels, while the margins below are
                            // converted from 4 dp through CommonUtils.dip2px; setTextSize(12) uses
                            // sp.
                            textView.setPadding(9, 5, 9, 5);
                            textView.setTextColor(getResources().getColor(R.color.color_999999));
                            textView.setTextSize(12);
                            ViewGroup.MarginLayoutParams lParams = new ViewGroup.MarginLayoutParams(
                                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                            int dip = CommonUtils.dip2px(getContext(), 4);
                            lParams.setMargins(dip, dip, dip, dip);
                            house_tags_flayLayout.addView(textView, lParams);
                        }
                    } else {
                        house_tags_flayLayout.setVisibility(GONE);
                    }
                }

                // This listener is registered even when caculator was hidden above, and it casts
                // context to Activity when clicked.
                caculator.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpFowardNewsUtils.jump((Activity) context, 6, -1, mDetails.calculatorUrl,"", null, null, null, null, null);
                    }
                });

                mIntroduceMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map screen opens only when details exist and the static share info
                        // from ProductDetailsActivity holds coordinatePoints; otherwise the click
                        // does nothing.
                        if(mDetails!=null&&ProductDetailsActivity.mShareInfo!=null&&ProductDetailsActivity.mShareInfo.coordinatePoints!=null){
                            String title = "待确定";
                            if(!TextUtils.isEmpty(mDetails.houseName)){
                                title = mDetails.houseName;
                            }
                            UmsAgent.onEvent(context, "A_ESF_XQ_AN_5_0012");
                            Bundle data = new Bundle();
                            // Element 1 of coordinatePoints goes under String_Tag and element 0
                            // under String_Tag_Another, so the list needs at least two entries.
                            data.putString(Constants.Tag.String_Tag, ProductDetailsActivity.mShareInfo.coordinatePoints.get(1));
                            data.putString(Constants.Tag.String_Tag_Another, ProductDetailsActivity.mShareInfo.coordinatePoints.get(0));
                            data.putString(Constants.Tag.String_Tag_Three, title);

                            Intent intent = new Intent(new Intent(context, HomefurnishingLocationAroundsActivity.class));
                            intent.putExtras(data);
                            context.startActivity(intent);
                        }
                    }
                });

            }
        } catch (Exception e) {
            // Catches any failure from parsing or filling. Views filled before the failure keep
            // their values, and the view is still attached below.
            LogUtils.e(e.getMessage());
        }
        addView(introduceView);
    }

    @Override
    public void refreshUi(String str) {

    }
}
