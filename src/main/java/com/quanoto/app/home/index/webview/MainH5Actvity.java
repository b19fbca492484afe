/*
 * Hosts MainH5Fragment full-screen: it copies the path and title extras from the launching intent
 * into the fragment's arguments, adds a show_title flag, swaps the fragment into the container,
 * and hands every key press to it.
 */
package com.quanoto.app.home.index.webview;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.fragment.MainH5Fragment;

/**
 * 通用H5界面
 */
public class MainH5Actvity extends BaseActivity {
    String title;
    String path;

    MainH5Fragment fragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.actvity_mainh5;
    }

    @Override
    protected void initViewsAndEvents() {
        // With no extras, path and title stay null and are still passed on to the fragment as
        // null.
        if (getIntent().getExtras() != null) {
            path = getIntent().getExtras().getString(Constants.Tag.String_Tag);
            title = getIntent().getExtras().getString(Constants.Tag.String_Tag_Another);
        }

        fragment = new MainH5Fragment();
        Bundle b = new Bundle();
        b.putString(Constants.Tag.String_Tag, path);
        b.putString(Constants.Tag.String_Tag_Another, title);
        b.putBoolean("show_title", true);
        fragment.setArguments(b);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The fragment's return value alone decides whether the key is consumed; the activity's
        // own key handling is not called here.
        return fragment.onKeyDown(keyCode, event);
    }

}
