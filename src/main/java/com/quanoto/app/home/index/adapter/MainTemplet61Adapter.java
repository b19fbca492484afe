/*
 * Feeds a RecyclerView with product rows for every list entry after the first, each showing sale
 * price, struck-through old price, name, subtitle and image, and a divider except under the last
 * row. The constructor and setList copy into the adapter's own list; getItemCount is size minus
 * one, so row p binds entry p+1. A tap sends the row position to the public listener field, which
 * stays null, and taps are ignored, until a caller sets it.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品模板
 */
public class MainTemplet61Adapter extends RecyclerView.Adapter<MainTemplet61Adapter.MyHolder> {

    Context context;
    /**
     * Owned copy; index 0 is a header entry with no row of its own.
     */
    List<SubModuleIfno> list = new ArrayList<>();

    public MainTemplet61Adapter(Context context, List<SubModuleIfno> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
    }

    public void setList(List<SubModuleIfno> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated once per holder; MyHolder looks up its child views once, and onBindViewHolder
        // only refills them.
        View view = View.inflate(context, R.layout.main_templet61_item, null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Row position, not list index; the tapped entry is list.get(position + 1).
                    listener.itemClick(position);
                }
            }
        });
        holder.newPriceTv.setText(list.get(position + 1).price);
        holder.title.setText(list.get(position + 1).name);
        // setFlags replaces the whole paint flag set with strike-through only, and it runs again
        // on every bind.
        holder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPriceTv.setText(list.get(position + 1).oldPrice);
        holder.des.setText(list.get(position+1).subtitle);
        ImageLoaderManager.getInstance(context).displayImage(list.get(position + 1).image, holder.imgIv);
        //最后一个条目不显示分割线
        if (position == (getItemCount() - 1)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        // The list must hold the header; 5 entries give 4 rows bound to indices 1 to 4.
        return list.size() - 1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView title, newPriceTv, oldPriceTv,des;
        public ImageView imgIv;
        public View divider;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            newPriceTv = (TextView) itemView.findViewById(R.id.sellPrice);
            oldPriceTv = (TextView) itemView.findViewById(R.id.originalPrice);
            des= (TextView) itemView.findViewById(R.id.des);
            imgIv = (ImageView) itemView.findViewById(R.id.cover);
            // The divider comes from the view with id diver.
            divider=itemView.findViewById(R.id.diver);
        }
    }

    public ItemClickListener listener;

    public interface ItemClickListener {
        void itemClick(int position);
    }
}
