/*
 * Activity that only inflates activity_publish_house_resource; it sets up no views or events and
 * loads no data.
 */
package com.quanoto.app.home.homefurnishing.activity;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;

public class PublishHouseResource extends BaseActivity{
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_publish_house_resource;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void loadData() {

    }
}
