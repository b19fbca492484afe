/*
 * Builds the new-house introduction section: name, average price and unit, alias, opening and
 * handover times, address, coupon line, a row of tag chips, and a "more" row that opens the
 * surroundings screen. The String constructor stores the JSON before init inflates the layout,
 * binds views, parses the JSON into DetailsNewIntroduce and fills each view in turn. Missing name,
 * price, times and address show a placeholder string, while a missing alias or unit hides that
 * view. Errors are only logged, and the inflated view is still added.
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

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingLocationAroundsActivity;
import com.quanoto.app.home.homefurnishing.bean.DetailsNewIntroduce;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.FlowLayout;
import com.wbtech.ums.UmsAgent;

public class HouseDetailsModelNewIntroduce extends BaseModel {
    @Bind(R.id.price_text) TextView price_text;
    @Bind(R.id.tv1) TextView priceIntro;
    @Bind(R.id.tv_des) TextView tv_des;
    @Bind(R.id.country_text) TextView country_text;
    @Bind(R.id.position_text) TextView position_text;
    @Bind(R.id.house_tags_flayLayout) FlowLayout house_tags_flayLayout;
    @Bind(R.id.open_time) TextView open_time;
    @Bind(R.id.handing_time) TextView handing_time;
    @Bind(R.id.calculate) TextView calculate;
    @Bind(R.id.eCouponNames) TextView eCouponNames;
    @Bind(R.id.loaction) TextView loaction;
    @Bind(R.id.alias) TextView alias;
    @Bind(R.id.avg_unit) TextView avg_unit;
    @Bind(R.id.re_introduce_more) RelativeLayout mIntroduceMore;
    private String mJson;
    /**
     * Set only by the String constructor; init and its click listener use init's own context
     * parameter instead.
     */
    Context context;
    DetailsNewIntroduce detailsNewIntroduce = null;

    public HouseDetailsModelNewIntroduce(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HouseDetailsModelNewIntroduce(Context context, String mJson) {
        super(context);
        // Must be assigned before init runs, because init parses it.
        this.mJson = mJson;
        this.context = context;
        init(context);
    }

    private void init(final Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.homefurnishing_details_new_introduce, null);
        ButterKnife.bind(this, v);
        // All steps share one try block, so an exception stops the remaining views and the click
        // listener from being set, but addView still runs.
        try {
            detailsNewIntroduce = ParserUtils.parser(mJson, DetailsNewIntroduce.class);

            // Each of these text fields falls back to the same placeholder string when empty.
            if(!TextUtils.isEmpty(detailsNewIntroduce.houseName)){
                tv_des.setText(detailsNewIntroduce.houseName);
            }else {
                tv_des.setText("待确定");
            }
            if(!TextUtils.isEmpty(detailsNewIntroduce.averagePrice)){
                price_text.setText(detailsNewIntroduce.averagePrice);
            }else {
                price_text.setText("待确定");
            }

            // The alias is shown with a label prefix and hidden when absent.
            if(!TextUtils.isEmpty(detailsNewIntroduce.aliases)){
                alias.setText("别名: " + detailsNewIntroduce.aliases);
                alias.setVisibility(VISIBLE);
            }else{
                alias.setVisibility(GONE);
            }

            // The price caption is replaced only when present, with a colon appended; otherwise
            // the layout's text stays.
            if(!TextUtils.isEmpty(detailsNewIntroduce.priceIntro)){
                priceIntro.setText(detailsNewIntroduce.priceIntro + ":");
            }
            if(!TextUtils.isEmpty(detailsNewIntroduce.averagePriceUnit)){
                avg_unit.setText(detailsNewIntroduce.averagePriceUnit);
                avg_unit.setVisibility(VISIBLE);
            }else {
                avg_unit.setVisibility(GONE);
            }
            if(!TextUtils.isEmpty(detailsNewIntroduce.openTime)){
                open_time.setText(detailsNewIntroduce.openTime);
            }else {
                open_time.setText("待确定");
            }
            if(!TextUtils.isEmpty(detailsNewIntroduce.submitTime)){
                handing_time.setText(detailsNewIntroduce.submitTime);
            }else{
                handing_time.setText("待确定");
            }

            if(!TextUtils.isEmpty(detailsNewIntroduce.address)){
                loaction.setText(detailsNewIntroduce.address);
            }else {
                loaction.setText("待确定");
            }

            setCouponsInfo(detailsNewIntroduce);

            // A null props list leaves the flow layout untouched, an empty list hides it, and
            // otherwise one chip is added per prop.
            if(detailsNewIntroduce.props != null) {
                if(detailsNewIntroduce.props.size()>0){
                    for(int i=0;i<detailsNewIntroduce.props.size();i++){
                        TextView mProductTag = new TextView(context);

                        mProductTag.setText(detailsNewIntroduce.props.get(i).propValueName);
                        mProductTag.setBackgroundResource(R.drawable.bg_lightgray_conner);
                        // Padding is in pixels and text size 12 is in sp; the 4 used for the
                        // margins goes through CommonUtils.dip2px.
                        mProductTag.setPadding(9, 5, 9, 5);
                        mProductTag.setTextColor(this.getResources().getColor(R.color.color_999999));
                        mProductTag.setTextSize(12);
                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int dp4 = CommonUtils.dip2px(getContext(), 4);
                        lp.setMargins(dp4, dp4, dp4, dp4);
                        house_tags_flayLayout.addView(mProductTag, lp);
                    }
                }else {
                    house_tags_flayLayout.setVisibility(GONE);
                }
            }

            // Coordinates come from the static ProductDetailsActivity.mShareInfo, not from this
            // JSON, with index 1 in the first extra and index 0 in the second, the same order as
            // the map section. The label is houseName or the placeholder, and the analytics event
            // is logged after the activity starts.
            mIntroduceMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(detailsNewIntroduce!=null) {
                        String info = "待确定";
                        if (!TextUtils.isEmpty(detailsNewIntroduce.houseName)) {
                            info = detailsNewIntroduce.houseName;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.Tag.String_Tag, ProductDetailsActivity.mShareInfo.coordinatePoints.get(1));
                        bundle.putString(Constants.Tag.String_Tag_Another, ProductDetailsActivity.mShareInfo.coordinatePoints.get(0));
                        bundle.putString(Constants.Tag.String_Tag_Three, info);
                        Intent intent = (new Intent(new Intent(context, HomefurnishingLocationAroundsActivity.class)));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        UmsAgent.onEvent(context,"A_XF_XQ_AN_3_0009");
                    }
                }
            });
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        addView(v);
    }


    /**
     * Does nothing; the content is built once from the constructor JSON.
     */
    @Override
    public void refreshUi(String json) {

    }

    /**
     * 优惠券信息显示
     */
    private void setCouponsInfo(DetailsNewIntroduce detailsNewIntroduce) {
        // Coupon names are joined with four spaces, so ["A","B","C"] becomes "A    B    C". A null
        // or empty list leaves the view's visibility as the layout set it.
        if (detailsNewIntroduce.eCouponNames != null && detailsNewIntroduce.eCouponNames.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < detailsNewIntroduce.eCouponNames.size(); i++) {
                String coupon = detailsNewIntroduce.eCouponNames.get(i);
                if (i == 0) {
                    sb.append(coupon);
                } else {
                    sb.append("    " + coupon);
                }
            }
            eCouponNames.setVisibility(VISIBLE);
            eCouponNames.setText(sb.toString());
        }
    }
}
