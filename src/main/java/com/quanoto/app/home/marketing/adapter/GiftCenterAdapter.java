/*
 * Binds a list of claimable coupons into list rows and lets the user claim one through a POST
 * request. getView fills each row from the Coupon at its position and greys the row out with a
 * sold-out mark when quantity is not positive. It also wires the row's button to check stock,
 * debounce taps and send logged-out users to login before calling getPromptly. getPromptly checks
 * the network, shows a progress dialog and posts the activity, group and member identifiers. A
 * successful bind shows a dialog whose dismissal calls the registered DialogClickListener; until
 * setData is called the list has no rows.
 */
package com.quanoto.app.home.marketing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.ErrorBean;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.marketing.activity.MyCouponActivity;
import com.quanoto.app.home.marketing.bean.BindCoupon;
import com.quanoto.app.home.marketing.bean.Coupon;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.NoticeDialogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ToolsUtil;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

/**
 * 领券中心数据适配器
 */
public class GiftCenterAdapter extends BaseAdapter {

    /**
     * Optional host callback run when the success dialog is dismissed; while null, nothing is
     * notified.
     */
    DialogClickListener listener;
    private List<Coupon> couponList;//数据源
    private Context context;
    /**
     * Created on the first claim and reused by later ones, so every claim shows and dismisses the
     * same dialog instance.
     */
    private CustomProgressDialog progressDialog;

