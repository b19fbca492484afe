/*
 * After each layout, if the text wrapped onto two or more lines, it cuts off the trailing run of
 * ASCII letters and digits and puts a newline before it. The new string is not set here: it is
 * posted to the listener, which decides through isOk whether to act and applies the text through
 * isChange. Once the text holds a newline, later layouts stop early, so the rewrite happens only
 * once.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 排版后若文字折行，把末尾连续的字母数字(如订单号)整段移到下一行，
 * 通过ChangeLayoutListener把重新排好的文字交给调用方设置
 */
public class AutoTextview extends TextView {

    /**
     * Both stay null until setChangeLayoutListener is called; until then onLayout does nothing.
     */
    private ChangeLayoutListener mListener;
    private View mView;

    public AutoTextview(Context context) {
        super(context);
    }

    public AutoTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeLayoutListener(ChangeLayoutListener listener, View view) {
        this.mListener = listener;
        this.mView = view;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        String text = getText().toString();
        // 已经换过行的文字不再处理
        if (mListener == null || layout == null || layout.getLineCount() < 2 || text.contains("\n")
                || !mListener.isOk(mView)) {
            return;
        }
        // Walks back from the end; the < 128 test is needed because Character.isLetterOrDigit is
        // also true for CJK characters, which would otherwise join the run. Example: "订单号ABC123"
        // stops at index 3.
        int start = text.length();
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))
                && text.charAt(start - 1) < 128) {
            start--;
        }
        // start == 0 means the whole text is one run and start == length means it ends in no run;
        // in both cases nothing is moved. Example: index 3 gives "订单号\nABC123".
        if (start > 0 && start < text.length()) {
            final String relaid = text.substring(0, start) + "\n" + text.substring(start);
            // Posted so the listener runs after the current layout pass rather than changing text
            // from inside onLayout.
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.isChange(mView, relaid);
                }
            });
        }
    }

    public interface ChangeLayoutListener {
        /** 文字重新排好后回调 */
        void isChange(View v, String str);

        /** 是否允许重新排版 */
        boolean isOk(View v);
    }
}
