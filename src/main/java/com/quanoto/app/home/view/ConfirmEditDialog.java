/*
 * Dialog for editing a product's quantity. It is prefilled with product.count, and on confirm it
 * parses the input and writes the value straight into the same Product object it was given. Only
 * then does it notify the listener, so the caller sees the new value in its own reference. Invalid
 * input keeps the dialog open with a toast.
 */
package com.quanoto.app.home.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.app.home.decoration.bean.Product;

/**
 * 输入购买数量的对话框：确定时把输入的数量写回Product.count，再通知调用方
 */
public class ConfirmEditDialog extends Dialog {

    /**
     * The caller's object, not a copy; confirm changes it in place.
     */
    private Product mProduct;
    private EditText mEdit;
    /**
     * Optional; if it is never set, confirm still writes the count and closes.
     */
    private OnEditFinishedListener mListener;

    public ConfirmEditDialog(Context context, String title, Product product) {
        super(context);
        this.mProduct = product;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, 0);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        layout.addView(tvTitle);

        mEdit = new EditText(context);
        // The keyboard allows digits and a decimal point, since the count is parsed as a double.
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEdit.setText(String.valueOf(product.count));
        // Puts the cursor after the prefilled number so typing appends instead of inserting at the
        // start.
        mEdit.setSelection(mEdit.getText().length());
        layout.addView(mEdit);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancle = new TextView(context);
        cancle.setText("取消");
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#ff6600"));
        for (TextView tv : new TextView[]{cancle, confirm}) {
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(buttons);
        setContentView(layout, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEdit.getText().toString().trim();
                double count;
                try {
                    // An empty field and unparsable text both become -1, so the single check below
                    // rejects them. Example: "2.5" gives 2.5 and "" gives -1.
                    count = TextUtils.isEmpty(text) ? -1 : Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    count = -1;
                }
                // Zero is accepted; only negatives, including the -1 marker, show the toast and
                // keep the dialog open.
                if (count < 0) {
                    Toast.makeText(getContext(), "请输入正确的数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                mProduct.count = count;
                dismiss();
                // Called after dismiss and after the count is written, so the listener can read
                // the new value at once.
                if (mListener != null) {
                    mListener.onFinished();
                }
            }
        });
    }

    public void setEditFinishedListener(OnEditFinishedListener listener) {
        this.mListener = listener;
    }

    /**
     * 数量已写回Product之后回调
     */
    public interface OnEditFinishedListener {
        void onFinished();
    }
}
