// Stand-in for the yanzhenjie Album picker: a dialog showing one of the chosen pictures large.
package com.yanzhenjie.album.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yanzhenjie.album.entity.AlbumImage;
import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.List;

public class AlbumPreviewDialog extends Dialog {

    public AlbumPreviewDialog(Context context, List<AlbumImage> images, int position, int height) {
        super(context);
        // Shows only the picture at position, while the library's dialog pages through all of
        // them.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        int width = context.getResources().getDisplayMetrics().widthPixels;
        ImageLocalLoader.getInstance().loadImage(imageView, images.get(position).getPath(), width, height);
    }
}
