/*
 * Chat screen on EaseChatFragment that ties each conversation to one building. The local
 * conversation id is the peer id plus "_01_" plus the building id from a ChatExInfo. onCreateView
 * takes exInfo from the arguments, or else from the conversation's stored extension JSON, then
 * runs initHeader, initView and setUpView, and calls sendFirstMessage when the conversation is
 * empty. sendMessage attaches a "quanotoExt" payload built by createMessageExInfo and sends to the
 * bare peer id. It then stores the message under the building conversation with a fresh id.
 * Subclasses fill in the initHeader and sendFirstMessage hooks.
 */
package com.quanoto.app.home.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.ChatExInfo;
import com.easemob.easeui.domain.MessageExInfo;
import com.easemob.easeui.ui.EaseChatFragment;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class ChatFragment extends EaseChatFragment{

    public int roleId;
    public int houseType;
    public int toRoleId;
    public ChatExInfo exInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is cached across calls, so only the first call reads the arguments and builds
        // the conversation. Later calls only detach the cached view from its old parent so it can
        // be attached again.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.chat_house_furnish_fragment_layout, null);
            fragmentArgs = getArguments();
            chatType = fragmentArgs.getInt("chatType", 1);
            // The "userId" argument must be present. It is lower-cased before use as the
            // conversation key.
            toChatUsername = fragmentArgs.getString("userId").toLowerCase();
            String toRoleIdTemp = fragmentArgs.getString("toroleId");
            if (!TextUtils.isEmpty(toRoleIdTemp)) {
                toRoleId = Integer.valueOf(toRoleIdTemp);
            }
            roleId = AppContext.getInstance().getUserInfo().getRoleId();
            Serializable obj = fragmentArgs.getSerializable("quanotoExt");
            if (obj != null) {
                exInfo = (ChatExInfo) obj;
                // Example: userId "abc" with building id 42 gives the local conversation
                // "abc_01_42".
                toChatUsername = toChatUsername + "_01"+"_" +exInfo.getBuildingId();
            }
//            判断会话
            conversation = EMChatManager.getInstance().getConversation(toChatUsername);
//            尝试解析消息
            if (exInfo == null) {
                // With no exInfo argument, it is rebuilt from the JSON that sendMessage stores in
                // the conversation's extension field. A parse error is swallowed and leaves exInfo
                // null.
                try {
                    String json = conversation.getExtField();
                    exInfo = JSON.parseObject(json, ChatExInfo.class);
                } catch (Exception e) {
                }
            }
            if (exInfo != null) {
                houseType = exInfo.getHouseType();
                String roleId = exInfo.getRoleId();
                // A role of "1" in exInfo leaves toRoleId as set from the arguments. Any other
                // non-empty role replaces it.
                if (!TextUtils.isEmpty(roleId) && !roleId.equals("1")) {
                    toRoleId = Integer.valueOf(roleId);
                }
            }
            initHeader();
            initView();
            setUpView();
            // sendFirstMessage runs only when the conversation has no messages yet, so it fires
            // once per building conversation.
            if (conversation.getAllMsgCount() == 0) {
                sendFirstMessage();
            }
        } else {
            ViewGroup vp = (ViewGroup) view.getParent();
            if (vp != null) {
                vp.removeView(view);
            }
        }
        EventBus.getDefault().register(this);
        return view;
    }


    @Nullable
    @Override
    public View getView() {
        // Returns the cached view field, so callers get the same view that onCreateView reuses.
        return view;
    }

    /**
     * Builds the extra payload for outgoing messages from exInfo; without exInfo the house fields stay empty.
     * The role is always this user's own role and the theme is always "01".
     */
    public MessageExInfo createMessageExInfo() {
        ChatExInfo exInfo = this.exInfo != null ? this.exInfo : new ChatExInfo();
        MessageExInfo info = new MessageExInfo();
        ChatExInfo chatInfo = new ChatExInfo();
        chatInfo.setBuildingId(exInfo.getBuildingId());
        chatInfo.setLocationMap(exInfo.getLocationMap());
        chatInfo.setHouseType(exInfo.getHouseType());
        chatInfo.setTitle(exInfo.getTitle());
        chatInfo.setBusinessDistrict(exInfo.getBusinessDistrict());
        chatInfo.setAddressDetail(exInfo.getAddressDetail());
        chatInfo.setCounty(exInfo.getCounty());
        chatInfo.setRoleId("" + roleId);
        chatInfo.setThemeId("01");
        // The order id and task display name are copied only as a pair, and only when both are
        // non-empty. HouseFurnishChatFragment.yueyu fills both after a successful request.
        if (!TextUtils.isEmpty(exInfo.currentTaskDisplayNameOfOrder)&&!TextUtils.isEmpty(exInfo.id)) {
            chatInfo.currentTaskDisplayNameOfOrder = exInfo.currentTaskDisplayNameOfOrder;
            chatInfo.id = exInfo.id;
        }
        chatInfo.setLocationMap(exInfo.getLocationMap());
        // Name, phone and photo describe the sending user, taken from the logged-in account rather
        // than from exInfo.
        chatInfo.setName(AppContext.getInstance().getUserInfo().getName());
        chatInfo.setTel(AppContext.getInstance().getUserInfo().getPhone());
        chatInfo.setPhoto(AppContext.getInstance().getUserInfo().getPhoto());
        info.setChatExInfo(chatInfo);
        return info;
    }

    @Override
    public void sendMessage(EMMessage message) {

        dealSelfMessage(message);
        // A payload already set by the caller is kept. Otherwise the message is marked as type 0,
        // which the custom row provider renders as a standard row.
        if (TextUtils.isEmpty(message.getStringAttribute("quanotoExt", ""))) {
            MessageExInfo info = createMessageExInfo();
            if (info != null) {
                info.setQuanotoMessageType(0);
                message.setAttribute("quanotoExt", JSON.toJSONString(info));
            }
        }
        // chatType comes from the arguments: 2 maps to group chat, 3 to chat room, and any other
        // value keeps the message's own type.
        if (chatType == 2)
            message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == 3)
            message.setChatType(EMMessage.ChatType.ChatRoom);
        if (TextUtils.isEmpty(message.getStringAttribute("quanotoExt", ""))) {
            message.setAttribute("quanotoExt", JSON.toJSONString(createMessageExInfo()));
        }

        // The SDK sends to the bare peer id, e.g. "abc_01_42" becomes "abc". The copy it stores in
        // the "abc" conversation is then removed and that conversation deleted, so the history
        // lives only in the building conversation.
        String tempUser = toChatUsername.split("_")[0];
        message.setReceipt(tempUser);
        EMChatManager.getInstance().sendMessage(message, null);
        EMConversation oldConversation = EMChatManager.getInstance().getConversation(tempUser);
        oldConversation.removeMessage(message.getMsgId());
        EMChatManager.getInstance().deleteConversation(tempUser);
        // The receipt is pointed back at the building id, and the message gets a new id before it
        // is saved locally. This keeps the local copy from clashing with the sent message's id.
        message.setReceipt(toChatUsername);
        message.setMsgId(getUniqueMessageId());
        EMChatManager.getInstance().saveMessage(message);
        // exInfo is written into the conversation once, while the field is empty, so a later
        // opening without the argument can rebuild it in onCreateView.
        if (exInfo != null && TextUtils.isEmpty(conversation.getExtField())) {
            conversation.setExtField(JSON.toJSONString(exInfo));
        }
        try {
            // Messages flagged "isshow" false are still sent and saved, but removed from the
            // visible conversation. The flag defaults to true, and errors here are ignored.
            boolean isShow = message.getBooleanAttribute("isshow", true);
            message.getBody();
            if (!isShow) {
                conversation.removeMessage(message.getMsgId());
            }
        } catch (Exception e) {
        }
        // Refreshes the list and selects the last row so the new message is in view.
        messageList.refreshSelectLast();

    }


    public int getContentId() {
        return 0;
    }

    /**
     * Hook called during the first onCreateView, before the views are set up.
     * HouseFurnishChatFragment overrides it to fill the header.
     */
    public void initHeader() {

    }

    /**
     * Hook called only for an empty conversation. It does nothing here.
     */
    public void sendFirstMessage() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the EventBus registration done in onCreateView.
        EventBus.getDefault().unregister(this);
    }


}
