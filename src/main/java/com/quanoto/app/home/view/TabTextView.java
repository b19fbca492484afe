/*
 * A tab label that moves through three looks by swapping its right-hand compound drawable: gray
 * arrow when unselected, colored down arrow when selected, colored up arrow when selected and
 * expanded. Clicks drive the state: the first click selects the tab, and a second click on a
 * selected tab expands it. Each change is reported to an optional ExpendOrSelectedListener.
 * Collapsing or deselecting is left to callers through setExpend and setSelected.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanoto.app.home.R;

public class TabTextView extends TextView implements View.OnClickListener {

    /**
     * Optional callback; both notifications are skipped while it is null.
     */
    ExpendOrSelectedListener expendListener;
    /**
     * Expanded flag; it only changes while the view is selected (see setExpend).
     */
    boolean expend;

    public TabTextView(Context context) {
        super(context);
        init();
    }

    int grayDown;
    int originDown;
    int originUp;

    public TabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Arrow ids are stored before the gray arrow is applied, so later setSelected and setExpend
     * calls have real resources to swap in. The view registers itself as its own click listener.
     */
    private void init(){
        originDown = R.mipmap.arrow_orgin_down;
        originUp = R.mipmap.arrow_orgin_up;
        grayDown = R.mipmap.arrow_gray_down;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, grayDown, 0);
        setOnClickListener(this);
    }

    public void setExpendListener(ExpendOrSelectedListener listener){
        this.expendListener =listener;
    }

    @Override
    public void onClick(View v) {
        // A click on a selected, already expanded tab does nothing, so collapsing must come from
        // setExpend(false). A click on an unselected tab only selects it and never expands it.
        if (isSelected()) {
            if (!expend) {
                setExpend(true);
                if (expendListener != null)
                    expendListener.showExpend(this);
            }
        } else {
            setSelected(true);
            if (expendListener != null)
                expendListener.selectedListener(this);
        }
    }

    /**
     * Ignored entirely while unselected, so both the flag and the icon keep their previous values.
     */
    public void setExpend(boolean expend) {
        if (isSelected()) {
            this.expend = expend;
            if (expend) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, originUp, 0);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, originDown, 0);
            }
        }
    }

    /**
     * Only swaps the icon between the selected and unselected arrows. The expend flag is left as
     * it was.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, originDown, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, grayDown, 0);
        }
        // The icon is chosen first, and then the selected state is stored, which isSelected reads
        // in onClick and setExpend.
        super.setSelected(selected);
    }

    /**
     * showExpend fires on the expanding click and selectedListener fires on the selecting click.
     * Each receives this tab.
     */
    public interface ExpendOrSelectedListener{
        void showExpend(View view);
        void selectedListener(View view);
    }
}
