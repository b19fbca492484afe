/*
 * Shows the children of one module as grid cells with name, image, sale price and a fixed
 * struck-through price, and turns a tap into a navigation call plus an analytics event. The
 * adapter keeps the caller's list itself rather than a copy, and counts every child with no header
 * offset. getView reuses convertView but rebinds every field and the click listener, so a recycled
 * view never shows an earlier row's data. click turns the rule strings into ints and passes them
 * with the other routing fields to JumpFowardNewsUtils.jump.
 */
package com.quanoto.app.home.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.wbtech.ums.UmsAgent;

import java.util.List;

/**
 * 两行两列模板
 */
public class MainTemplet40Adapter extends BaseAdapter {

    Context context;
    /**
     * Same list object the caller passed; getCount reads its size on each call.
     */
    List<SubModuleIfno.Children> children;
    public MainTemplet40Adapter(Context context, List<SubModuleIfno.Children> children) {
        this.context = context;
        this.children = children;
    }

    @Override
    public int getCount() {
        return children.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.main_templet_40_item_layout, null);
        }
        ImageView iconIv = (ImageView) convertView.findViewById(R.id.iv);
        TextView titleTv = (TextView) convertView.findViewById(R.id.title);
        TextView sellTv = (TextView)convertView.findViewById(R.id.price_sell);
        TextView normalTv = (TextView)convertView.findViewById(R.id.price_normal);

        titleTv.setText(children.get(position).name);
        ImageLoaderManager.getInstance().displayImage(children.get(position).image,iconIv);
        sellTv.setText(children.get(position).price);
        // Same literal on every cell; it does not come from the child data.
        normalTv.setText("￥2500");
        // setFlags replaces the whole paint flag set with strike-through only.
        normalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //条目的点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured per bind, and the listener is set again on each
                // call, so a reused view opens the child it currently shows.
                click(children.get(position));
            }
        });
        return convertView;
    }
    /**
     * 子条目点击事件
     * @param children
     */
    private void click(SubModuleIfno.Children children) {
        // An empty or null string gives -1; "3" gives 3; non-numeric text makes Integer.valueOf
        // throw NumberFormatException, which is not caught here.
        int rule = TextUtils.isEmpty(children.rule) ? -1 : Integer.valueOf(children.rule);
        int ruleChiledType = TextUtils.isEmpty(children.RuleChildType) ? -1 : Integer.valueOf(children.RuleChildType);
        // The cast means the adapter must be built with an Activity context, otherwise a
        // ClassCastException is thrown on tap.
        JumpFowardNewsUtils.jump((Activity) context, rule, ruleChiledType, children.URL, children.name,children.skuid, children.groupid,children.skuKey,children.goodListId,children.CubeID);
        //打点
        UmsAgent.onEvent(context,"a_"+children.monitorPoint);
    }
}
