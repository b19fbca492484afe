/*
 * Lets the user pick photos from the device's external image store, newest first, in a
 * three-column grid. loadImages fills mItems synchronously in onCreate before any view exists.
 * Each ImageItem's isSelected flag holds the selection, and selectedCount mirrors how many are
 * set, so the cap is checked without a scan. Tapping a cell flips its flag and redraws the grid;
 * the top text shows the count and, when tapped, returns the selected paths and closes the screen.
 */
package com.quanoto.app.home.view.photo_tool;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图：按时间倒序列出手机里的照片，点选最多"max"张(默认9张)，
 * 点"完成"以结果码10返回，Intent的"photo"为所选照片路径列表
 */
public class PhotoPicActivity extends Activity {

    /**
     * One entry per row of the image query, in the cursor's order; grid positions index straight
     * into it.
     */
    private List<ImageItem> mItems = new ArrayList<ImageItem>();
    private int max;
    /**
     * Kept equal to the number of items with isSelected set; only onItemClick changes either.
     */
    private int selectedCount;
    private TextView mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra("max", 9);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 12dp in pixels: at density 2.0 this is 24px, truncated toward zero.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mDone = new TextView(this);
        mDone.setGravity(Gravity.RIGHT);
        mDone.setPadding(pad, pad, pad, pad);
        mDone.setTextColor(Color.parseColor("#ff6600"));
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<String>();
                // Paths come out in grid order, newest first, not in the order they were tapped.
                // With none selected the list is empty but is still returned.
                for (ImageItem item : mItems) {
                    if (item.isSelected) {
                        paths.add(item.imagePath);
                    }
                }
                setResult(10, new Intent().putStringArrayListExtra("photo", paths));
                finish();
            }
        });
        root.addView(mDone);
        // Must follow mDone's creation, since updateDone writes to it.
        updateDone();

        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = (ImageView) convertView;
                if (iv == null) {
                    iv = new ImageView(PhotoPicActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Cell height is a third of the grid's width when the cell is first made, so
                    // cells are about square. Recycled cells keep that height.
                    iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                }
                ImageItem item = mItems.get(position);
                ImageLoaderManager.getInstance(PhotoPicActivity.this).displayImage(ImageDownloader.Scheme.FILE.wrap(item.imagePath), iv);
                // 选中的照片变暗
                iv.setColorFilter(item.isSelected ? Color.parseColor("#88000000") : Color.TRANSPARENT);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = mItems.get(position);
                // Only new selections are capped; unselecting is always allowed. With max 9 and 9
                // chosen, tapping a chosen photo drops the count to 8, while tapping another shows
                // the toast.
                if (!item.isSelected && selectedCount >= max) {
                    Toast.makeText(PhotoPicActivity.this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                    return;
                }
                item.isSelected = !item.isSelected;
                selectedCount += item.isSelected ? 1 : -1;
                updateDone();
                // Redraws every visible cell so the darkening follows the new flag.
                adapter.notifyDataSetChanged();
            }
        });
        // Zero height with weight 1 lets the grid take all the height left below the done text.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void updateDone() {
        mDone.setText("完成(" + selectedCount + "/" + max + ")");
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor mItems stays empty, so the grid shows nothing and only an empty list can
        // be returned.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            // Column indexes follow the projection: 0 is _ID, and 1 is DATA, the file path.
            item.imageId = cursor.getString(0);
            item.imagePath = cursor.getString(1);
            mItems.add(item);
        }
        cursor.close();
    }
}