    public GiftCenterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws; passing null empties the list because
     * getCount then returns 0.
     */
    public void setData(List<Coupon> couponList) {
        this.couponList = couponList;
        notifyDataSetChanged();
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return couponList == null ? 0 : couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the view tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_gift_center_layout, null);
            viewHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            viewHolder.tv_rule = (TextView) convertView.findViewById(R.id.tv_rule);
            viewHolder.tv_limit = (TextView) convertView.findViewById(R.id.tv_limit);
            viewHolder.tv_time_limit = (TextView) convertView.findViewById(R.id.tv_time_limit);
            viewHolder.tv_get_promptly = (Button) convertView.findViewById(R.id.tv_get_promptly);
            viewHolder.img_gift_none = (ImageView) convertView.findViewById(R.id.img_gift_none);
            viewHolder.tv_symbol = (TextView) convertView.findViewById(R.id.tv_symbol);


            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null time, or one shorter than ten characters, throws here. The exception is printed,
        // and any text not yet set keeps what the recycled row showed before.
        try {
            viewHolder.tv_amount.setText(couponList.get(position).groupValue + "");
            viewHolder.tv_rule.setText("满" + couponList.get(position).useLimitAmount + "元使用");
            String limit = couponList.get(position).couponTag;
            viewHolder.tv_limit.setText(limit);
            // substring(0, 10) keeps only the first ten characters of the start and end times,
            // joined by 至.
            viewHolder.tv_time_limit.setText(couponList.get(position).activityStartTime.substring(0, 10) + "至" + couponList.get(position).activityEndTime.substring(0, 10));


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each branch sets every text colour and the sold-out mark's visibility, because a
        // recycled row may still carry the other state's styling; a quantity of 0 or less takes
        // the sold-out branch.
        if (couponList.get(position).quantity > 0) {
            viewHolder.img_gift_none.setVisibility(View.GONE);
            viewHolder.tv_get_promptly.setText("立即领取");
            viewHolder.tv_get_promptly.setBackgroundResource(R.mipmap.bg_gift_get);


            viewHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.color_ff575d));
            viewHolder.tv_amount.setTextColor(context.getResources().getColor(R.color.color_ff575d));
            viewHolder.tv_limit.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.tv_time_limit.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.tv_rule.setTextColor(context.getResources().getColor(R.color.color_ff575d));

        } else {
            viewHolder.img_gift_none.setVisibility(View.VISIBLE);

            viewHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            viewHolder.tv_amount.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            viewHolder.tv_limit.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            viewHolder.tv_time_limit.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            viewHolder.tv_rule.setTextColor(context.getResources().getColor(R.color.color_cccccc));

            viewHolder.tv_get_promptly.setText("已抢完");
            viewHolder.tv_get_promptly.setBackgroundResource(R.mipmap.bg_gift_none);
        }

        // A new listener is set on every bind and captures this position, so a recycled button
        // acts on the coupon it now shows.
        viewHolder.tv_get_promptly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A coupon with no stock left only gets a toast and no request is sent.
                if (couponList.get(position).quantity == 0) {
                    ToolsUtil.showToast(context, "该商品券已抢完!");
                } else {
                    // Returns early when CommonUtils judges this tap too close to the previous
                    // one.
                    if (CommonUtils.isFastDoubleClick()) return;//快速点击控制

                    // Null user info means no login; the login screen opens and the claim is not
                    // resumed afterwards.
                    if (AppContext.getInstance().getUserInfo() == null) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {

                        getPromptly(couponList.get(position));
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * 获取立即领取的优惠券
     */
    private void getPromptly(Coupon coupon) {

        // Offline, only a toast appears; no dialog is shown and no request is made.
        if (!NetUtil.isNetworkConnected(context)) {
            CommonUtils.showToast(context, R.string.net_no);
        } else {
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(context, context.getString(R.string.loading));
            }
            progressDialog.show();

            // getUserInfo is read again here; the click handler only reaches this method after
            // checking it is non-null.
            String url = InterfaceMethod.MARKETING_GET_COUPON_PROMPTLY + "?activityId=" + coupon.activityId
                    + "&groupId=" + coupon.groupId + "&memberId=" + AppContext.getInstance().getUserInfo().getUserId() + "&memberMobile=" + AppContext.getInstance().getUserInfo().getPhone();
            HttpUtil.post(url, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (null != context) {
                        // Both callbacks dismiss the dialog before anything else, so it closes
                        // whatever the response holds.
                        progressDialog.dismiss();
                        // An empty body, or one that fails to parse as ErrorBean, ends here with
                        // no message to the user.
                        if (!TextUtils.isEmpty(responseString)) {
                            ErrorBean res = null;
                            try {
                                res = JSON.parseObject(responseString, ErrorBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (res != null) {
                                // Error code 400003004 gets the same two-button dialog as a
                                // success, showing the server's message and offering to open
                                // MyCouponActivity. Unlike the success dialog, its dismissal does
                                // not notify the listener.
                                if ("400003004".equals(res.code)) {
                                    NoticeDialogUtils.showCouponDialog(context, res.message, "确定", new NoticeDialogUtils.ClickCallBack() {
                                        @Override
                                        public void callBack() {

                                        }
                                    }, "去查看", new NoticeDialogUtils.ClickCallBack() {
                                        @Override
                                        public void callBack() {
                                            Intent intent = new Intent(context, MyCouponActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }, true, new NoticeDialogUtils.DismissCallBack() {
                                        @Override
                                        public void dismiss() {

                                        }
                                    });

                                } else {


                                    // Any other error code is handed to ErrorMessageUtils with the
                                    // raw body and a fallback text.
                                    ErrorMessageUtils.taostErrorMessage(context, responseString, "获取数据失败");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (null != context) {
                        progressDialog.dismiss();

                        // If parsing yields null or bindFlag is anything but 1, nothing more
                        // happens after the dialog is dismissed.
                        BindCoupon bindCoupon = ParserUtils.parser(responseString, BindCoupon.class);

                        if (bindCoupon != null && bindCoupon.bindFlag == 1) {

                            NoticeDialogUtils.showCouponDialog(context, "领取成功", "确定", new NoticeDialogUtils.ClickCallBack() {
                                @Override
                                public void callBack() {

                                }
                            }, "去查看", new NoticeDialogUtils.ClickCallBack() {
                                @Override
                                public void callBack() {
                                    Intent intent = new Intent(context, MyCouponActivity.class);
                                    context.startActivity(intent);
                                }
                            }, true, new NoticeDialogUtils.DismissCallBack() {
                                @Override
                                public void dismiss() {
                                    // Only dismissing the success dialog calls clickRefresh, so
                                    // the host hears only about claims that bound.
                                    if (listener != null) {
                                        listener.clickRefresh();
                                    }
                                }
                            });

                        }

                    }
                }
            });
        }
    }

    /**
     * Implemented by the host to learn that a claim succeeded and its dialog was closed.
     */
    public interface DialogClickListener {
        void clickRefresh();
    }

    /**
     * Holds one row's views so recycled rows skip the lookups.
     */
    class ViewHolder {
        TextView tv_amount;
        TextView tv_rule;
        TextView tv_limit;
        TextView tv_time_limit;
        Button tv_get_promptly;
        ImageView img_gift_none;
        TextView tv_symbol;

    }
}
