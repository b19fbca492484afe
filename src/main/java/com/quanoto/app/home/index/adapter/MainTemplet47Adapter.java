/*
 * Feeds a RecyclerView with rows for every list entry after the first, each showing a name and
 * image with a divider under all rows but the last. The constructor and setList copy into the
 * adapter's own list, and getItemCount is one less than its size, so row p binds entry p+1. Taps
 * pass the row position to the public listener field, which callers assign after construction;
 * while it is null, taps do nothing.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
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
 * 资讯模板
 */
public class MainTemplet47Adapter extends RecyclerView.Adapter<MainTemplet47Adapter.MyHolder> {
    Context context;
    /**
     * Index 0 is a header entry and never gets a row.
     */
    List<SubModuleIfno> list=new ArrayList<>();
    public MainTemplet47Adapter(Context context, List<SubModuleIfno> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
    }
    public void setList(List<SubModuleIfno> list1){
        list.clear();
        list.addAll(list1);
        notifyDataSetChanged();
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the item layout's root are not
        // applied against the RecyclerView.
        View view = View.inflate(context, R.layout.main_templet47_item_layout, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // This is the row position; the matching entry is list index position+1, so
                    // the listener must add one to look it up.
                    listener.itemClick(position);
                }
            }
        });
        SubModuleIfno info=list.get(position+1);
        holder.titleTv.setText(info.name);
        ImageLoaderManager.getInstance(context).displayImage(info.image,holder.iv);
        //最后一个条目不显示分割线
        if(position==(getItemCount()-1)){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must hold the header; one entry gives zero rows, five entries give four rows
        // over indices 1 to 4.
        return list.size()-1;
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        public TextView titleTv;
        public ImageView iv;
        private View divider;
        public MyHolder(View itemView) {
            super(itemView);
            titleTv= (TextView) itemView.findViewById(R.id.title);
            iv= (ImageView) itemView.findViewById(R.id.img);
            divider=itemView.findViewById(R.id.divider);
        }
    }
    public ItemClickListener listener;
    public interface ItemClickListener{
        void itemClick(int position);
    }
}
