/*
 * Shows coupon offers in a list and lets a logged-in user claim one. getView fills each row from a
 * CouponsInfo: groupType chooses between an amount unit and a discount label, canPick chooses the
 * colors, background and status text, and the row body gets a click listener. A click with no
 * logged-in user opens LoginActivity; otherwise, for a coupon with canPick 0, getPromptly posts a
 * claim request. The host is told through ProgressViewCallBack to show and hide progress around
 * that request and to refresh after a successful claim.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.ErrorBean;
import com.quanoto.app.home.appliances.bean.CouponsInfo;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.marketing.bean.BindCoupon;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AppliancesCouponsAdapter extends BaseAdapter {
    private Context mContext;
    private List<CouponsInfo> list = new ArrayList<>();
    /**
     * One shared formatter for the yyyy-MM-dd pattern, used both to parse and to format the
     * activity dates in getView.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Optional host hooks; every use is guarded by a null check, so passing null simply disables
     * progress display and refresh.
     */
    private ProgressViewCallBack mCallBack;

    public AppliancesCouponsAdapter(Context context, ProgressViewCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    /**
     * Keeps the given list itself rather than a copy, after clearing the previous list; temp must
     * not be null, since getCount calls size on it.
     */
    public void setData(List<CouponsInfo> temp) {
        list.clear();
        list = temp;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        @Bind(R.id.rmb)
        TextView mRmbUnite;
        @Bind(R.id.number)
        TextView mNumber;
        @Bind(R.id.discount)
        TextView mDiscount;
        @Bind(R.id.discount_des)
        TextView mDiscountDes;
        @Bind(R.id.effectiveTime)
        TextView mEffectiveTime;
        @Bind(R.id.coupons_des)
        TextView couponsDes;
        @Bind(R.id.discountIntroduce)
        TextView mDiscountInd;
        @Bind(R.id.coupons)
        RelativeLayout mCoupons;
        private View view;

        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, this.view);
        }
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.appliances_item_coupons, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // groupType 1 selects the amount layout; any other value, including 0, selects the
        // discount layout.
        CouponsInfo couponsInfo = (CouponsInfo) getItem(position);
        if (couponsInfo.groupType == 1) {
            setUnitVisible(viewHolder, 1);
        } else {
            setUnitVisible(viewHolder, 2);
        }

        // canPick maps straight onto setCouponState: 1 to state 1, 0 to state 0, and any other
        // value, for example -1 or 2, to state 2.
        if (couponsInfo.canPick == 1) {
            setCouponState(viewHolder, 1);
        } else if (couponsInfo.canPick == 0) {
            setCouponState(viewHolder, 0);
        } else {
            setCouponState(viewHolder, 2);
        }

        // Concatenating with an empty string turns groupValue into text whatever its numeric type.
        viewHolder.mNumber.setText("" + couponsInfo.groupValue);
        viewHolder.mDiscountInd.setText(StringUtil.getNotNullString(couponsInfo.groupName));
        // The text is 满, the limit, 元可用, five spaces and the tag, so a limit of 100 with tag "A"
        // reads "满100元可用     A".
        viewHolder.mDiscountInd.setText("满" + couponsInfo.useLimitAmount + "元可用" + "     " + StringUtil.getNotNullString(couponsInfo.couponTag));

        try {
            // Each date is parsed with the yyyy-MM-dd pattern and formatted back, which drops any
            // text after the date, then dashes become dots, giving start and end as yyyy.MM.dd
            // joined by a dash. On a ParseException the error is only logged and the row keeps its
            // previous period text.
            viewHolder.mEffectiveTime.setText(dateFormat.format(dateFormat.parse(couponsInfo.activityStartTime)).replace("-", ".") + "-" +
                    dateFormat.format(dateFormat.parse(couponsInfo.activityEndTime)).replace("-", "."));
        } catch (ParseException e) {
            LogUtils.e(e.getMessage());
        }

        /*设置点击事件*/
        viewHolder.mCoupons.setTag(couponsInfo);
        // The item rides in the view's tag and the listener reads it back from v, so a click acts
        // on the coupon currently bound to this recycled row; each getView replaces the previous
        // listener.
        viewHolder.mCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to LoginActivity and no claim is made;
                // getPromptly depends on this check because it reads the user's id and phone
                // without a null test.
                if (AppContext.getInstance().getUserInfo() == null) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    CouponsInfo couponsInfo = (CouponsInfo) v.getTag();
                    // Only canPick 0 starts a claim; rows in the other states ignore the click.
                    if (couponsInfo.canPick == 0) {
                        /*可以领取*/
                        getPromptly(couponsInfo);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Type 1 shows the currency unit and hides the discount label, with the appliances_fullcount
     * description; any other type does the reverse, with appliances_fullfolding.
     */
    private void setUnitVisible(ViewHolder viewHolder, int type) {
        if (type == 1) {
            viewHolder.mRmbUnite.setVisibility(View.VISIBLE);
            viewHolder.mDiscount.setVisibility(View.GONE);
            viewHolder.mDiscountDes.setText(mContext.getString(R.string.appliances_fullcount));
        } else {
            viewHolder.mRmbUnite.setVisibility(View.GONE);
            viewHolder.mDiscount.setVisibility(View.VISIBLE);
            viewHolder.mDiscountDes.setText(mContext.getString(R.string.appliances_fullfolding));
        }
    }

    /*设置优惠券状态*/
    private void setCouponState(ViewHolder viewHolder, int type) {
        // States 0 and 1 share the red colors and red background and differ only in status text;
        // state 2 uses gray for both. Any other type leaves the row as it was, though getView only
        // passes 0, 1 or 2.
        if (type == 0) {
            viewHolder.mRmbUnite.setTextColor(mContext.getResources().getColor(R.color.color_ff5559));
            viewHolder.mNumber.setTextColor(mContext.getResources().getColor(R.color.color_ff5559));
            viewHolder.mDiscount.setTextColor(mContext.getResources().getColor(R.color.color_ff5559));
            viewHolder.mDiscountDes.setTextColor(mContext.getResources().getColor(R.color.color_ff5559));
            viewHolder.mCoupons.setBackgroundResource(R.mipmap.icon_coupon_red);
            viewHolder.couponsDes.setText(mContext.getString(R.string.appliances_coupons));
        } else if (type == 1) {
            viewHolder.mRmbUnite.setTextColor(mContext.getResources().getColor(R.color.color_ff5559));
            viewHolder.mNumber.setTextColor(mContext.getResources().getColor(R.color.color_ff5559));
            viewHolder.mDiscount.setTextColor(mContext.getResources().getColor(R.color.color_ff5559));
            viewHolder.mDiscountDes.setTextColor(mContext.getResources().getColor(R.color.color_ff5559));
            viewHolder.mCoupons.setBackgroundResource(R.mipmap.icon_coupon_red);
            viewHolder.couponsDes.setText(mContext.getString(R.string.appliances_coupons_ed));
        } else if (type == 2) {
            viewHolder.mRmbUnite.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            viewHolder.mNumber.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            viewHolder.mDiscount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            viewHolder.mDiscountDes.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            viewHolder.mCoupons.setBackgroundResource(R.mipmap.icon_coupon_gray);
            viewHolder.couponsDes.setText(mContext.getString(R.string.appliances_coupons_none));
        }
    }

    /**
     * Implemented by the hosting screen; getPromptly calls showProgressView before the request,
     * demissProgressView when it finishes either way, and refreshView only after a successful
     * claim.
     */
    public interface ProgressViewCallBack {

        public void showProgressView();

        public void demissProgressView();

        public void refreshView();
    }

    private void getPromptly(CouponsInfo coupon) {

        // Without a network connection a toast is shown and neither the request nor the progress
        // view starts.
        if (!NetUtil.isNetworkConnected(mContext)) {
            CommonUtils.showToast(mContext, R.string.net_no);
            return;
        }
        if (mCallBack != null)
            mCallBack.showProgressView();
        // The claim parameters travel in the query string of the POST URL: the coupon's activityId
        // and groupId and the logged-in member's id and phone.
        String url = InterfaceMethod.MARKETING_GET_COUPON_PROMPTLY + "?activityId="
                + coupon.activityId + "&groupId=" + coupon.groupId +
                "&memberId=" + AppContext.getInstance().getUserInfo().getUserId()
                + "&memberMobile=" + AppContext.getInstance().getUserInfo().getPhone();

        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Returns before touching the UI if mContext is null.
                if (mContext == null)
                    return;
                // Progress is dismissed before the body is inspected, so it disappears even when
                // no message is shown.
                if (mCallBack != null)
                    mCallBack.demissProgressView();
                // An empty body shows nothing; otherwise it is read as an ErrorBean, and if
                // parsing throws, res stays null and nothing is shown.
                if (!TextUtils.isEmpty(responseString)) {
                    ErrorBean res = null;
                    try {
                        res = JSON.parseObject(responseString, ErrorBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (res != null) {
                        // For this one error code the server's own message is toasted; every other
                        // code goes through ErrorMessageUtils with 获取数据失败 as the fallback text.
                        if (res.code.equals("400003004")) {
                            CommonUtils.showToast(mContext, res.message);
                        } else {
                            ErrorMessageUtils.taostErrorMessage(mContext, responseString, "获取数据失败");
                        }
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (mContext == null)
                    return;
                if (mCallBack != null)
                    mCallBack.demissProgressView();
                // A claim counts as successful only when the parsed BindCoupon is non-null and
                // bindFlag is 1; then a success toast shows and refreshView lets the host reload.
                // Any other response dismisses progress silently.
                BindCoupon bindCoupon = ParserUtils.parser(responseString, BindCoupon.class);
                if (bindCoupon != null && bindCoupon.bindFlag == 1) {
                    CommonUtils.showToast(mContext, mContext.getString(R.string.appliances_coupons_success));
                    if (mCallBack != null)
                        mCallBack.refreshView();
                }
            }
        });
    }
}
