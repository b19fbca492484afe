/*
 * Chat row that shows a text message's content as a status line in the jgj_receiver_status_view
 * layout. setUpView fills the view directly from the message body, skipping onSetUpView, and
 * bubble clicks do nothing.
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.R;
import com.easemob.easeui.widget.EaseChatMessageList;

public class JgjRecevierStatusView extends EaseChatRow{
    TextView statusTv;
    private int roleId;

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public JgjRecevierStatusView(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.jgj_receiver_status_view, this);
    }

    @Override
    protected void onFindViewById() {
        statusTv = (TextView) findViewById(R.id.receiver_status);
    }

    @Override
    protected void onUpdateView() {
        // Refreshing goes through the adapter, which refreshes the list's rows rather than only
        // this one.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {

    }

    @Override
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        // The body must be a TextMessageBody; any other body type makes this cast throw
        // ClassCastException out of setUpView.
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        statusTv.setText(txtBody.getMessage());

    }

    @Override
    protected void onBubbleClick() {

    }
}
