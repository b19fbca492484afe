/*
 * Lists EntrustInfo entries in rows that show an icon, community name, contact person and phone,
 * with the time text shown only where it differs from the entry before. getView inflates
 * mine_my_entrust_item_layout for new rows, caches its views in a Holder tag, and fills them from
 * the entry at that position. Tapping a row's call area opens a GoldenManagerDialog with the same
 * fixed number for every row. checkCallPermission asks for CALL_PHONE through the Activity behind
 * the given context.
 */
package com.quanoto.app.home.mine.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.bean.EntrustInfo;
import com.quanoto.app.home.view.GoldenManagerDialog;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

public class MineMyEntrustAdapter extends BaseAdapter {
    Context context;
    List<EntrustInfo> list;


    public MineMyEntrustAdapter(Context context, List<EntrustInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // list must be non-null; its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read the entry from list by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.mine_my_entrust_item_layout, null);
            Holder holder = new Holder();
            holder.showIcon = (ImageView) convertView.findViewById(R.id.show_icon);
            holder.titleTv = (TextView) convertView.findViewById(R.id.title);
            holder.telTv = (TextView) convertView.findViewById(R.id.tel);
            holder.contactTv = (TextView) convertView.findViewById(R.id.contact);
            holder.statusTv = (TextView) convertView.findViewById(R.id.status);
            holder.checkOutTv = (TextView) convertView.findViewById(R.id.check_out);
            holder.gjgNameTv = (TextView) convertView.findViewById(R.id.jgj_name);
            holder.timeTv = (TextView) convertView.findViewById(R.id.time);
            holder.callLl = convertView.findViewById(R.id.call_ll);
            convertView.setTag(holder);
        }
        final Holder holder = (Holder) convertView.getTag();
        EntrustInfo info = list.get(position);
        // Each row compares its time with the entry above, so runs of equal times show the time
        // once, e.g. times A, A, B show it on rows 0 and 2. Row 0 always shows it, and time must
        // be non-null for every later row. Visibility is set in each branch so recycled rows stay
        // correct.
        if (position > 0) {
            if (info.time.equals(list.get(position - 1).time)) {
                holder.timeTv.setVisibility(View.GONE);
            } else {
                holder.timeTv.setVisibility(View.VISIBLE);
            }
        } else {
            holder.timeTv.setVisibility(View.VISIBLE);
        }

        // equals is called on the literal, so a null type is allowed and, like any value other
        // than "1", gets the rent icon.
        if ("1".equals(info.type)) {
            holder.showIcon.setImageResource(R.mipmap.sell_show_icon);
        } else {
            holder.showIcon.setImageResource(R.mipmap.rent_show_icon);
        }
        holder.timeTv.setText(info.time);
        holder.titleTv.setText(info.communityName);
        holder.contactTv.setText("联系人：" + info.contacter);
        holder.telTv.setText("电话：" + info.mobilePhone);
        // Every row gets the same label, whatever the entry holds.
        holder.gjgNameTv.setText("联系客服");
        if (info.goldenName != null) {
            if (!TextUtils.isEmpty(info.goldenName)) {
                String goldenName = info.goldenName;
            }
        }
        // A new listener is attached on each bind; it only uses the adapter's context, so every
        // row opens an identical dialog.
        holder.callLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoldenManagerDialog dialog = new GoldenManagerDialog(context, null, "400-000-0000");
                dialog.show();
            }
        });
        return convertView;
    }

    /**
     * Requests CALL_PHONE with request code 2 only when it is not yet granted; context must be an
     * Activity because it is cast for the request, and the answer arrives in that Activity's
     * permission result callback.
     */
    private void checkCallPermission(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 2);
        }
    }

    /**
     * Views are found once per inflated row in getView and reused through the row's tag.
     */
    class Holder {
        public ImageView showIcon;
        public TextView statusTv;
        public TextView titleTv;
        public TextView contactTv;
        public TextView telTv;
        public TextView checkOutTv;
        public TextView gjgNameTv;
        public TextView timeTv;
        public View callLl;
    }

}
