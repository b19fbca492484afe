/*
 * Abstract FrameLayout base for content blocks that are driven by a JSON string, where each
 * subclass parses the string and redraws itself in refreshUi.
 */
package com.quanoto.app.home.appliances.modelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseModel extends FrameLayout {

    public BaseModel(Context context) {
        super(context);
    }

    public BaseModel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseModel(Context context, String mJson) {
        super(context);
    }

    public abstract void refreshUi(String mJson);
}
