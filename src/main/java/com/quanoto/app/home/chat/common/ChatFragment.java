/*
 * Runs a chat with one contact on top of EaseUI's chat fragment. onCreateView reads the target
 * user, contact details and an optional product from the arguments, falling back to contact
 * details saved on the conversation, then builds a contact header and a title bar with dial
 * buttons. Outgoing messages sent through sendMessage get the signed-in user's profile as JSON
 * and, on the first such send only, the product. A custom row provider draws product-bearing
 * messages with ProductInfoView.
 */
package com.quanoto.app.home.chat.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.chat.bean.ImProductInfo;
import com.quanoto.app.home.chat.bean.ImUserInfo;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.ParserUtils;

import java.io.Serializable;

public class ChatFragment extends EaseChatFragment implements
        EaseChatFragment.EaseChatFragmentListener {

    TextView jgjName;
    TextView jgjPhone;
    ImageView jgjIcon;
    ImUserInfo userInfo;
    ImProductInfo productInfo;
    boolean isShowProduct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // view is a field of the base fragment, so a second onCreateView call reuses the built
        // layout instead of reading the arguments again.
        if (view == null) {
            view = View.inflate(getActivity(),R.layout.chat_house_furnish_fragment_layout, null);
            fragmentArgs = getArguments();
            chatType = fragmentArgs.getInt("chatType", 1);
            // The arguments must hold userId; without it getString yields null and toLowerCase
            // throws NullPointerException. The lowercased id is also the conversation key below.
            toChatUsername = fragmentArgs.getString("userId").toLowerCase();
            Serializable userInfo = fragmentArgs.getSerializable("chat_user_info");
            if (userInfo != null) {
                this.userInfo = (ImUserInfo) userInfo;
            }
            Serializable productInfo = fragmentArgs.getSerializable("chat_product_info");
            if (productInfo != null) {
                this.productInfo = (ImProductInfo) productInfo;
                // Stays true until addChatExinfo attaches the product to one message.
                isShowProduct = true;
            }

            conversation = EMChatManager.getInstance().getConversation(toChatUsername);
            // no user info passed in: fall back to the one stored on the conversation
            if (userInfo == null) {
                // The check above tests the local argument, which shadows the field, so stored
                // info is read only when no chat_user_info argument came in.
                String ex = conversation.getExtField();
                this.userInfo = ParserUtils.parser(ex,ImUserInfo.class);
            }
            // initHeader finishes the activity when no user info was found; nothing more is set up then.
            initHeader();
            if (this.userInfo == null) {
                return view;
            }
            initView();
            setUpView();
            setOwnTitle();
            if (isShowProduct) {
                // A fixed text is sent right away whenever a product came in, while isShowProduct
                // is still true.
                sendTextMessage("发送连接");
            }


        } else {
            // A view kept from an earlier call may still be attached to its old container; adding
            // a view that already has a parent throws IllegalStateException, so it is detached
            // first.
            if (view.getParent() != null) {
                ViewGroup vp = (ViewGroup) view.getParent();
                vp.removeView(view);
            }
        }
        return view;
    }

    /**
     * Shows a fixed label plus the contact's name; the right icon opens the dialer with
     * userInfo.tel, so userInfo must be non-null before this runs.
     */
    private void setOwnTitle() {
        titleBar.setTitle("金管家："+userInfo.name);
        titleBar.setBackgroundColor(getResources().getColor(R.color.im_title_bg));
        titleBar.setLeftImageResource(R.mipmap.icon_title_back);
        titleBar.setRightImageResource(R.mipmap.im_call);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setTextColor(getResources().getColor(R.color.color_323232));

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = userInfo.tel;
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // ACTION_DIAL only fills in the number in the dialer; the user still places
                    // the call, and an empty tel makes the tap do nothing.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(callIntent);
                }
            }
        });
    }

    @Nullable
    public View getView() {
        return view;
    }

    public void addChatExinfo(EMMessage message) {

        // Clearing the flag first limits the product attribute to a single message per fragment
        // creation.
        if (isShowProduct) {
            isShowProduct = false;
            String productString = JSON.toJSONString(productInfo);
            message.setAttribute("productInfo", productString);
        }
        // Built fresh for each message from the signed-in user, so a changed profile shows up on
        // the next send.
        ImUserInfo info = new ImUserInfo();
        info.headerIcon = AppContext.getInstance().getUserInfo().getPhoto();
        info.name =  AppContext.getInstance().getUserInfo().getName();
        info.tel = AppContext.getInstance().getUserInfo().getPhone();
        String userString = JSON.toJSONString(info);
        message.setAttribute("userInfo", userString);
    }

    public void sendMessage(EMMessage message) {
        // Attributes have to be set before the base class sends the message.
        addChatExinfo(message);
        super.sendMessage(message);

        // Saves the contact once; a later chat opened without chat_user_info reads it back in
        // onCreateView.
        if (TextUtils.isEmpty(conversation.getExtField())) {
            conversation.setExtField(JSON.toJSONString(userInfo));
        }
    }

    public void initHeader() {
        // With no userInfo the activity is finished; otherwise this fragment registers as its own
        // listener, hides the default header and fills the contact card.
        if (userInfo == null) {
            getActivity().finish();
        } else {
            setChatFragmentListener(this);
            view.findViewById(R.id.header).setVisibility(View.GONE);
            jgjName = (TextView) view.findViewById(R.id.jgj_name);
            jgjIcon = (ImageView) view.findViewById(R.id.jgj_icon);
            jgjPhone = (TextView) view.findViewById(R.id.jgj_phone);
            jgjName.setText(userInfo.name);
            jgjPhone.setText(userInfo.tel);
            jgjPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phoneNumber = userInfo.tel;
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        Intent callIntent = new Intent(
                                Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:"
                                + phoneNumber));
                        startActivity(callIntent);
                    }
                }
            });
            ImageLoaderManager.getInstance(getActivity()).displayImage(userInfo.headerIcon, jgjIcon);

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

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
        EaseCustomChatRowProvider p = new EaseCustomChatRowProvider() {
            @Override
            public int getCustomChatRowTypeCount() {
                return 1;
            }

            @Override
            public int getCustomChatRowType(EMMessage message) {
                // For example, the first message sent after opening with a product carries
                // productInfo and gets 1; later messages get 0, and getCustomChatRow returns null
                // for them.
                if (!TextUtils.isEmpty(message.getStringAttribute("productInfo", ""))) {
                    return 1;
                }
                return 0;
            }

            @Override
            public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
                return getCustomChatRowType(message) == 1 ? new ProductInfoView(getActivity(), message, position, adapter) : null;
            }
        };
        return p;
    }
}
