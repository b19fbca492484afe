/*
 * Shows appointment orders as a list, one row per AppointmentBeanNew. setData swaps in the list
 * and triggers a refresh. getView reuses a row's holder from the view tag, then fills the row: a
 * title icon chosen from a business type ID, the group name, the time, the address, a remark and a
 * contact button. Any exception thrown while filling a row is caught and printed, and the row is
 * returned with whatever was set before the failure.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.AppointmentBeanNew;
import com.quanoto.app.home.utils.StringUtil;
import com.quanoto.app.home.view.GoldenManagerDialog;

import java.util.List;

public class AppointmentOrderAdapter extends BaseAdapter {
    private List<AppointmentBeanNew> data;
    Context context;
    private final SparseBooleanArray mCollapsedStatus;

    public AppointmentOrderAdapter(Context context) {
        this.context = context;
        mCollapsedStatus = new SparseBooleanArray();
    }

    /**
     * Keeps the caller's list object itself. Later changes to that list show on screen only after
     * another refresh.
     */
    public void setData(List<AppointmentBeanNew> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<AppointmentBeanNew> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until setData has been called.
        return null == data ? 0 : data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AppointmentBeanNew appointmentOrderDetail = (AppointmentBeanNew) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in. The holder is stored in
            // the tag so later calls skip the view lookups.
            convertView = View.inflate(context, R.layout.appointment_order_list_item_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Anything below can throw, for example a null nested field, or a lastUpdateTime shorter
        // than 16 characters for substring(0, 16). The catch prints the trace, and the row keeps
        // the values already set.
        try {
            int res = 0;
            // The business type ID arrives as a string and is parsed here. A non-numeric value
            // throws NumberFormatException, which the catch below handles, so the rest of the row
            // is left unfilled.
            int bizId = Integer.valueOf(appointmentOrderDetail.variableMap.goodsInfo.goodsSku.bizType.bizId);
            // Maps the ID to a title icon, and several IDs share one icon: 9, 10, 11 and 30 all
            // pick ic_order_fangchan. Any ID not listed leaves res at 0.
            switch (bizId) {
                case 3:
                    res = R.mipmap.ic_order_jiaju;
                    break;
                case 4:
                    res = R.mipmap.ic_order_jiadian;
                    break;
                case 5:
                    res = R.mipmap.ic_order_jiazheng;
                    break;
                case 6:
                    res = R.mipmap.ic_order_car;
                    break;
                case 7:
                    res = R.mipmap.ic_order_travel;
                    break;
                case 8:
                    res = R.mipmap.ic_order_yiliao;
                    break;
                case 9:
                case 10:
                case 11:
                case 30:
                    res = R.mipmap.ic_order_fangchan;
                    break;
                case 12:
                case 13:
                    res = R.mipmap.ic_order_jiazhuang;
                    break;
            }
            // res of 0 means no icon. The image is hidden, so it does not keep showing the icon
            // from the row's earlier position.
            if (res == 0) {
                holder.img_titleType.setVisibility(View.GONE);
            } else {
                holder.img_titleType.setVisibility(View.VISIBLE);
                holder.img_titleType.setImageResource(res);
            }
            //大类
            holder.appointmentType.setText(StringUtil.getNotNullString(appointmentOrderDetail.variableMap.goodsInfo.goodsGroup.goodsGroupName));
            //预约时间（lastUpdateTime）
            holder.tvTime.setText("预约时间：" + appointmentOrderDetail.lastUpdateTime.substring(0, 16));
            //地址
            String community = StringUtil.getNotNullString(appointmentOrderDetail.variableMap.addressInfo.community);
            String doorNum = StringUtil.getNotNullString(appointmentOrderDetail.variableMap.addressInfo.doorNum);
            // Community and door number are joined with no separator. For example, community "A"
            // and door number "12" give "地址：A12".
            holder.tvAddress.setText("地址：" + community + doorNum);
            //备注
            holder.expandable_text.setText("备注：" + StringUtil.getNotNullString(appointmentOrderDetail.variableMap.appointmentParam.remark));
            // Cleared on every bind, so a recycled row does not keep text from an earlier
            // position.
            holder.serviceMan.setText("");
            // A new listener replaces the previous one on each bind. It captures only the context,
            // so every row opens the same dialog.
            holder.btn_contact_steward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoldenManagerDialog goldenManagerDialog;
                    // Builds a new dialog on each click, with a null second argument and a fixed
                    // number string.
                    goldenManagerDialog = new GoldenManagerDialog(context, null, "400-000-0000");
                    goldenManagerDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.img_titleType)
        ImageView img_titleType;
        @Bind(R.id.iv_appointment_type)
        ImageView appointmentImage;
        @Bind(R.id.tv_appointment_type)
        TextView appointmentType;
        @Bind(R.id.tv_appointment_status)
        TextView appointmentStatus;
        @Bind(R.id.tv_steward)
        TextView serviceMan;
        @Bind(R.id.tv_appointment_order_address)
        TextView tvAddress;
        @Bind(R.id.iv_appointment_time)
        TextView tvTime;
        @Bind(R.id.ll_golden)
        View llGoden;
        @Bind(R.id.expandable_text)
        TextView expandable_text;
        @Bind(R.id.btn_contact_steward)
        TextView btn_contact_steward;
        View view;

        public ViewHolder(View view) {
            // Binding happens in the constructor, before getView reads any field.
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
