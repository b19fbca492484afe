/*
 * Renders one group's service cells as image tiles inside a grid. The row height is taken from the
 * screen width in dip and the column count given by the caller. Each cell's image is loaded from
 * its imgPath through the shared ImageLoaderManager. Cells are reused through a ViewHolder tag.
 */
package com.quanoto.app.home.housekeeping.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.UIUtil;

import java.util.List;

public class HousekeepingServiceGridAdapter extends BaseAdapter{

    Context context;

    List<HousekeepingServiceGridBean> data;

    /**
     * Column count; it only sets the tile height when it is 2 or 3.
     */
    int column;

    public HousekeepingServiceGridAdapter(Context context,List<HousekeepingServiceGridBean> data,int column){
        this.context = context;
        this.data = data;
        this.column = column;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return  data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        float density = dm.density;
        // Screen width in dip. For example, 1080 px at density 3 gives (1079.5 / 3) = 359.8,
        // truncated to 359.
        int dip = (int) ((screenWidth-0.5f)/density);
        ViewHolder holder ;
        if (view == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_housekeeping_service_gridview,null);
            holder.serviceImage = (ImageView) view.findViewById(R.id.item_service_image);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Two columns get height 359 / 4 = 89 dip and three columns get 359 / 3 = 119 dip, both
        // turned back into pixels with dip2px. Any other count keeps the inflated layout's height.
        // A width of -1 fills the column.
        if (column == 2){
            view.setLayoutParams(new AbsListView.LayoutParams(-1, UIUtil.dip2px(context, dip / 4)));
        }
        if (column == 3){
            view.setLayoutParams(new AbsListView.LayoutParams(-1, UIUtil.dip2px(context, dip / 3)));
        }
        if (data.get(i).imgPath != null){
            ImageLoaderManager.getInstance(context).displayImage(data.get(i).imgPath,holder.serviceImage);
        }
        return view;
    }

    class ViewHolder {
        public ImageView serviceImage;
    }
}
