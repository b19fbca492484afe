/*
 * Builds a row of tappable spec labels inside a FlowLayout and turns a tap into a goods-detail
 * request. initView creates one TextView per HouseKeepingSpecList, tags it with its list position
 * and keeps it in viewList. The click handler passes that position to getUrl, which requests the
 * details for that spec's group and SKU. Only a successful response moves the highlight, through
 * resetSelect on the same viewList position, and hands the JSON on as a HouseKeepingEvent on the
 * default EventBus; a failure is only logged.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.bean.HouseKeepingEvent;
import com.quanoto.app.home.index.bean.HouseKeepingSpecList;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FlowTextView {
    private Context context;
    protected CustomProgressDialog dialog;
    private List<TextView> viewList;

    public FlowTextView(Context context){
        this.context = context;
    }

    public FlowLayout initView(FlowLayout mFlowLayout, final List<HouseKeepingSpecList> list) {
        // viewList is rebuilt on every call, so resetSelect only reaches the labels from the
        // latest initView; i is both the view's tag and its position in viewList.
        viewList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            TextView tv = new TextView(context);
            tv.setText(list.get(i).getSpecValueName());
            tv.setTag(i);
            tv.setPadding(10,0,10,0);
            tv.setTextSize(12);
            if (list.get(i).isChecked()){
                tv.setBackgroundResource(R.drawable.shape_standard_select);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tv.setBackgroundResource(R.drawable.shape_standard_defult);
                tv.setTextColor(Color.parseColor("#666666"));
            }
            // Minimum size is given in dp, e.g. 50dp at density 3.0 gives 150.5, cast to 150 px.
            tv.setMinWidth(dip2px(context, 50));
            tv.setMinHeight(dip2px(context, 25));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the list position set above, so it indexes both list and
                    // viewList.
                    final int k = (Integer) v.getTag();
                    getUrl(k,list);
                }
            });
            viewList.add(tv);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip2px(context, 25));
            // The first label sits flush, and each later one gets a 20 px left gap that is not
            // converted from dp.
            if (i==0){
                lp.setMargins(0,0,0,0);
            } else {
                lp.setMargins(20,0,0,0);
            }
            mFlowLayout.addView(tv, lp);
        }
        return mFlowLayout;
    }

    public static float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale + 0.5f);
    }

    /**
     * Adds 0.5 before the int cast so the result rounds to the nearest pixel, e.g. 25dp at density
     * 1.5 gives 37.5 + 0.5 = 38.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Paints every label unselected, then only label j selected, so exactly one stays highlighted;
     * j must be a valid viewList index.
     */
    private void resetSelect(int j){
        for (int i=0;i<viewList.size();i++){
            viewList.get(i).setTextColor(Color.parseColor("#666666"));
            viewList.get(i).setBackgroundResource(R.drawable.shape_standard_defult);
        }
        viewList.get(j).setTextColor(Color.parseColor("#FFFFFF"));
        viewList.get(j).setBackgroundResource(R.drawable.shape_standard_select);
    }

    private void getUrl(final int tag, final List<HouseKeepingSpecList> list){
        String url = InterfaceMethod.GOODS_DETAILS_URL+list.get(tag).getGroupId()+"/"+list.get(tag).getSkuId();
        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The highlight changes only here, so a tap whose request fails leaves the
                // previous selection shown.
                resetSelect(tag);
                LogUtils.e("onSuccess--statusCode-->" + statusCode);
                LogUtils.e("response-->" + response.toString());
                HouseKeepingEvent mHouseKeepingEvent = new HouseKeepingEvent();
                mHouseKeepingEvent.setResponse(response);
                EventBus.getDefault().post(mHouseKeepingEvent);
            }

            @Override
            public void onFailure (int statusCode, Header[]headers, Throwable
            throwable, JSONObject errorResponse){
                LogUtils.e("onFailure--statusCode-->" + statusCode);
            }
        });
    }

    /**
     * The dialog is created on the first call and reused afterwards.
     */
    public void showLoading() {
        if (dialog == null)
            dialog = new CustomProgressDialog(context, "正在加载中...");

        dialog.show();
    }

    /**
     * Needs showLoading to have created dialog first; an error body, when present, is shown
     * through ErrorMessageUtils.
     */
    public void loadingDismiss(JSONObject errorResponse) {
        dialog.dismiss();
        if (errorResponse != null)
            ErrorMessageUtils.taostErrorMessage(context, errorResponse);
    }
}
