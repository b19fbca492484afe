/*
 * Fragment that shows a single image: its layout holds one ImageView, and loadData reads a "path"
 * argument and passes it to the shared image loader, either as a web address or as a local file.
 */
package com.quanoto.app.home.order.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ShowImageFragment extends BaseFragment {


    @Bind(R.id.iv_showImage)
    ImageView iv_showImage;

    public ShowImageFragment() {
        // Required empty public constructor
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_fragment_showimage;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventBusCenter) {

    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void loadData() {
        // The fragment must have been created with an arguments bundle; its "path" entry may be a
        // remote URL or a filesystem path.
        String path = getArguments().getString("path");
        DisplayImageOptions options=new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_list_img)
                .showImageOnFail(R.drawable.default_list_img).cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE)
                .cacheOnDisk(false).build();
        if (path!=null && path.contains("http")){
            ImageLoaderManager.getInstance(getActivity()).displayImage(path,iv_showImage);
        }else {
            ImageLoaderManager.getInstance(getActivity()).displayImage("file:/"+path,iv_showImage);
        }
    }

}
