/*
 * Wraps the system camera. onCreate sends a capture intent that writes to a new file in the cache
 * directory, and onActivityResult reports that file's path or a cancel and always finishes. mFile
 * is the only state and is saved across recreation, so the pending result can still be matched to
 * its file.
 */
package com.quanoto.app.home.view.photo_tool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照：打开相机拍一张照片，成功时以RESULT_OK返回，Intent的"picture"为照片文件路径
 */
public class TakingPicturesActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is still waiting for the camera's result, so it only restores the
        // file and must not launch a second capture.
        if (savedInstanceState != null) {
            mFile = (File) savedInstanceState.getSerializable("file");
            return;
        }
        mFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        if (intent.resolveActivity(getPackageManager()) == null) {
            // 没有相机应用
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", mFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera that reports OK without writing the file still ends as RESULT_CANCELED.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mFile.exists()) {
            setResult(RESULT_OK, new Intent().putExtra("picture", mFile.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
