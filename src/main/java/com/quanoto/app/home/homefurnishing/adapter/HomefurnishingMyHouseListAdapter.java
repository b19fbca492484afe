/*
 * Shows the user's own published houses in a ListView, where type 0 means second-hand sale and any
 * other value means rental; type picks price units, detail and edit screens, and the server
 * transMode. setData swaps in the list, and getView recycles rows through ViewHolder, fills them
 * in bindData and bindTags, and attaches handlers bound to the row's current house. A long press
 * reveals a hidden panel with edit, delete and shelf-toggle buttons. Delete and toggle post a JSON
 * body and, on success, make the host activity reload from page 1, so the context must be a
 * HomefurnishingMyHouseListActivity.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMyHouseListActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingRentalDetailActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSecondHandHouseDetailActivity;
import com.quanoto.app.home.homefurnishing.bean.MyHouseListBean;
import com.quanoto.app.home.homefurnishing.bean.MyHouseListChangeShelves;
import com.quanoto.app.home.homefurnishing.bean.MyHouseListDeleteBean;
import com.quanoto.app.home.homefurnishing.publish_Housing_information.PublishHouseRentActivity;
import com.quanoto.app.home.homefurnishing.publish_Housing_information.PublishHouseSecondActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.AutoNextLineView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.List;

public class HomefurnishingMyHouseListAdapter extends BaseAdapter {
    Context context;
    private List<MyHouseListBean.House> data;
    private Activity activity;

    /**
     * Only the value 0 is tested anywhere, so every nonzero type takes the rental branch.
     */
    int type;

    public HomefurnishingMyHouseListAdapter(Context context, Activity activity, int type) {
        this.context = context;
        this.activity = activity;

        this.type = type;
    }


    /**
     * Keeps the caller's list by reference and redraws the rows. A null list is allowed and shows
     * no rows, because getCount returns 0.
     */
    public void setData(List<MyHouseListBean.House> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public List<MyHouseListBean.House> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An existing convertView is reused. Its holder travels in the view tag, so the children
        // are bound only once, when the row is first inflated.
        final MyHouseListBean.House house = (MyHouseListBean.House) getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_publish_house, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(house, holder);


        // The panel is collapsed on every bind, so a recycled row never shows the previous row's
        // actions open.
        holder.llHide.setVisibility(View.GONE);

        final ViewHolder longClickHolder = holder;
        // All listeners are replaced on each bind, so every handler acts on the house now at this
        // position and not on the one the view showed earlier.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickHolder.llHide.setVisibility(View.VISIBLE);

                // Returning true consumes the long press, so no click fires on release.
                return true;
            }
        });
        // A tap on the open panel outside its buttons hides it again; the buttons handle their own
        // clicks.
        holder.llHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A null or non-numeric listStatus opens nothing.
                int status;
                try {
                    status = Integer.valueOf(house.listStatus);
                } catch (NumberFormatException e) {
                    return;
                }

                // Only audited, off-shelf and on-shelf houses open the detail page
                if (status != 1 && status != 2 && status != 3) {
                    return;
                }

                // Example: listStatus "3" with type 0 opens the second-hand detail screen with
                // houseId and the current location's cityId, while "0" or "4" returns before this
                // point.
                Bundle bundle = new Bundle();
                if (type == 0) {

                    new Intent(context, HomefurnishingSecondHandHouseDetailActivity.class);
                } else {

                    new Intent(context, HomefurnishingRentalDetailActivity.class);
                }

                bundle.putString("houseId", house.houseId);
                bundle.putString("cityId", AppContext.getInstance().getLocationInfo().cityId);
                AppContext.getInstance().intentJump(activity, type == 0 ? HomefurnishingSecondHandHouseDetailActivity.class : HomefurnishingRentalDetailActivity.class, bundle);
            }
        });
        // Edit opens the publish form that matches type and passes the id under the key housingId.
        // It is started from the adapter's context.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                if (type == 0) {
                    intent = new Intent(context, PublishHouseSecondActivity.class);
                } else {
                    intent = new Intent(context, PublishHouseRentActivity.class);
                }
                intent.putExtra("housingId", house.houseId);
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Holds one row's child views. ButterKnife fills the annotated fields in the constructor, and
     * view keeps the row root.
     */
    class ViewHolder {
        @Bind(R.id.my_house_iv)
        ImageView imageView;
        @Bind(R.id.my_house_title)
        TextView tvTitle;
        @Bind(R.id.my_house_price)
        TextView tvPrice;

        @Bind(R.id.my_house_price2)
        TextView tvPrice2;
        @Bind(R.id.my_house_type)
        TextView tvType;
        @Bind(R.id.my_house_pos)
        TextView tvPos;
        @Bind(R.id.my_house_tags)
        AutoNextLineView tags;
        @Bind(R.id.my_house_sell_point)
        TextView tvPoint;
        @Bind(R.id.my_house_status)
        TextView tvStatus;
        @Bind(R.id.ll_hide)
        LinearLayout llHide;
        @Bind(R.id.tv_edit)
        TextView tvEdit;
        @Bind(R.id.tv_delete)
        TextView tvDel;

        @Bind(R.id.tv_state)
        TextView tvChangeStatus;


        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        View view;
    }


    /**
     * Fills the texts and image of one row, sets the shelf-toggle and delete handlers from the
     * house's status, and hands the tags to bindTags.
     */
    private void bindData(final MyHouseListBean.House house, final ViewHolder holder) {
        // The image URL is the server prefix joined directly to locationMap, with no separator
        // added.
        ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL + house.locationMap, holder.imageView);

        if (house.houseName != null) holder.tvTitle.setText(house.houseName);
        if (house.salePrice != null) {

            holder.tvPrice.setText(house.salePrice);

            // The unit follows type: 万 (ten thousand) for sale prices and 元/月 (yuan per month) for
            // rents.
            if (type == 0) {
                holder.tvPrice2.setText("万");
            } else {
                holder.tvPrice2.setText("元/月");

            }

        }

        // Example: room 3, hall 2, houseArea 89, floor 5, floorsum 18 gives "3室2厅 - 89平米 - 5/18层".
        // Any null field prints as "null" through string concatenation.
        holder.tvType.setText(house.room + "室" + house.hall + "厅 - " + house.houseArea + "平米 - " + house.floor + "/" + house.floorsum + "层");
        // Both county and businessDistrict must be present; if either is null the row shows a
        // no-address message.
        if (house.county != null && house.businessDistrict != null) {
            holder.tvPos.setText(house.county + "-" + house.businessDistrict);
        } else {
            holder.tvPos.setText("无地址信息");
        }
        holder.tvPoint.setText(house.sellingPoints);

        bindTags(house, holder);

        // A missing or non-numeric listStatus jumps to the catch, which clears the status text and
        // hides the toggle button.
        try {
            int status = Integer.valueOf(house.listStatus);
            // Status codes: 0 pending review, 1 approved, 2 off shelf, 3 on shelf, 4 rejected.
            switch (status) {
                case 0:
                    holder.tvStatus.setText("待审核");

                    break;
                case 1:
                    holder.tvStatus.setText("已审核");

                    break;
                case 2:
                    holder.tvStatus.setText("下架");

                    break;
                case 3:
                    holder.tvStatus.setText("上架");

                    break;
                case 4:
                    holder.tvStatus.setText("审核未通过");

                    break;

            }

            // An off-shelf house gets an "on shelf" button that sends state 2. Approved and
            // on-shelf houses get a "take down" button that sends state 3. Pending and rejected
            // houses get no button.
            if (status == 2) {

                holder.tvChangeStatus.setVisibility(View.VISIBLE);
                holder.tvChangeStatus.setText("上架");
                holder.tvChangeStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int state = 2;
//                        type     交易类型   0--二手房    1--租房
                        if (type == 0) {
                            ChangeUpOrDownState(house.houseId, state, "used");
                        } else {
                            ChangeUpOrDownState(house.houseId, state, "leased");
                        }


                    }
                });
            } else if (status == 3 || status == 1) {

                holder.tvChangeStatus.setVisibility(View.VISIBLE);


                holder.tvChangeStatus.setText("下架");

                holder.tvChangeStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int state = 3;

                        if (type == 0) {
                            ChangeUpOrDownState(house.houseId, state, "used");
                        } else {
                            ChangeUpOrDownState(house.houseId, state, "leased");
                        }

                    }
                });


            } else if (status == 4 || status == 0) {
                holder.tvChangeStatus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.tvStatus.setText("");
            holder.tvChangeStatus.setVisibility(View.GONE);
        }

        // transMode is "used" for type 0 and "leased" otherwise, the same mapping the shelf toggle
        // uses.
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


