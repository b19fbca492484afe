/*
 * Shows a grid of spec values with one cell drawn as selected, starting at the first value whose
 * isShow is 0. Tapping a cell shows loading and requests goods details for that cell's group and
 * SKU. On success the JSON response is posted on the default EventBus as a HouseKeepingEvent.
 * BaseGridAdapter supplies selectIndex, the style helpers, the loading calls and the rest of the
 * click handling.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.adapter.BaseGridAdapter;
import com.quanoto.app.home.index.bean.HouseKeepingEvent;
import com.quanoto.app.home.index.bean.HouseKeepingSpecList;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

public class StandardGridAdapter extends BaseGridAdapter<HouseKeepingSpecList> {

    public StandardGridAdapter(Context context, List<HouseKeepingSpecList> list) {
        super(context, list);
        // The entry order matches the select codes that getView passes: 0 for the cell at
        // selectIndex and 1 for every other cell.
        backRes = new int[]{R.drawable.shape_standard_select, R.drawable.shape_standard_defult};
        textRes = new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#666666")};
    }

    @Override
    public void setUpSelectIndex(List<HouseKeepingSpecList> list) {
        // The loop runs only while selectIndex is -1 and stops at the first item whose isShow is
        // 0. For example, isShow values 1, 0, 0 give selectIndex 1. If no item has isShow 0,
        // selectIndex stays -1.
        for (int i = 0; selectIndex == -1 && i < list.size(); i++) {
            selectIndex = list.get(i).getIsShow() == 0 ? i : -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on each call. setUp either inflates the layout or copies the views
        // from the holder stored in the recycled view's tag.
        ViewHolder vh = new ViewHolder();
        convertView = vh.setUp(convertView);
        LogUtils.e("i-->" + position);
        vh.standard = (TextView) convertView.findViewById(R.id.standard);
        // onClick reads this position tag to find which list item to request.
        vh.standard.setTag(position);
        vh.standard.setText(list.get(position).getSpecValueName());
        vh.standard.setOnClickListener(this);
        int select = selectIndex == position ? 0 : 1;
        setViewBackgroundSelect(vh.standard, select);
        setViewTextSelect(vh.standard, select);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        showLoading();
        // The URL is GOODS_DETAILS_URL, then the tapped item's groupId, a slash, and its skuId.
        String url = InterfaceMethod.GOODS_DETAILS_URL + list.get((Integer) v.getTag()).getGroupId() + "/" + list.get((Integer) v.getTag()).getSkuId();
        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                loadingDismiss(null);
                LogUtils.e("onSuccess--statusCode-->" + statusCode);
                LogUtils.e("response-->" + response.toString());
                HouseKeepingEvent event = new HouseKeepingEvent();
                event.setResponse(response);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                LogUtils.e("onFailure--statusCode-->" + statusCode);
                // Only the failure path passes a response body to loadingDismiss. The success path
                // passes null and then posts the response.
                loadingDismiss(errorResponse);
            }
        });
        // The base click handling runs right after the request is handed to HttpUtil.
        super.onClick(v);
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView standard;

        @Override
        public View setUp(View convertView) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.view_grid_standard, null);
                standard = (TextView) convertView.findViewById(R.id.standard);
                convertView.setTag(ViewHolder.this);
            } else {
                ViewHolder vh = (ViewHolder) convertView.getTag();
                standard = vh.standard;
            }
            return convertView;
        }
    }
}
