// Stand-in for the yanzhenjie Album picker: loads a local picture file into an ImageView, scaled down to about the given size.
package com.yanzhenjie.album.task;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageLocalLoader {

    private static final ImageLocalLoader INSTANCE = new ImageLocalLoader();

    public static ImageLocalLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, String path, int width, int height) {
        // Decodes on the caller's thread and caches nothing; the real loader works in the
        // background with a memory cache.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
