/*
 * Shows a list of related houses under a heading chosen from mBzid and mType. When JSON is given
 * to the constructor, it parses the list locally and shows it in the AutoListView. Without JSON,
 * it fetches the list from DETAILS_SAME_PRICE_SOURCE, shows it in the plain ListView and hides the
 * divider, the line and the ll_area row. Both paths hand the list to one shared adapter along with
 * a flag derived from mBzid. Tapping an item opens ProductDetailsActivity for that house; tapping
 * the ll_area row opens SamePriceOrSourceActivity and records a UmsAgent event.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.SamePriceOrSourceActivity;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingSamePriceOrSourceAdapter;
import com.quanoto.app.home.homefurnishing.bean.SamePriceOrNearby;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.AutoListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class HouseDetailsModelSamePrice extends BaseModel {
    @Bind(R.id.near_listView)
    AutoListView mListView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_area)
    RelativeLayout mLlPrice;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.line)
    View mline;
    @Bind(R.id.name)
    TextView mName;

    /**
     * Created in initViewEvents and shared by whichever list is visible; init needs it to exist
     * before setData is called.
     */
    HomefurnishingSamePriceOrSourceAdapter mAdapter;
    /**
     * Set either by the local parse or by the network response; item clicks read it, so clicks
     * before data arrives do nothing.
     */
    SamePriceOrNearby samePriceOrNearby;
    Context mContext;
    private String mSkuId;
    private String mGroupId;
    private String mJson;
    private String mBzid;
    private String mType;
    /**
     * Stays "" when mBzid matches none of "xf", "esf" or "zf", which gives an empty heading.
     */
    String title = "";
    /**
     * Set only by the constructor that takes num; when it is empty, the request URL has no num
     * query.
     */
    private String mNum;


    public HouseDetailsModelSamePrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * No JSON is given, so init takes the network path.
     */
    public HouseDetailsModelSamePrice(Context context, String num, String bzid, String type, String skuId, String groupId) {
        super(context);
        mSkuId = skuId;
        mGroupId = groupId;
        mType = type;
        mNum = num;
        mBzid = bzid;
        mContext = context;
        init(context);

    }

    /**
     * Supplies JSON, so init parses it and shows the AutoListView.
     */
    public HouseDetailsModelSamePrice(Context context, String json, String bzid, String type, String skuId, String groupId, String num) {
        super(context);
        mContext = context;
        mJson = json;
        mBzid = bzid;
        mType = type;
        mSkuId = skuId;
        mGroupId = groupId;
        init(context);
    }

    /**
     * initViewEvents must run first because it creates mAdapter and picks the visible list. mBzid
     * and mType are compared with equalsIgnoreCase, so both must be non-null. On the JSON path,
     * exceptions from parsing or the adapter are logged, and the layout is added either way.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.homefurnishing_details_same_area_price, null);
        ButterKnife.bind(this, view);
        initViewEvents(context);
        if (TextUtils.isEmpty(mJson)) {
            getData();
        } else {
            try {
                samePriceOrNearby = ParserUtils.parser(mJson, SamePriceOrNearby.class);
                // An empty list hides this whole view; a null list leaves it showing with an empty
                // adapter.
                if (samePriceOrNearby.houseList!=null){
                    if (samePriceOrNearby.houseList.size() == 0) {
                        setVisibility(GONE);
                    } else {

                        // Flag mapping: "xf" gives "0", "esf" gives "1", and anything else,
                        // including "zf", gives "2".
                        if (mBzid.equalsIgnoreCase("xf")) {
                            mAdapter.setData(samePriceOrNearby.houseList, "0");
                        } else if (mBzid.equalsIgnoreCase("esf")) {
                            mAdapter.setData(samePriceOrNearby.houseList, "1");
                        } else {
                            mAdapter.setData(samePriceOrNearby.houseList, "2");
                        }
                    }
                }

            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
        addView(view);
    }

    /**
     * The network path hides the row that leads to the full list, along with its divider and line.
     */
    private void getData() {
        mDivider.setVisibility(GONE);
        mline.setVisibility(GONE);
        mLlPrice.setVisibility(GONE);
        String url = "";
        // With groupId "g1", skuId "s1", type "price" and num "5", the URL is
        // DETAILS_SAME_PRICE_SOURCE + "g1/s1/price?num=5"; without num the query is left off.
        if (TextUtils.isEmpty(mNum)) {
            url = InterfaceMethod.DETAILS_SAME_PRICE_SOURCE + mGroupId + "/" + mSkuId + "/" + mType;
        } else {
            url = InterfaceMethod.DETAILS_SAME_PRICE_SOURCE + mGroupId + "/" + mSkuId + "/" + mType + "?num=" + mNum;
        }

        // The request is asynchronous, so the list fills after init returns; the handler writes
        // samePriceOrNearby, which item clicks read.
        HttpUtil.get(url, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                // Posted before parsing, so it is sent on every successful response, whatever the
                // body holds.
                EventBus.getDefault().post(new EventBusCenter<Integer>(51));
                samePriceOrNearby = ParserUtils.parser(jsonObject.toString(), SamePriceOrNearby.class);
                if (samePriceOrNearby != null) {
                    if (samePriceOrNearby.houseList != null) {
                        // Unlike the JSON path, an empty list is not hidden here; it is passed to
                        // the adapter as is.
                        if (mBzid.equalsIgnoreCase("xf")) {
                            mAdapter.setData(samePriceOrNearby.houseList, "0");
                        } else if (mBzid.equalsIgnoreCase("esf")) {
                            mAdapter.setData(samePriceOrNearby.houseList, "1");
                        } else {
                            mAdapter.setData(samePriceOrNearby.houseList, "2");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(i, headers, throwable, errorResponse);
            }
        });
    }

    private void initViewEvents(final Context context) {
        mAdapter = new HomefurnishingSamePriceOrSourceAdapter(context);
        // Exactly one list is shown and given the adapter: the plain ListView for network data, or
        // the AutoListView for supplied JSON.
        if (TextUtils.isEmpty(mJson)) {
            listView.setAdapter(mAdapter);
            listView.setVisibility(VISIBLE);
            mListView.setVisibility(GONE);
        } else {
            mListView.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
            mListView.setAdapter(mAdapter);
        }


        // A type of "source" picks the first heading of each pair and any other type picks the
        // second; "esf" and "zf" share the same pair.
        if (mBzid.equalsIgnoreCase("xf")) {
            if (mType.equalsIgnoreCase("source")) {
                title = "邻近楼盘推荐";
            } else {
                title = "同价位楼盘推荐";
            }
        } else if (mBzid.equalsIgnoreCase("esf")) {
            if (mType.equalsIgnoreCase("source")) {
                title = "同小区房源推荐";
            } else {
                title = "同价位房源推荐";
            }
        } else if (mBzid.equalsIgnoreCase("zf")) {
            if (mType.equalsIgnoreCase("source")) {
                title = "同小区房源推荐";
            } else {
                title = "同价位房源推荐";
            }
        }
        mName.setText(title);

        // Both listeners behave the same, and only one list is visible at a time. Position i
        // indexes houseList directly, which relies on the adapter showing houseList in the same
        // order.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (samePriceOrNearby != null) {
                    if (samePriceOrNearby.houseList != null) {
                        // If the list is empty, the whole view is hidden instead of a detail page
                        // being opened.
                        if (samePriceOrNearby.houseList.size() == 0) {
                            setVisibility(GONE);
                        } else {
                            Bundle bundle = new Bundle();
                            // The house's id is passed as the group id, together with its skuId.
                            bundle.putString(Constants.Tag.String_Tag_GroupId, samePriceOrNearby.houseList.get(i).id);
                            bundle.putString(Constants.Tag.String_Tag_SkuId, samePriceOrNearby.houseList.get(i).skuId);
                            context.startActivity(new Intent(context, ProductDetailsActivity.class).putExtras(bundle));
                        }
                    } else {

                        setVisibility(GONE);
                    }


                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (samePriceOrNearby != null) {
                    if (samePriceOrNearby.houseList != null) {
                        if (samePriceOrNearby.houseList.size() == 0) {
                            setVisibility(GONE);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.Tag.String_Tag_GroupId, samePriceOrNearby.houseList.get(i).id);
                            bundle.putString(Constants.Tag.String_Tag_SkuId, samePriceOrNearby.houseList.get(i).skuId);
                            context.startActivity(new Intent(context, ProductDetailsActivity.class).putExtras(bundle));
                        }
                    } else {

                        setVisibility(GONE);
                    }

                }
            }
        });

        // Passes this view's own type, heading, ids and mBzid so the full-list activity can show
        // the same kind of list; the event is recorded after the activity is started.
        mLlPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag, mType);
                bundle.putString(Constants.Tag.String_Tag_Another, title);
                bundle.putString(Constants.Tag.String_Tag_GroupId, mGroupId);
                bundle.putString(Constants.Tag.String_Tag_SkuId, mSkuId);
                bundle.putString(Constants.Tag.String_Tag_Three, mBzid);
                mContext.startActivity(new Intent(mContext, SamePriceOrSourceActivity.class).putExtras(bundle));
                combubCount();
            }
        });


    }

    /**
     * Empty; content comes only from construction and the network request.
     */
    @Override
    public void refreshUi(String json) {
    }


    /**
     * Records one UmsAgent event chosen by mBzid and by whether mType is "source"; an mBzid other
     * than "xf", "esf" or "zf" records nothing.
     */
    private void combubCount() {
        if (mBzid.equalsIgnoreCase("xf")) {
            if (mType.equalsIgnoreCase("source")) {
                UmsAgent.onEvent(mContext, "A_XF_XQ_AN_8_0015");
            } else {
                UmsAgent.onEvent(mContext, "A_XF_XQ_AN_7_0014");
            }

        } else if (mBzid.equalsIgnoreCase("esf")) {
            if (mType.equalsIgnoreCase("source")) {
                UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_10_0015");
            } else {
                UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_9_0014");
            }

        } else if (mBzid.equalsIgnoreCase("zf")) {
            if (mType.equalsIgnoreCase("source")) {
                UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_9_0012");

            } else {
                UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_8_0011");
            }

        }
    }
}
