/*
 * Shows an apartment list inside a house detail page and sets up its call and chat buttons. On
 * creation it reads a JSON argument, extracts groupId and requests the list from the server. On
 * success it keeps the raw JSON, parses it into NewApartment items, and wires the list, item
 * clicks and bottom buttons. A tap opens a detail activity with the whole JSON and the chosen
 * index, while call and chat only post bus events. Button visibility is read from
 * HouseDetailsFragment's static dmb at the moment the list loads.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomeFurnishingNewApartmentDetailActivity;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingNewApartmentAdapter;
import com.quanoto.app.home.homefurnishing.bean.NewApartment;
import com.quanoto.app.home.homefurnishing.bean.SamePriceOrNearby;
import com.quanoto.app.home.homefurnishing.fragment.HouseDetailsFragment;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseDetailsApartment extends NetStateBaseFragment {
    @Bind(R.id.pullScrollView)
    HorizontalScrollView mScrollView;
    @Bind(R.id.pListView)
    PullToRefreshListView mListview;
    @Bind(R.id.ll_container)
    LinearLayout mContainer;

    @Bind(R.id.call)
    Button mCall;
    @Bind(R.id.chat)
    Button mChat;

    Context mContext;
    String[] arr = {"全部（18）", "二居（12）", "三居（22）"};
    List<TextView> mTabs = new ArrayList<>();

    HomefurnishingNewApartmentAdapter lead_houseAdapter;
    private String groupId;
    SamePriceOrNearby samePriceOrNearby;

    public List<NewApartment> data = new ArrayList<>();
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_house_aparment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Binding comes first because setNetViewGroup and all later code use the bound views.
        ButterKnife.bind(this,view);
        setNetViewGroup(mContainer);
        mContext=getActivity();

        Bundle buddle = getArguments();
        // With no arguments nothing is requested and the list stays empty.
        if (buddle != null) {
            try {
                // The argument is a JSON object string. A missing or unparsable groupId is logged
                // and skips loadInfo, but the analytics event below is still sent.
                String json = buddle.getString(Constants.Tag.String_Tag);
                groupId = new JSONObject(json).getString("groupId");
                loadInfo();

            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
            UmsAgent.onEvent(mContext, "A_XF_XQ_AN_1_0003");
        }
    }

    /**
     * Raw response kept so an item tap can hand the whole list to the detail activity.
     */
    private String json;

    private void loadInfo(){
        String url= InterfaceMethod.DETAILS_HOUSE_TYPE+groupId;
        HttpUtil.get(url, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // A null array leaves the views unwired, but event 41 is still posted either way.
                if(response!=null){
                    json=response.toString();
                    data = JSON.parseArray(json, NewApartment.class);
                    initViewEvents();
                    netStateSuccess();
                }
                EventBus.getDefault().post(new EventBusCenter(41));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                EventBus.getDefault().post(new EventBusCenter(48));
                netStateFail(2);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void refreshNet() {

    }

    /**
     * Runs only after a successful load, so data already holds the parsed items when the adapter
     * is built.
     */
    private void initViewEvents() {
        mCall.setOnClickListener(mClickListener);
        mChat.setOnClickListener(mClickListener);


        lead_houseAdapter = new HomefurnishingNewApartmentAdapter(mContext, data, "");
        mListview.setAdapter(lead_houseAdapter);
        // Pull-to-refresh is disabled, so the list behaves as a plain list.
        mListview.setMode(PullToRefreshBase.Mode.DISABLED);
        lead_houseAdapter.notifyDataSetChanged();

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag, json);
                // The position is shifted down by one, so position 1 is sent as index 0 into the
                // JSON array.
                bundle.putInt("index", position - 1);
                mContext.startActivity(new Intent(mContext, HomeFurnishingNewApartmentDetailActivity.class)
                        .putExtras(bundle));
            }
        });

        initBottom();
    }

    /**
     * Call and chat only post bus events, and the actual handling is left to whoever receives
     * them.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.call:
                    EventBus.getDefault().post(new EventBusCenter<>(50));
                    break;
                case R.id.chat:
                    jumpH5();
                    break;
            }
        }
    };


    private void jumpH5(){
        EventBus.getDefault().post(new EventBusCenter(71));
    }

    private void initBottom(){
        // Chat is shown and call hidden when isSouFang is "1" ignoring case, or when isSouFang is
        // null and bizCode is "xf".
        if((HouseDetailsFragment.dmb!=null&&"1".equalsIgnoreCase(HouseDetailsFragment.dmb.isSouFang))
                || (HouseDetailsFragment.dmb!=null&&HouseDetailsFragment.dmb.isSouFang==null&&"xf".equalsIgnoreCase(HouseDetailsFragment.dmb.bizCode))){
            mCall.setVisibility(View.GONE);
            mChat.setVisibility(View.VISIBLE);
        }else {
            mCall.setVisibility(View.VISIBLE);
            if(HouseDetailsFragment.dmb!=null&&"xf".equalsIgnoreCase(HouseDetailsFragment.dmb.bizCode))
                mChat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

}
