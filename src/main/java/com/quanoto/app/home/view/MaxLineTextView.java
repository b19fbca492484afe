/*
 * Text view that can be collapsed to three lines and can tell whether its whole text already fits
 * in those three lines at its current width.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可收起的文字：收起时最多显示3行，isAllShow判断全文是否在收起的行数内就能显示完
 */
public class MaxLineTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    public MaxLineTextView(Context context) {
        super(context);
    }

    public MaxLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 收起，只显示前3行
     */
    public void shouQi() {
        setMaxLines(COLLAPSED_LINES);
    }

    /**
     * 全文排版后的行数不超过收起的行数时返回true；还没排版(宽度为0)时也返回true
     */
    public boolean isAllShow() {
        // Only the area between the compound paddings holds text, so the layout width leaves them
        // out; before the first layout getWidth() is 0, and the check then reports that everything
        // fits.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return true;
        }
        // A fresh StaticLayout ignores the view's own maxLines, so it counts the lines of the full
        // text with the same paint and spacing; five wrapped lines give false even while the view
        // is collapsed.
        StaticLayout layout = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount() <= COLLAPSED_LINES;
    }
}
