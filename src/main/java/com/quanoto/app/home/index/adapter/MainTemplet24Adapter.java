/*
 * Fills a fixed four-cell adapter view from a list whose first entry is skipped, so cell n shows
 * the image, name and subtitle of entry n+1. The constructor and setList copy the given entries
 * into the adapter's own list, and setList then asks the attached view to redraw. Each getView
 * call inflates a new layout and logs any index or null error instead of throwing it, so a list
 * that is too short yields empty cells.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 双开模板。注意传进来的list 是  <模板名称、子模板一 、子模板二>
 */
public class MainTemplet24Adapter extends BaseAdapter {
    Context context;
    /**
     * Owned copy of the entries; index 0 is the header entry described above and is never drawn.
     */
    List<SubModuleIfno> list=new ArrayList<>();

    public MainTemplet24Adapter(Context context, List<SubModuleIfno> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
    }

    public void setList(List<SubModuleIfno> list){
        this.list.clear();;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count does not depend on the list size; with 3 entries, cells 2 and 3 read indices 3
        // and 4, throw IndexOutOfBoundsException, and come back as the bare inflated layout.
        return 4;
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

        try {
            // convertView is always replaced by a new inflation, and that happens before any list
            // access, so the view returned after a caught error is the empty layout.
            convertView=View.inflate(context, R.layout.main_templet24_item_layout,null);
            ImageView iv= (ImageView) convertView.findViewById(R.id.img_iv);
            // position+1 skips the header entry at index 0.
            ImageLoaderManager.getInstance(context).displayImage(list.get(position+1).image,iv);
            TextView titleTv= (TextView) convertView.findViewById(R.id.title);
            TextView priceTv= (TextView) convertView.findViewById(R.id.desc);
            titleTv.setText(list.get(position+1).name);
            priceTv.setText(list.get(position+1).subtitle);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        } catch (NullPointerException e){
            LogUtils.e(e.getMessage());
        }
        return convertView;
    }

}
