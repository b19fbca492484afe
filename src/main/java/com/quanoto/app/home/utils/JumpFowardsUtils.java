/*
 * Static helpers that start Activities. A redirectType switch opens one of several screens,
 * sometimes passing redirectPath and name as extras. Separate methods give plain, data-carrying,
 * for-result and image-crop launches. The two-argument jump passes an empty name to the full form.
 * Helpers that take a request code rely on the caller matching that code in onActivityResult.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.decoration.activity.DecorationCalculatorActivity;
import com.quanoto.app.home.decoration.activity.DecorationMainActivity2;
import com.quanoto.app.home.decoration.activity.DecorationOrderHomepageActivity;
import com.quanoto.app.home.decoration.activity.DecorationPackageActivity;
import com.quanoto.app.home.homefurnishing.activity.PublishHouseResource;
import com.quanoto.app.home.housekeeping.activity.HouseKeepingMainActivity;
import com.quanoto.app.home.index.webview.MainH5Actvity;

import java.io.Serializable;

public class JumpFowardsUtils {

    /**
     * Extra key under which TurnToActivityWithData stores its object; the receiving Activity reads
     * it back with the same key.
     */
    public static final String DATA_FLAG = "DATA";

    public static void jump(Activity mContext, int redirectType, String redirectPath) {
        // Passes "" as name, so case 19 and case 13 receive an empty string for it.
        jump(mContext, redirectType, redirectPath, "");
    }

    /**
     * Values with no case, such as 0, fall out of the switch and launch nothing.
     */
    public static void jump(Activity mContext, int redirectType, String redirectPath, String name) {
        switch (redirectType) {
            case 4:// 频道页
                Bundle bundle2 = new Bundle();
                bundle2.putInt(Constants.Tag.Int_Tag, 2);
                break;
            case 7:// 装修
                AppContext.getInstance().intentJump(mContext, DecorationMainActivity2.class);
                break;
            // 17 and 6 both open the same screen.
            case 17:// 保洁首页
                AppContext.getInstance().intentJump(mContext, HouseKeepingMainActivity.class);
                break;
            case 6:// 保洁首页
                AppContext.getInstance().intentJump(mContext, HouseKeepingMainActivity.class);
                break;
            case 27://发布房源
                // Cases 27 and 25 use a plain startActivity with no extras.
                Intent intent = new Intent(mContext, PublishHouseResource.class);
                mContext.startActivity(intent);
                break;

            case 25://装修套餐
                Intent intent_decoration_package = new Intent(mContext, DecorationPackageActivity.class);
                mContext.startActivity(intent_decoration_package);
                break;

            case 19://H5页面
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag, redirectPath);
                bundle.putString(Constants.Tag.String_Tag_Another, name);
                AppContext.getInstance().intentJump(mContext, MainH5Actvity.class, bundle);
                break;

            // Same as 19 but without String_Tag_Another, so the H5 screen gets no name extra.
            case 20:// H5页面(无标题)
                Bundle b = new Bundle();
                b.putString(Constants.Tag.String_Tag, redirectPath);
                AppContext.getInstance().intentJump(mContext, MainH5Actvity.class, b);
                break;
            case 21: // 跳转计算器
                Bundle b1 = new Bundle();
                // Here redirectPath carries the magic_type value rather than a path.
                b1.putString("magic_type", redirectPath);
                AppContext.getInstance().intentJump(mContext, DecorationCalculatorActivity.class, b1);
                break;
            case 13: // 跳转装修下单页
                Bundle b2 = new Bundle();
                // redirectPath is sent as the type extra and name as the name extra.
                b2.putString("type", redirectPath);
                b2.putString("name",name);
                AppContext.getInstance().intentJump(mContext, DecorationOrderHomepageActivity.class, b2);
                break;
        }
    }

    /**
     * 跳转指定Activity
     */
    public static void TurnToActivity(Activity activity, Class toClass) {
        // Explicit Intent with no extras or flags.
        Intent intent = new Intent();
        intent.setClass(activity, toClass);
        activity.startActivity(intent);
    }

    /**
     * 跳转activity，并传递对象
     */
    public static void TurnToActivityWithData(Activity activity, Class toClass, Serializable serializable) {
        Intent intent = new Intent();
        intent.setClass(activity, toClass);
        // The object is stored under DATA_FLAG; the receiver gets it with
        // getSerializableExtra(DATA_FLAG).
        intent.putExtra(DATA_FLAG, serializable);
        activity.startActivity(intent);
    }

    /**
     * 带回调结果的activity跳转
     */
    public static void TurnToActivityForResult(Activity activity, Class toClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, toClass);
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片方法
     */
    public static void cropImageUri(Activity activity, Uri uri, int outputX, int outputY, int requestCode, Uri toUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        // On completion, onActivityResult receives requestCode, and the cropped image is read from
        // toUri.
        activity.startActivityForResult(intent, requestCode);
    }
}
