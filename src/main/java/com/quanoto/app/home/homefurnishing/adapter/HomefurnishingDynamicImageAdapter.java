/*
 * Shows a grid of image paths, one image per cell. setList swaps the list and refreshes the view,
 * and a null list counts as empty. Each path is checked for a web scheme before loading and, if it
 * has none, gets the image server prefix.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 楼盘动态中的图片宫格；地址不带协议时加图片服务器前缀
 */
public class HomefurnishingDynamicImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public HomefurnishingDynamicImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.homefurnishing_dynamic_image_item, null);
        }
        // Looked up on every call because no holder caches it.
        ImageView imageView = (ImageView) convertView.findViewById(R.id.dynamic_image);
        String path = list.get(position);
        // Paths starting with http or ftp, which also covers https and ftps, load as given. Every
        // other path, and an empty one, is prefixed with InterfaceMethod.TFS_SERVER_URL.
        if (TextUtils.isEmpty(path) || !(path.startsWith("http") || path.startsWith("ftp"))) {
            path = InterfaceMethod.TFS_SERVER_URL + path;
        }
        ImageLoaderManager.getInstance(context).displayImage(path, imageView);
        return convertView;
    }
}
