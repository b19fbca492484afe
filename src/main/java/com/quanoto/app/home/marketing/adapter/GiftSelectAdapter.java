/*
 * Shows a member's coupons as checkable rows and limits selection by activity. Each coupon's
 * isSelect flag holds its own state, and activityIdList records the activity ids of coupons
 * selected through clicks. A checkbox click updates both, then redraws the list. Rows are inflated
 * once and their views are filled through ButterKnife in ViewHolder.
 */
package com.quanoto.app.home.marketing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.marketing.bean.MemberUserdCoupon;
import com.quanoto.app.home.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券数据适配器
 */
public class GiftSelectAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount and getItem work before setData is called.
     */
    private List<MemberUserdCoupon> date = new ArrayList<>();
    /**
     * Shared by every row's click handler; setData does not reset it.
     */
    private List<String> activityIdList = new ArrayList<>();

    public GiftSelectAdapter(Context context) {
        this.context = context;

    }

    /**
     * Clears the current list, then keeps the given list by reference.
     */
    public void setData(List<MemberUserdCoupon> list) {
        date.clear();
        date = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return date.size();

    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gift_select, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MemberUserdCoupon coupon = (MemberUserdCoupon) getItem(position);
        // groupType 1 is labelled 满减券; any other value gets 满折券.
        if (coupon.groupType == 1) {
            viewHolder.tv_type.setText("满减券");
        } else {
            viewHolder.tv_type.setText("满折券");
        }

        viewHolder.check_box.setChecked(coupon.isSelect);
        // The coupon is stored on the checkbox so the click reads the coupon the row shows now,
        // not the one it showed when the listener was made.
        viewHolder.check_box.setTag(coupon);
        viewHolder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MemberUserdCoupon clickCoupon = (MemberUserdCoupon) v.getTag();
                if (clickCoupon.isSelect == true) {
                    // remove(Object) drops only the first equal id, which matches the single entry
                    // added on selection.
                    activityIdList.remove(clickCoupon.activityId);
                    clickCoupon.isSelect = false;
                } else {
                    // When a coupon with the same activityId is already selected, selection is
                    // refused with a toast and the flag stays false.
                    if (activityIdList.contains(clickCoupon.activityId)) {
                        Utils.showToast("已有同类优惠券，请选择其它");

                    } else {

                        activityIdList.add(clickCoupon.activityId);
                        clickCoupon.isSelect = true;
                    }
                }

                // The CheckBox toggles itself on click; redrawing resets every box to its coupon's
                // isSelect flag, which also unchecks a refused selection.
                notifyDataSetChanged();
            }
        });


        viewHolder.tv_classfy_type.setText(date.get(position).couponTag);
        viewHolder.tv_amount.setText(date.get(position).groupValue + "");
        viewHolder.tv_reduce_rule.setText("满" + date.get(position).useLimitAmount + "元使用");

        try {
            // Keeps the first ten characters of each use time, joined by "-". A null or shorter
            // value throws, is printed, and the row keeps its previous text.
            viewHolder.tv_time_limit.setText("有效期:" + date.get(position).startUseTime.substring(0, 10) + "-" + date.get(position).endUseTime.substring(0, 10));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Fields are package-visible so the binder class can assign them.
     */
    public class ViewHolder {
        View view;
        @Bind(R.id.check_box)
        CheckBox check_box;
        @Bind(R.id.tv_symbol)
        TextView tv_symbol;
        @Bind(R.id.tv_amount)
        TextView tv_amount;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_classfy_type)
        TextView tv_classfy_type;
        @Bind(R.id.tv_reduce_rule)
        TextView tv_reduce_rule;
        @Bind(R.id.tv_time_limit)
        TextView tv_time_limit;

        /**
         * 构造 ViewHolder
         */
        public ViewHolder(View view) {
            this.view = view;
            // Fills the @Bind fields by looking up each id in the row view.
            ButterKnife.bind(this, view);
        }
    }
}
