/*
 * Fills coupon list rows from MemberUserdCoupon objects and styles each row by the type passed to
 * setData. getView reuses rows through ViewHolder, then branches on lineFlag. Rows with "0" get a
 * right arrow and no number or tips. Other rows show the coupon number, plus an expand arrow when
 * a description exists. The expand arrow flips isExpand on the coupon itself and redraws only that
 * row's tips. Tapping a row while type is 1 and lineFlag is not "1" opens
 * AppliancesUseCouponsActivity with the coupon's id.
 */
package com.quanoto.app.home.marketing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancesUseCouponsActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.marketing.bean.MemberUserdCoupon;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter{

    /**
     * Used to inflate rows, read colours and drawables, and start the activity from the row click
     * listener.
     */
    private Context context;
    /**
     * Held by reference without copying; getCount treats null as empty, while getView indexes it
     * directly by position.
     */
    private List<MemberUserdCoupon> list;
    /**
     * Read by setTopImg for colouring, and read again by the row click listener at click time, so
     * a later setData changes what an existing row's click does.
     */
    private int type;

    public MyCouponAdapter(Context context) {
        this.context = context;
    }

    /**
     *
     * @param list       数据源
     * @param type       分类 1未使用, 2已使用, 3已过期
     */
    public void setData(List<MemberUserdCoupon> list,int type) {
        this.list = list;
        this.type = type;
        // Rebinds every visible row, so both the new list and the new colouring for type take
        // effect.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never called before setData.
        return null == list ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Views are inflated and looked up only for a new row; a recycled row gets its holder back
        // from the tag set below.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_my_coupon_layout, null);
            viewHolder.tv_symbol = (TextView) convertView.findViewById(R.id.tv_symbol);
            viewHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            viewHolder.tv_zhe = (TextView) convertView.findViewById(R.id.tv_zhe);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_classfy_type = (TextView) convertView.findViewById(R.id.tv_classfy_type);
            viewHolder.tv_time_limit = (TextView) convertView.findViewById(R.id.tv_time_limit);
            viewHolder.tv_reduce_rule = (TextView) convertView.findViewById(R.id.tv_reduce_rule);
            viewHolder.number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tips = (TextView) convertView.findViewById(R.id.tv_tips);
            viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);

            viewHolder.close_or_expand = (ImageView) convertView.findViewById(R.id.close_or_expand);
            viewHolder.line = (ImageView) convertView.findViewById(R.id.line);
            viewHolder.coupon_state = (ImageView) convertView.findViewById(R.id.coupon_state);

            viewHolder.re_tips = (RelativeLayout) convertView.findViewById(R.id.re_tips);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The expand arrow's listener reads the coupon back from this tag, so rebinding a recycled
        // row points its arrow at the current coupon.
        viewHolder.close_or_expand.setTag(list.get(position));

        //1.金额
        viewHolder.tv_amount.setText(list.get(position).groupValue + "");

        //2.线上/线下
        setOnOrOffLineTogle(position, viewHolder);

        //3.是否展开
        setExpandOrClosedListener(viewHolder, list.get(position));
        // Must run after setOnOrOffLineTogle, which makes re_tips visible for every non-"0" row;
        // this call hides it again unless the coupon is expanded.
        setExpandOrClosedSrc(viewHolder, list.get(position));

        //4.是满减券还是满折券

        if (1 == list.get(position).groupType) {
            // A groupType of 1 shows tv_symbol and hides tv_zhe; any other value makes tv_symbol
            // INVISIBLE, so it keeps its space, and shows tv_zhe.
            viewHolder.tv_symbol.setVisibility(View.VISIBLE);
            viewHolder.tv_zhe.setVisibility(View.GONE);
            viewHolder.tv_type.setText("(满减券)");
        } else {
            viewHolder.tv_symbol.setVisibility(View.INVISIBLE);
            viewHolder.tv_zhe.setVisibility(View.VISIBLE);
            viewHolder.tv_type.setText("(满折券)");
        }


        //5.分类

        String tag = list.get(position).couponTag;

        //1.防止部分标题太长
        if(null != tag && tag.length() > 12){
            // Keeps at most 12 characters: a 15-character tag shows its first 12, and a null tag
            // reaches setText as null.
            tag = tag.substring(0, 12);
        }

        viewHolder.tv_classfy_type.setText(tag);


        //6.满哪些优惠
        viewHolder.tv_reduce_rule.setText("满" + list.get(position).useLimitAmount + "元使用");

        //7.拼接有效期限的字段
        try {
            // Keeps the first 10 characters of startTime and endTime; if either is null or shorter
            // than 10, the exception is caught below and this label is not updated.
            viewHolder.tv_time_limit.setText("有效期: " + list.get(position).startTime.substring(0,10) + "至" + list.get(position).endTime.substring(0,10));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //8.处理顶部颜色和图标
        setTopImg(viewHolder);

        //点击到电器商场立即使用
        viewHolder.ll_content.setTag(list.get(position));
        // A fresh listener is attached on every bind and reads its coupon from the view tag at
        // click time, not from the position captured here.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MemberUserdCoupon userdCoupon = (MemberUserdCoupon) v.getTag();

                if(userdCoupon.couponId != null){

                    // Navigates only on type 1 and when lineFlag is not "1"; a null lineFlag
                    // therefore also navigates, while a "1" row does nothing on tap.
                    if(1 == type && !"1".equals(userdCoupon.lineFlag)){
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.Tag.String_Tag,userdCoupon.couponId);
                        context.startActivity(new Intent(context,AppliancesUseCouponsActivity.class).putExtras(bundle));
                    }
                }

            }
        });

        return convertView;
    }

    /**
     * 线上线下切换
     * @param position    在数据中的位置
     * @param viewHolder   视图对象
     */
    private void setOnOrOffLineTogle(int position, ViewHolder viewHolder) {
        // Only the exact string "0" takes this branch; null or any other value is handled as
        // offline.
        if("0".equals(list.get(position).lineFlag)){ // 线上

            viewHolder.number.setVisibility(View.GONE);
            viewHolder.re_tips.setVisibility(View.GONE);
            viewHolder.close_or_expand.setVisibility(View.GONE);

            //右边显示小箭头可以点击立即使用
            Drawable right = context.getResources().getDrawable(R.mipmap.icon_right_arrow);
            // setCompoundDrawables draws using the drawable's current bounds, so they are set to
            // its intrinsic size first or the arrow would have no size.
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
            viewHolder.tv_classfy_type.setCompoundDrawables(null, null, right,null);

        }else{  // 线下

            viewHolder.number.setVisibility(View.VISIBLE);
            viewHolder.re_tips.setVisibility(View.VISIBLE);

            //编号
            viewHolder.number.setText("编    号: " + list.get(position).couponId);

            //处理右侧引导标识
            viewHolder.tv_classfy_type.setCompoundDrawables(null, null, null, null);

            //3.是否显示展开和关闭的箭头
            if(TextUtils.isEmpty(list.get(position).couponGroupDescription)){
                // TextUtils.isEmpty treats null and "" alike, so a coupon without a description
                // never shows the expand arrow.
                viewHolder.close_or_expand.setVisibility(View.GONE);

            }else{
                viewHolder.close_or_expand.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理顶部颜色和图标
     * @param viewHolder   视图对象
     */
    private void setTopImg(ViewHolder viewHolder) {
        switch (type) {
            // Type 1: red symbol, amount and type label, dark text, the coloured top line, and no
            // state badge.
            case 1:
                //控件颜色
                viewHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.color_ff575d));
                viewHolder.tv_amount.setTextColor(context.getResources().getColor(R.color.color_ff575d));
                viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.color_ff575d));

                //文字颜色
                viewHolder.tv_reduce_rule.setTextColor(context.getResources().getColor(R.color.color_333333));
                viewHolder.tv_classfy_type.setTextColor(context.getResources().getColor(R.color.color_333333));

                viewHolder.number.setTextColor(context.getResources().getColor(R.color.color_666666));
                viewHolder.tv_time_limit.setTextColor(context.getResources().getColor(R.color.color_666666));
                viewHolder.tips.setTextColor(context.getResources().getColor(R.color.color_666666));

                //顶部背景图
                viewHolder.line.setBackgroundResource(R.mipmap.bg_my_coupon_line_top);

                //标签图标
                viewHolder.coupon_state.setVisibility(View.GONE);

                break;
            // Types 2 and 3 share the grey styling and differ only in the badge image, which is
            // set after setGrayOrLight has made the badge visible.
            case 2:
                //灰色
                setGrayOrLight(viewHolder);

                //标签图标
                viewHolder.coupon_state.setImageResource(R.mipmap.icon_coupon_used);

                break;
            case 3:
                //灰色
                setGrayOrLight(viewHolder);

                //标签图标
                viewHolder.coupon_state.setImageResource(R.mipmap.icon_coupon_outdate);

                break;
            default:
                break;
        }
    }

    /**
     * Greys every text view and the top line and shows the badge; the caller chooses the badge
     * image.
     */
    private void setGrayOrLight(ViewHolder viewHolder) {
        //控件颜色
        viewHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.color_cccccc));
        viewHolder.tv_amount.setTextColor(context.getResources().getColor(R.color.color_cccccc));
        viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.color_cccccc));

        //文字颜色
        viewHolder.tv_reduce_rule.setTextColor(context.getResources().getColor(R.color.color_cccccc));

        viewHolder.number.setTextColor(context.getResources().getColor(R.color.color_cccccc));
        viewHolder.tv_time_limit.setTextColor(context.getResources().getColor(R.color.color_cccccc));
        viewHolder.tips.setTextColor(context.getResources().getColor(R.color.color_cccccc));
        viewHolder.tv_amount.setTextColor(context.getResources().getColor(R.color.color_cccccc));
        viewHolder.tv_classfy_type.setTextColor(context.getResources().getColor(R.color.color_cccccc));

        //顶部背景图
        viewHolder.line.setBackgroundResource(R.mipmap.bg_my_coupon_line_top_gray);

        //标签图标
        viewHolder.coupon_state.setVisibility(View.VISIBLE);
    }


    private void setExpandOrClosedListener(final ViewHolder viewHolder, final MemberUserdCoupon memberUserdCoupon) {
        // The listener is attached only for non-"0" rows, which are also the only rows whose arrow
        // setOnOrOffLineTogle can show.
        if(!"0".equals(memberUserdCoupon.lineFlag)) {

            viewHolder.close_or_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberUserdCoupon userdCoupon = (MemberUserdCoupon) v.getTag();
                    if (null != userdCoupon) {
                        // The flag lives on the model object, so the state survives when the row
                        // is recycled and rebound. Only this row's holder is redrawn; there is no
                        // notifyDataSetChanged.
                        userdCoupon.isExpand = !userdCoupon.isExpand;
                        setExpandOrClosedSrc(viewHolder, userdCoupon);
                    }
                }
            });
        }

    }

    /**
     * 展开关闭
     */
    private void setExpandOrClosedSrc(ViewHolder viewHolder, MemberUserdCoupon memberUserdCoupon) {
        // Rows with "0" are skipped, so their re_tips stays hidden as set in setOnOrOffLineTogle.
        if(!"0".equals(memberUserdCoupon.lineFlag)) { // 控制右上角的按钮，因为线上下的位置不同
            if (memberUserdCoupon.isExpand) {
                viewHolder.close_or_expand.setImageResource(R.mipmap.icon_intro_closed);

                viewHolder.re_tips.setVisibility(View.VISIBLE);
                // The description is put into tips only when the row is expanded.
                viewHolder.tips.setText(memberUserdCoupon.couponGroupDescription);

            } else {
                viewHolder.close_or_expand.setImageResource(R.mipmap.icon_intro_expand);
                viewHolder.re_tips.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated and stored as its tag, so
     * reused rows skip findViewById.
     */
    class ViewHolder{
        ImageView close_or_expand, line;
        ImageView coupon_state;

        RelativeLayout re_tips;

        TextView tv_symbol;
        TextView tv_amount;
        TextView tv_type;
        TextView tv_classfy_type;

        TextView tv_reduce_rule;
        TextView tv_time_limit;
        TextView tv_zhe;
        TextView number;
        TextView tips;

        LinearLayout ll_content;
    }

}
