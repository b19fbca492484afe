/*
 * Chat row that shows a message as text in the customer_status_view layout. setUpView only stores
 * the message and fills the name view, ignoring position and the click listener, and bubble clicks
 * do nothing.
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.R;
import com.easemob.easeui.widget.EaseChatMessageList;

public class CustomerStatusView extends EaseChatRow{
    TextView nameTv;
    TextView statusTv;
    public CustomerStatusView(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.customer_status_view, this);
    }

    @Override
    protected void onFindViewById() {
        nameTv = (TextView) findViewById(R.id.name);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // Uses the body's toString(), so the shown text is whatever the body class formats, not
        // necessarily just the message text.
        nameTv.setText(message.getBody().toString());
    }

    @Override
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        onSetUpView();

    }

    @Override
    protected void onBubbleClick() {

    }
}
