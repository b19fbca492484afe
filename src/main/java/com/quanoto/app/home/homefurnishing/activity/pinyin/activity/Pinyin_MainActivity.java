/*
 * Only sets its content view from a layout; no fragment is added in code, so any fragment comes
 * from that layout.
 */
package com.quanoto.app.home.homefurnishing.activity.pinyin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quanoto.app.home.R;

/**
 *    汉语拼音实例
 */
public class Pinyin_MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinyin_activity_main);

    }

}
