/*
 * Chat row that reuses the receiver status layout but shows the message's ex_chat_text attribute
 * instead of its body. Position and item listener are ignored, onSetUpView is empty and bubble
 * clicks do nothing.
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.R;
import com.easemob.easeui.widget.EaseChatMessageList;

public class JySendFirstView extends EaseChatRow {
    TextView statusTv;
    private int roleId;

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public JySendFirstView(Context context, EMMessage message, int position, BaseAdapter adapter) {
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
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {

    }

    @Override
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        // The cast still requires a text body and throws for any other type, even though the shown
        // text comes from the attribute.
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        String exChatText = message.getStringAttribute("ex_chat_text", "");
        // A missing attribute yields the empty default, and the status view then keeps whatever
        // text it already had.
        if (!TextUtils.isEmpty(exChatText)){
            statusTv.setText(exChatText);
        }

    }

    @Override
    protected void onBubbleClick() {

    }

}
