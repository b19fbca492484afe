/*
 * Shows a new-house main-layouts block. The JSON is parsed into an ApartmentsBean, and its
 * typeRVList feeds both the list adapter and the count in the heading. Tapping the rel_more area
 * posts an EventBus event, and tapping a row starts the layout detail activity with the whole bean
 * and the tapped position. The JSON-taking constructor sets mJson before init, which parses it,
 * and sets mContext, which the row listener later uses.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.homefurnishing.activity.HomeFurnishingHouseMainLayoutDetailActivity;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingLeadHouseAdapter;
import com.quanoto.app.home.homefurnishing.bean.ApartmentsBean;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.AutoListView;

import de.greenrobot.event.EventBus;

/**
 * 新房主力户型
 */
public class HouseDetailsModelLead extends BaseModel {
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.listView)
    AutoListView mListView;
    @Bind(R.id.more)
    TextView mMore;


    private String mJson;
    private ApartmentsBean apartments;
    private HomefurnishingLeadHouseAdapter lead_houseAdapter;

    private Context mContext;
    @Bind(R.id.rel_more)
    RelativeLayout relMore;

    public HouseDetailsModelLead(Context context, String json) {
        super(context);
        mJson = json;
        mContext = context;
        init(context);
    }

    public HouseDetailsModelLead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.homefurnishing_details_building_info, null);
        ButterKnife.bind(this, view);

        try {
            // When parsing yields null, the adapter, heading and rel_more listener are not set,
            // but the row listener is still attached and the view is still added.
            apartments = ParserUtils.parser(mJson, ApartmentsBean.class);
            if (apartments != null) {
                lead_houseAdapter = new HomefurnishingLeadHouseAdapter(context, apartments.typeRVList, "");
                mListView.setAdapter(lead_houseAdapter);
                lead_houseAdapter.notifyDataSetChanged();
                // The heading shows the layout count; for example, three entries give 主力户型（3）.
                mName.setText("主力户型（" + apartments.typeRVList.size() + "）");
                relMore.setOnClickListener(mClickListener);
            }
            mListView.setOnItemClickListener(onItemClickListener);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        addView(view);
    }


    @Override
    public void refreshUi(String json) {

    }




    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Posts an EventBusCenter carrying code 36 on the default bus; this view starts
            // nothing itself and leaves the reaction to that bus's subscribers.
            EventBus.getDefault().post(new EventBusCenter<>(36));
        }
    };



    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bd = new Bundle();
            // The whole bean is passed with the tapped position rather than the single tapped
            // entry.
            bd.putSerializable("detail", apartments);
            bd.putInt("index", position);
            mContext.startActivity(new Intent(mContext, HomeFurnishingHouseMainLayoutDetailActivity.class).putExtras(bd));
        }
    };
}
