/*
 * Listens to chat SDK events and keeps each sender's conversation extension field in step with the
 * "userInfo" attribute of incoming messages. registEmListener subscribes this instance to new,
 * offline, delivery-ack and read-ack events, but onEvent acts only on new and offline messages.
 * Offline messages arrive as a list and each gets the same rule as a single new message.
 * dealMessageInfo moves a message into a conversation keyed by sender, theme and building, and
 * getUniqueMessageId builds message ids.
 */
package com.quanoto.app.home.chat;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.ChatExInfo;
import com.easemob.easeui.domain.MessageExInfo;

import java.util.List;

import org.jivesoftware.smack.packet.Packet;

/**
 * Description : 环信
 */
public class EmListener implements EMEventListener {
    /**
     * Nothing reaches onEvent until this is called. Each call registers this instance with the
     * chat manager.
     */
    public void registEmListener() {
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck,
                        EMNotifierEvent.Event.EventReadAck
                }
        );
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Delivery and read acks match no case and pass through without effect.
        switch (event.getEvent()) {
            case EventNewMessage: { // 普通消息
                EMMessage message = (EMMessage) event.getData();
                String from = message.getFrom();
                EMConversation c = EMChatManager.getInstance().getConversation(from);
                String file = c.getExtField();
                String userInfo = message.getStringAttribute("userInfo", "");
                // An empty extension field takes the message's userInfo even when that is empty as
                // well. A non-empty field is replaced only by a non-empty, different userInfo.
                // Example: field "A" with userInfo "" stays "A", and with userInfo "B" becomes
                // "B".
                if (TextUtils.isEmpty(file)) {
                    c.setExtField(userInfo);
                } else if (!TextUtils.isEmpty(userInfo)) {
                    if (!file.equals(userInfo)) {
                        c.setExtField(userInfo);
                    }
                }
                break;
            }
            case EventOfflineMessage: {
                List<EMMessage> messages = (List<EMMessage>) event.getData();
                for (int i = 0; i < messages.size(); i++) {
                    EMMessage message = messages.get(i);
                    String from = message.getFrom();
                    EMConversation c = EMChatManager.getInstance().getConversation(from);
                    String file = c.getExtField();
                    String userInfo = message.getStringAttribute("userInfo", "");
                    if (TextUtils.isEmpty(file)) {
                        c.setExtField(userInfo);
                    } else if (!TextUtils.isEmpty(userInfo)) {
                        if (!file.equals(userInfo)) {
                            c.setExtField(userInfo);
                        }
                    }
                }
                break;
            }
        }

    }

    /**
     * Reads the "quanotoExt" payload and re-files the message under
     * "<peer>_<themeId>_<buildingId>". Example: sender "abc" with theme "01" and building 42 goes
     * to "abc_01_42", the same key ChatFragment builds. A houseAction of 2 leaves the payload's
     * status untouched, and any other value is copied into it.
     */
    private void dealMessageInfo(EMMessage message) {
        try {
            String json = message.getStringAttribute("quanotoExt", "");
            if (!TextUtils.isEmpty(json)) {
                MessageExInfo info = JSON.parseObject(json, MessageExInfo.class);
                ChatExInfo tempChatInfo = info.getChatExInfo();
                if (info.getHouseAction() != 2) {
                    tempChatInfo.setStatus(info.getHouseAction());
                }
                String converNewInfo = JSON.toJSONString(tempChatInfo);
                String username;
                // Group and chat-room messages are keyed by their target group id. One-to-one
                // messages are keyed by the sender.
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom)
                    username = message.getTo();
                else
                    username = message.getFrom();
                EMConversation oldC = EMChatManager.getInstance().getConversation(username);
                // The unread flag is read before the message is removed from the plain
                // conversation, then restored on the re-filed copy so the unread count carries
                // over.
                boolean unread = message.isUnread();
                oldC.removeMessage(message.getMsgId());
                String userid = username + "_" + tempChatInfo.getThemeId() +"_" + tempChatInfo.getBuildingId();
                message.setFrom(userid);
                message.setUnread(unread);
                EMChatManager.getInstance().saveMessage(message);
                EMConversation c = EMChatManager.getInstance().getConversation(userid);
                String converInfo = c.getExtField();
//                是否需要插入
                if (c.getLastMessage() != message) {
                    c.addMessage(message);
                }

                // A conversation that is still empty is put straight into the SDK's conversation
                // map under the new key.
                if (c.getAllMsgCount() == 0) {
                    EMChatManager.getInstance().getAllConversations().put(userid, c);
                }
                // The conversation's extension field is rewritten only when it is empty or differs
                // from the payload's ChatExInfo JSON.
                if (TextUtils.isEmpty(converInfo) || !converInfo.equals(converNewInfo)) {
                    c.setExtField(converNewInfo);
                }
            }
        } catch (Exception e) {
        }
        // The notifier fires for every message, including ones with no payload or a payload that
        // failed to parse.
        EaseUI.getInstance().getNotifier().onNewMsg(message);
    }


    /**
     * The id is Packet.nextID() plus "-" plus the hex form of the current time in milliseconds
     * with its first six hex digits cut off, leaving only the fast-changing low digits.
     */
    public static String getUniqueMessageId() {
        String timeHex = Long.toHexString(System.currentTimeMillis()).substring(6);
        return Packet.nextID() + "-" + timeHex;
    }
}
