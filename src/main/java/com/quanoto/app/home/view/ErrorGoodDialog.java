/*
 * Shows a message with a list of problem goods and cancel and confirm buttons whose text and
 * listeners the caller supplies. The window width is fixed at 290 dp, converted with
 * UIUtil.dip2px. showList builds the rows by calling ErrorGoodAdapter.getView for each position
 * and adding the results to a LinearLayout, not a ListView.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.shoppingcart.adapter.ErrorGoodAdapter;
import com.quanoto.app.home.shoppingcart.bean.CreateOrderBean;
import com.quanoto.app.home.utils.UIUtil;

import java.util.List;

public class ErrorGoodDialog extends Dialog
{
    private Activity context;
    LinearLayout list;

    View view, line;
    TextView tvCancle, tvConfirm, tvMessage;


    public ErrorGoodDialog(Context context)
    {
        super(context, R.style.customDialogStyle);
        // The context is cast to Activity, so passing any other kind of context throws
        // ClassCastException.
        this.context = (Activity) context;
        init();
    }
    public void setMessage(String message){
        tvMessage.setText(message);
    }

    private void init()
    {
        view = View.inflate(context, R.layout.dialog_error_goods, null);
        tvMessage = (TextView) view.findViewById(R.id.confirm_dialog_message);
        tvCancle = (TextView) view.findViewById(R.id.cancel);
        tvConfirm = (TextView) view.findViewById(R.id.confirm);
        line = view.findViewById(R.id.line);
        list = (LinearLayout) view.findViewById(R.id.error_list);

        getWindow().setContentView(view);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is changed; the height stays as the window attributes give it.
        params.width = UIUtil.dip2px(context, 290);
        window.setAttributes(params);
    }

    public void setCancleClick(View.OnClickListener cancleClick)
    {
        tvCancle.setOnClickListener(cancleClick);
    }

    public void setConfirmClick(View.OnClickListener confirmClick)
    {
        tvConfirm.setOnClickListener(confirmClick);
    }

    public void setCancleText(String text)
    {
        tvCancle.setText(text);
    }

    public void setConfirmText(String text)
    {
        tvConfirm.setText(text);
    }

    /**
     * The divider line is hidden together with the cancel button, leaving confirm on its own.
     */
    public void hideCancleButton()
    {
        tvCancle.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    public void showList(List<CreateOrderBean.ErrorGoods> errorList)
    {
        ErrorGoodAdapter adapter = new ErrorGoodAdapter();
        adapter.setErrorList(errorList);
        // Old rows are removed first, so a second call replaces the list instead of appending to
        // it.
        list.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++)
        {
            // With a null convertView, each row is a new view from the adapter.
            list.addView(adapter.getView(i, null, list));
        }
    }
}
