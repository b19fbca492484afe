/*
 * RelativeLayout that, from every constructor, inflates a fixed calculator layout into itself as
 * its children.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanoto.app.home.R;

public class CommonCalculatorRelLayout extends RelativeLayout {

    public CommonCalculatorRelLayout(Context context) {
        super(context);
        initChild();
    }

    public CommonCalculatorRelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChild();
    }

    public CommonCalculatorRelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChild();
    }

    private void initChild() {
        // With this as the root, inflate attaches the layout's views and returns this view, so the
        // cast result is the layout itself.
        ViewGroup viewGroup = (ViewGroup) inflate(getContext(), R.layout.common_calculator_relalaout, this);
    }

}
