/*
 * Fills a grid with an icon and name cell for every list entry, with no header skipped, and a
 * separator beside each cell except every fourth. The constructor and setList copy the entries
 * into an owned list, and setList triggers a redraw. getView inflates a new cell on each call and
 * hides the icon when an entry has no image address.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 金刚区模板
 */
public class MainTemplet62Adapter  extends BaseAdapter{
    Context context;
    List<SubModuleIfno> list=new ArrayList<>();
    public MainTemplet62Adapter(Context context, List<SubModuleIfno> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
    }

    public void setList(List<SubModuleIfno> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Every entry is drawn, unlike the sibling templates that skip index 0.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not used.
        View view  =View.inflate(context,R.layout.main_templet62_item,null);
        SubModuleIfno info =list.get(position);
        TextView name= (TextView) view.findViewById(R.id.name);
        View splite=view.findViewById(R.id.splite);
        ImageView iv= (ImageView) view.findViewById(R.id.cover);
        // A null or empty image hides the icon with GONE, so it takes no space; otherwise the
        // image is loaded into it.
        if(TextUtils.isEmpty(info.image)){
            iv.setVisibility(View.GONE);
        }else {
            iv.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance(context).displayImage(info.image,iv);
        }
        name.setText(info.name);
       //每四个条目中的第四个不显示分割线
        if((position+1)%4!=0){
            splite.setVisibility(View.VISIBLE);
        }else {
            splite.setVisibility(View.GONE);
        }


        return view;
    }
}
