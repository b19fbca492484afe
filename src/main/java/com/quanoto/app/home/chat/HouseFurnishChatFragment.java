/*
 * Viewing-appointment chat built on ChatFragment. The header shows the other party's name, phone
 * and photo from exInfo, and the first opening of a conversation sends a visible request message.
 * The custom row provider renders messages carrying "ex_chat_text" as JySendFirstView and payload
 * type 1 messages as CustomerVisitHouseView. That view's accept button runs yueyu, which updates
 * the server and then sends a hidden acceptance. Refuse sends a hidden refusal. EventBus events
 * with code 24 refresh the list when the message belongs to the open conversation.
 */
package com.quanoto.app.home.chat;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.MessageExInfo;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.utils.ChatImageLoaderManager;
import com.easemob.easeui.widget.chatrow.CustomerVisitHouseView;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.easeui.widget.chatrow.JySendFirstView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.homefurnishing.bean.WordProgressBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class HouseFurnishChatFragment extends ChatFragment implements EaseChatFragment.EaseChatFragmentListener {
    /**
     * Header views, looked up in initHeader once exInfo is known.
     */
    ImageView jgjIcon;
    TextView jgjName;
    TextView jgjPhone;

    /**
     * The activity is finished when exInfo is null, and the header is then left unset.
     */
    @Override
    public void initHeader() {
        if (exInfo == null) {
            getActivity().finish();
            return;
        }
        // Registering this fragment as the listener is what supplies the custom row provider
        // below.
        setChatFragmentListener(this);
        jgjName = (TextView) view.findViewById(R.id.jgj_name);
        jgjIcon = (ImageView) view.findViewById(R.id.jgj_icon);
        jgjPhone = (TextView) view.findViewById(R.id.jgj_phone);
        jgjName.setText(exInfo.getName());
        jgjPhone.setText(exInfo.getTel());
        jgjPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. An empty number
                // does nothing.
                String phoneNumber = exInfo.getTel();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(callIntent);
                }
            }
        });
        // exInfo's photo value is used as a path appended to a fixed image server base.
        ChatImageLoaderManager.getInstance().displayImage("http://testmobileapi.example/v1/tfs/" + exInfo.getPhoto(), jgjIcon);
    }

    /**
     * exChatTextt goes into "ex_chat_text". When it is non-empty the row provider shows the
     * message as a JySendFirstView. The type 1 payload is set before sendMessage, so sendMessage
     * keeps it instead of adding its own.
     */
    private void sendCustomerMessage(String exChatTextt, String content, boolean show) {
        EMMessage message = (EMMessage) EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("isshow", show);
        message.setAttribute("ex_chat_text", exChatTextt);
        MessageExInfo info = createMessageExInfo();
        if (info != null) {
            info.setQuanotoMessageType(1);
            message.setAttribute("quanotoExt", JSON.toJSONString(info));
        }
        sendMessage(message);
    }

    /**
     * Like sendCustomerMessage, but houseAction and the ChatExInfo status both carry sendStatus.
     * Callers pass an empty "ex_chat_text", so these render as row type 2. The callers use 0 for
     * accept and 1 for refuse, both sent hidden.
     */
    private void sendHosueInfoMessage(String content, String exChatTextt, int sendStatus, boolean show) {
        EMMessage message = (EMMessage) EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("isshow", show);
        message.setAttribute("ex_chat_text", exChatTextt);
        MessageExInfo info = createMessageExInfo();
        if (info != null) {
            info.setHouseAction(sendStatus);
            info.setQuanotoMessageType(1);
            info.getChatExInfo().setStatus(sendStatus);
            message.setAttribute("quanotoExt", JSON.toJSONString(info));
        }
        sendMessage(message);

    }


    /**
     * An empty order string stops here with a toast. Otherwise the task id is cleared and the
     * appointment update is posted with this houseType.
     */
    public void yueyu(final String newHouseOrderString, int houseType) {
        if (TextUtils.isEmpty(newHouseOrderString)) {
            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        currentOpTaskId = null;

        HttpUtil.upDateYuyue("", houseType + "", newHouseOrderString, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtils.e(response.toString());
                String result = response;
                try {
                    // On a parsed result, the task id and display name are stored into exInfo.
                    // createMessageExInfo then copies both into the acceptance message's payload.
                    // A parse error or missing field is printed, and no message is sent.
                    WordProgressBean wordProgressBean = (WordProgressBean) ParserUtils.parse(result, WordProgressBean.class);
                    if (wordProgressBean != null) {
                        exInfo.id = wordProgressBean.currentOpTask.id;
                        currentOpTaskId = exInfo.id;
                        exInfo.currentTaskDisplayNameOfOrder = wordProgressBean.currentTaskDisplayNameOfOrder;
                        if (TextUtils.isEmpty(newHouseOrderString)) {
                            Toast.makeText(getActivity(), "数据错误,请求无效", Toast.LENGTH_SHORT).show();
                        } else {
                            sendHosueInfoMessage("客户接受了您的看房邀请", "", 0, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                // The failure body is passed to ErrorMessageUtils to be shown to the user.
                ErrorMessageUtils.taostErrorMessage(getActivity(), responseString);
            }
        });
    }

    /**
     * Null until a yueyu request succeeds, and reset to null at the start of each request.
     */
    String currentOpTaskId;

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returning false leaves bubble clicks unhandled by this fragment. onExtendMenuItemClick
        // does the same for menu items.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
//        实现自定义条目显示
        EaseCustomChatRowProvider p = new EaseCustomChatRowProvider() {
            @Override
            public int getCustomChatRowTypeCount() {
                // Two custom types, 1 and 2. getCustomChatRowType returns 0 for messages that use
                // the standard row.
                return 2;
            }

            @Override
            public int getCustomChatRowType(EMMessage message) {
                // "ex_chat_text" takes priority and gives 1. Otherwise a payload of type 1 gives
                // 2. A missing attribute or any parse exception falls through to 0.
                try {
                    if (!TextUtils.isEmpty(message.getStringAttribute("ex_chat_text", ""))) {
                        return 1;
                    } else {
                        String json = message.getStringAttribute("quanotoExt");
                        if (!TextUtils.isEmpty(json)) {
                            MessageExInfo info = JSON.parseObject(json, MessageExInfo.class);
                            if (info != null && info.getQuanotoMessageType() == 1) {
                                return 2;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                return 0;
            }

            @Override
            public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
                try {
                    // Only messages carrying "quanotoExt" get a custom row. A null return,
                    // including after any exception, leaves the message to the default row.
                    String json = message.getStringAttribute("quanotoExt");
                    if (!TextUtils.isEmpty(json)) {
                        if (getCustomChatRowType(message) == 1) {
                            return new JySendFirstView(getActivity(), message, position, adapter);
                        } else if (getCustomChatRowType(message) == 2) {
                            CustomerVisitHouseView view = new CustomerVisitHouseView(getActivity(), message, position, adapter);
                            // The view receives the building of the open conversation.
                            view.setCurrentBuildId(exInfo.getBuildingId());
                            view.setListener(new CustomerVisitHouseView.OnclickChatVisitHouseListener() {
                                @Override
                                public void clickAccept() {
                                    // Accept sends the order string stored in exInfo and the
                                    // houseType that onCreateView read from exInfo.
                                    yueyu(exInfo.houseOrderInfoString, houseType);
                                }

                                @Override
                                public void clickRefuse() {
                                    // Refusal is recorded as action 1 and hidden, so the row stays
                                    // but no visible text is added.
                                    sendHosueInfoMessage("客户拒接了您的看房邀请", "", 1, false);
                                }
                            });
                            return view;
                        }
                    }
                } catch (Exception e) {

                }
                return null;
            }
        };
        return p;
    }

    @Override
    public void sendFirstMessage() {
        // Sent visible and with "ex_chat_text" set, so it shows as the JySendFirstView row.
        sendCustomerMessage("我发起了看房预约", "客户向你发起了看房预约", true);
    }

    /**
     * The SDK event callback is emptied here. This fragment refreshes from EventBus events
     * instead.
     */
    @Override
    public void onEvent(EMNotifierEvent event) {

    }


    /**
     * greenrobot EventBus delivers this on the main thread. The list is refreshed only while the
     * fragment is visible and only when the sender equals the full building id, e.g. "abc_01_42",
     * as set by dealMessageInfo's setFrom.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEvenCode() == 24) {
                Object obj = eventCenter.getData();
                if (isVisible() && obj instanceof EMMessage) {
                    EMMessage message = (EMMessage) obj;
                    if (toChatUsername.equals(message.getFrom())) {
                        messageList.refresh();
                    }
                }
            }
        }
    }
}
