/*
 * Binds each cell by offsetting its position by skip into a private copy of the data, so position
 * 0 shows entry number skip. Subclasses only choose the layout and the skip, while getCount,
 * getView and setList do the rest. Views are looked up by id and filled only if the layout
 * contains them.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模板格子的公共适配器：跳过前skip个条目（标题或固定的内容位），
 * 其余每个条目用layout布局展示，布局里有的控件才填（图片、名称、副标题、价格）
 */
public class MainTempletItemAdapter extends BaseAdapter {

    Context context;

    /**
     * 调用方集合的拷贝，setList之后才能看到新的数据
     */
    List<SubModuleIfno> list = new ArrayList<>();

    /**
     * 条目布局
     */
    int layout;

    /**
     * 跳过的条目数
     */
    int skip;

    public MainTempletItemAdapter(Context context, List<SubModuleIfno> list, int layout, int skip) {
        this.context = context;
        // The caller's list must not be null; addAll copies its entries into the adapter's own
        // list.
        this.list.addAll(list);
        this.layout = layout;
        this.skip = skip;
    }

    public void setList(List<SubModuleIfno> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // 跳过前skip个条目，条目不足时为0
        return Math.max(list.size() - skip, 0);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not used, so no content carries
        // over between positions.
        View view = View.inflate(context, layout, null);
        // Example: with skip 1 and 4 entries, getCount is 3 and position 2 reads entry 3.
        SubModuleIfno info = list.get(position + skip);
        ImageView iv = (ImageView) view.findViewById(R.id.img);
        if (iv != null) {
            ImageLoaderManager.getInstance(context).displayImage(info.image, iv);
        }
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        if (titleTv != null) {
            titleTv.setText(info.name);
        }
        TextView descTv = (TextView) view.findViewById(R.id.desc);
        TextView priceTv = (TextView) view.findViewById(R.id.price);
        // Layouts with a desc view must also have a price view, because price is set only inside
        // this check.
        if (descTv != null) {
            descTv.setText(info.subtitle);
            priceTv.setText(info.price);
        }
        return view;
    }
}
