/*
 * Full-screen dialog that shows a list of strings and reports the row the user taps. One
 * constructor takes reason beans and titles the sheet "退货原因" (return reason). The other takes
 * express company beans and titles it "物流公司" (logistics company). Both copy the display text into
 * stringList, which backs the ArrayAdapter, and then build the views. A tap hands the text and its
 * position to the ChoiceListener and closes the dialog. refresh later swaps in a new reason list
 * and title. setChoiceListener has to be called before a row is tapped, because the click handler
 * calls the listener directly.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.order.backgoods.bean.ExpressCompanyBean;
import com.quanoto.app.home.order.backgoods.bean.Reasonbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款原因物流公司弹窗
 */
public class BackGoodsChoiceDialog extends Dialog {

    /**
     * Reason beans kept for refresh; the express-company constructor leaves this list empty.
     */
    private List<Reasonbean> mReasonListData = new ArrayList<>();
    /**
     * Row texts in display order; an index into this list is the position passed to the listener.
     */
    private List<String> stringList = new ArrayList<>();

    private Activity mContext;
    private ListView mListView;
    ArrayAdapter adapter;
    private ImageView mClosedBt;
    /**
     * Text of the row most recently tapped.
     */
    private String mSelectString;
    private ChoiceListener mChoiceListener;
    TextView tvTitle;

    public BackGoodsChoiceDialog(Activity context, List<Reasonbean> list) {
        super(context, R.style.purchaseDialogStyle);
        mContext = context;
        mReasonListData.addAll(list);
        for (Reasonbean reasonbean : mReasonListData) {
            stringList.add(reasonbean.reason);
        }

        initView("退货原因");
    }

    public BackGoodsChoiceDialog(List<ExpressCompanyBean> list, Activity context) {
        super(context, R.style.purchaseDialogStyle);
        mContext = context;
        for (ExpressCompanyBean companyBean : list) {
            stringList.add(companyBean.companyName);
        }
        initView("物流公司");
    }

    public void refresh(List<Reasonbean> list, String title) {
        // Row 0 is checked against the adapter that is current now, before the new one is attached
        // below.
        mListView.setItemChecked(0, true);
        mReasonListData.clear();
        mReasonListData.addAll(list);
        stringList.clear();
        for (Reasonbean reasonbean : mReasonListData) {
            stringList.add(reasonbean.reason);
        }
        tvTitle.setText(title);
        // A fresh adapter is built over the refilled stringList and attached, so the list redraws
        // with the new rows.
        adapter = new ArrayAdapter(mContext, R.layout.backgoods_choice_dialog_item, R.id.text, stringList);
        adapter.notifyDataSetChanged();
        mListView.setAdapter(adapter);
    }

    private void initView(String tittle) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.backgoods_choice_dialog, null);

        tvTitle = (TextView) view.findViewById(R.id.bottomsheet_tittle);
        tvTitle.setText(tittle);
        mListView = (ListView) view.findViewById(R.id.bottomsheet_listview);
        adapter = new ArrayAdapter(mContext, R.layout.backgoods_choice_dialog_item, R.id.text, stringList);
        mListView.setAdapter(adapter);

        // The first row starts checked when the dialog opens.
        mListView.setItemChecked(0, true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stringList directly because the adapter was built over that
                // same list.
                mSelectString = stringList.get(position);
                mChoiceListener.onChoiced(mSelectString, position);
                dismiss();
            }
        });
        mClosedBt = (ImageView) view.findViewById(R.id.closed_bt);
        mClosedBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The inflated layout becomes the whole window content, and the window is stretched to
        // match the parent in both directions, so it covers the screen.
        getWindow().setContentView(view);

        getWindow().setWindowAnimations(R.style.commonAnimDialogStyle);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        view.setFocusableInTouchMode(true);
        // Any touch that reaches the root view dismisses the dialog. Returning false leaves the
        // event unconsumed. Touches that children such as the list rows or the close button
        // consume do not reach this listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    public interface ChoiceListener {
        void onChoiced(String choice, int position);
    }
}
