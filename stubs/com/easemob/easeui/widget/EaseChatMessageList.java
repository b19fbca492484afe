// Stand-in for the EaseUI kit: the list of a conversation's messages, drawn by the app's custom rows or the default text row.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseChatRowText;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {

    public interface MessageListItemClickListener {
        /** 返回 true 表示已处理 */
        boolean onBubbleClick(EMMessage message);
    }

    private final ListView listView;
    private final MessageAdapter messageAdapter = new MessageAdapter();
    private String toChatUsername;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername, EaseCustomChatRowProvider customRowProvider) {
        this.toChatUsername = toChatUsername;
        this.customRowProvider = customRowProvider;
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /** 重新读取会话的消息 */
    public void refresh() {
        // The messages are read again at once on the calling thread, while the kit posts its
        // refresh through a main-thread handler.
        messageAdapter.messages = toChatUsername == null ? new ArrayList<EMMessage>()
                : EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages();
        messageAdapter.notifyDataSetChanged();
    }

    /** 刷新并滚到最后一条 */
    public void refreshSelectLast() {
        refresh();
        if (messageAdapter.getCount() > 0) {
            listView.setSelection(messageAdapter.getCount() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<EMMessage>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (customRowProvider == null ? 0 : customRowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            // Custom types are used as the provider returns them, and 0 is the text row; the kit
            // shifts custom types past its own built-in rows for images, voice, files and more,
            // and this stub draws every non-custom message as text.
            return customRowProvider == null ? 0 : customRowProvider.getCustomChatRowType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null && customRowProvider != null) {
                row = customRowProvider.getCustomChatRow(message, position, this);
            }
            if (row == null) {
                row = new EaseChatRowText(getContext(), message, position, this);
            }
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    }
}
