/*
 * Opens the publish-house page in sell mode by putting "1" into the intent's "type" extra before
 * the base setup runs.
 */
package com.quanoto.app.home.homefurnishing.publish_Housing_information;

import com.quanoto.app.home.homefurnishing.activity.HomeFurnishingPublishHouseActivity;

/**
 * 我要卖房：发布房源页面的卖房（type "1"）入口
 */
public class PublishHouseSecondActivity extends HomeFurnishingPublishHouseActivity {
    @Override
    protected void initViewsAndEvents() {
        // Placed before super so any read of "type" during base setup sees "1".
        getIntent().putExtra("type", "1");
        super.initViewsAndEvents();
    }
}