//                type     交易类型   0--二手房    1--租房
                if (type == 0) {


                    deleteHouse(house.houseId, "used");
                } else {
                    deleteHouse(house.houseId, "leased");
                }

            }
        });
    }

    /**
     * 删除房源
     */

    private void deleteHouse(String houseId, String st) {


        // houseId must be numeric, because Integer.parseInt throws NumberFormatException before
        // any request is sent.
        String url = InterfaceMethod.MINE_PUBLISHED_HOUSE_DELETE;
        RequestParams params = new RequestParams();
        params.put("houseId", Integer.parseInt(houseId));
        params.add("transMode", st);


        MyHouseListDeleteBean test = new MyHouseListDeleteBean();

        test.houseId = Integer.parseInt(houseId);
        test.transMode = st;

        // The posted body is this JSON, made from MyHouseListDeleteBean, so the server receives
        // houseId as a number and transMode as text.
        String jsonobj = JSON.toJSON(test).toString();

        StringEntity entity = new StringEntity(jsonobj, "utf-8");
        LogUtils.e("transMode:" + params.toString());

        LogUtils.e("transMode:" + jsonobj.toString());


        HttpUtil.post(context, url, entity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e("deleteHouse:" + responseString);
                CommonUtils.showToast(AppContext.getInstance(), "删除失败！");

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {


                // A successful reply sets the host activity's page to 1 and calls requestNet. The
                // cast throws ClassCastException unless context is a
                // HomefurnishingMyHouseListActivity.
                LogUtils.e(response);

                ((HomefurnishingMyHouseListActivity) context).page = 1;
                ((HomefurnishingMyHouseListActivity) context).requestNet();


                LogUtils.e("deleteHouse:" + response);
                CommonUtils.showToast(AppContext.getInstance(), "删除成功！");
            }
        });


    }

    /**
     * Maps state to the server flag: 3 gives "1" and any other value gives "0". Example: an
     * off-shelf row sends state 2, so flag "0"; an on-shelf row sends 3, so flag "1". Unlike
     * delete, houseId goes into the JSON body as a string.
     */
    private void ChangeUpOrDownState(String houseId, int state, String st) {

        String url = InterfaceMethod.MINE_PUBLISHED_HOUSE_CHANGESTATE;
        RequestParams params = new RequestParams();


        params.put("transMode", st);
        params.put("houseId", houseId);
        params.put("flag", state == 3 ? "1" : "0");
        params.setUseJsonStreamer(true);


        MyHouseListChangeShelves test2 = new MyHouseListChangeShelves();

        test2.transMode = st;
        test2.houseId = houseId;
        test2.flag = state == 3 ? "1" : "0";


        String jsonobj = JSON.toJSON(test2).toString();

        StringEntity entity = new StringEntity(jsonobj.toString(), "utf-8");

        LogUtils.e("params:" + params.toString());
        LogUtils.e("json:" + jsonobj.toString());
        LogUtils.e("url:" + jsonobj.toString());

        HttpUtil.post(context, url, entity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CommonUtils.showToast(AppContext.getInstance(), "更改失败！");
                LogUtils.e("responseString:" + responseString);

            }

            // On success the host activity is reset to page 1 and reloaded, which needs the same
            // cast as after a delete.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {

                LogUtils.e(response.toString());

                ((HomefurnishingMyHouseListActivity) context).page = 1;
                ((HomefurnishingMyHouseListActivity) context).requestNet();
                CommonUtils.showToast(AppContext.getInstance(), "更改成功！");
            }
        });

    }


    /**
     * Adds one styled TextView per feature, in list order, to the wrapping tag view. Padding and
     * margins are raw pixel values, and a null or empty features list leaves the view empty.
     */
    private void bindTags(MyHouseListBean.House house, ViewHolder holder) {
        // The tags are cleared first, so a recycled row never keeps the previous house's tags.
        holder.tags.removeAllViews();
        if (house.features != null && house.features.size() > 0) {
            for (MyHouseListBean.Feature feature : house.features) {
                TextView tagView = new TextView(context);
                tagView.setText(feature.featureName);
                tagView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                tagView.setPadding(9, 5, 9, 5);
                tagView.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                holder.tags.addView(tagView, lp);
            }
        }
    }
}
