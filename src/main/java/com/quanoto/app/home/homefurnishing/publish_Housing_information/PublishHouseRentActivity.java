/*
 * Opens the publish-house page in rent mode by putting "2" into the intent's "type" extra before
 * the base setup runs.
 */
package com.quanoto.app.home.homefurnishing.publish_Housing_information;

import com.quanoto.app.home.homefurnishing.activity.HomeFurnishingPublishHouseActivity;

/**
 * 我要出租：发布房源页面的出租（type "2"）入口
 */
public class PublishHouseRentActivity extends HomeFurnishingPublishHouseActivity {
    @Override
    protected void initViewsAndEvents() {
        // Placed before super so any read of "type" during base setup sees "2".
        getIntent().putExtra("type", "2");
        super.initViewsAndEvents();
    }
}
