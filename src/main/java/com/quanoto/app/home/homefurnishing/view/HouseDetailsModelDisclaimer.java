/*
 * Frame layout holding one gray 12sp text view with a fixed disclaimer and 15dp padding on every
 * side.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 新房详情页底部的免责声明
 */
public class HouseDetailsModelDisclaimer extends FrameLayout {

    public HouseDetailsModelDisclaimer(Context context) {
        super(context);
        // Converts dp to pixels and truncates: density 2.0 gives 30 px, density 1.5 gives 22 px.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(context);
        tv.setText("免责声明：本页面楼盘信息仅供参考，最终以开发商公示及政府部门审批的信息为准。");
        // setTextSize with one argument uses sp units.
        tv.setTextSize(12);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setPadding(pad, pad, pad, pad);
        addView(tv);
    }
}
