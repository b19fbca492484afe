// Stand-in for the EaseUI kit: the chat screen of one conversation (arguments "userId", "chatType"): lists its messages through the app's row provider, sends typed text and, while shown, redraws on a new message.
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.R;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.EaseTitleBar;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.UUID;

public class EaseChatFragment extends Fragment implements EMEventListener {

    public interface EaseChatFragmentListener {
        /** 发送前给消息加属性 */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        /** 返回 true 表示已处理 */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /** 单聊 1，群聊 2，聊天室 3 */
    protected int chatType;
    protected String toChatUsername;
    protected Bundle fragmentArgs;
    protected View view;
    protected EMConversation conversation;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    private EaseChatFragmentListener chatFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        fragmentArgs = getArguments();
        chatType = fragmentArgs.getInt("chatType", 1);
        toChatUsername = fragmentArgs.getString("userId");
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        initView();
        setUpView();
        return view;
    }

    /** 布局里要有 title_bar、message_list、input_menu */
    protected void initView() {
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        messageList = (EaseChatMessageList) view.findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        messageList.init(toChatUsername,
                chatFragmentListener != null ? chatFragmentListener.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message);
            }
        });
    }

    /** 界面在前台时收新消息 */
    @Override
    public void onResume() {
        super.onResume();
        // Only new messages are subscribed to here, while the kit's fragment also listens for
        // offline messages and for delivery and read acks.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
    }

    @Override
    public void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onStop();
    }

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentListener != null) {
            chatFragmentListener.onSetMessageAttributes(message);
        }
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMChatManager.getInstance().sendMessage(message, null);
        messageList.refreshSelectLast();
    }

    /** 发送前处理自己发的消息；这里消息已是当前用户发出的，没有要改的 */
    protected void dealSelfMessage(EMMessage message) {
    }

    protected String getUniqueMessageId() {
        return UUID.randomUUID().toString();
    }

    /** 有新消息就重读列表 */
    @Override
    public void onEvent(EMNotifierEvent event) {
        // Any new message redraws this list, whichever conversation it belongs to, while the kit's
        // fragment redraws only for its own peer or group and hands other messages to EaseUI's
        // notifier.
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && messageList != null) {
            messageList.refresh();
        }
    }
}
