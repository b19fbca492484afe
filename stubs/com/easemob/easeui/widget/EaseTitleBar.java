// Stand-in for the EaseUI kit: the chat title bar, a left image, the title (id "title") and a right image with its click.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.easeui.R;

public class EaseTitleBar extends FrameLayout {

    private final ImageView leftImage;
    private final TextView titleView;
    private final ImageView rightImage;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as the title or the images are only passed to the frame here, unlike
     * EaseUI's title bar, which reads them from its styled attributes.
     */
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftImage = new ImageView(context);
        addView(leftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setId(R.id.title);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightImage = new ImageView(context);
        addView(rightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }
}
