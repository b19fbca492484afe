/*
 * Chat row for a house-viewing invitation, built from the JSON in the message's quanotoExt
 * attribute. setUpView parses that JSON to fill the title, address and image, and its answer code
 * decides between the accept/refuse buttons and a result line. A click first checks that the
 * invitation's building matches currentBuildId. It then writes the answer code back into the
 * attribute, saves the message and notifies the listener, so the next setUpView shows the result
 * instead of the buttons. The owner must set currentBuildId and the listener before clicks can
 * succeed.
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.R;
import com.easemob.easeui.domain.ChatExInfo;
import com.easemob.easeui.domain.MessageExInfo;
import com.easemob.easeui.utils.ChatImageLoaderManager;
import com.easemob.easeui.utils.Urlconfig;
import com.easemob.easeui.widget.EaseChatMessageList;

public class CustomerVisitHouseView extends EaseChatRow implements View.OnClickListener{
    TextView acceptTv;
    TextView refuseTv;
    TextView resultTv;
    TextView titleTv;
    TextView desTv;
    ImageView houseIcon;
    /**
     * Building id the user is currently viewing. While it is null, any invitation with a non-null
     * building id fails the check in onClick.
     */
    String currentBuildId;

    public void setCurrentBuildId(String currentBuildId) {
        this.currentBuildId = currentBuildId;
    }

    public CustomerVisitHouseView(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.chat_jgj_accept_item_layout, this);
    }

    @Override
    protected void onFindViewById() {
        acceptTv = (TextView) findViewById(R.id.accept);
        refuseTv = (TextView) findViewById(R.id.refuse);
        resultTv = (TextView) findViewById(R.id.result);
        titleTv = (TextView) findViewById(R.id.title);
        desTv = (TextView) findViewById(R.id.des);
        houseIcon = (ImageView) findViewById(R.id.icon);
        acceptTv.setOnClickListener(this);
        refuseTv.setOnClickListener(this);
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
        this.message=message;
        // Stays -1 when the attribute is empty or parsing throws, and -1 falls through to showing
        // both buttons.
        int houseAction=-1;//0:接受 1:拒绝
        try {
            String quanotoExt = message.getStringAttribute("quanotoExt");
            if (!TextUtils.isEmpty(quanotoExt)){
                MessageExInfo extendInfo = JSON.parseObject(quanotoExt, MessageExInfo.class);
                ChatExInfo chatExInfo = extendInfo.getChatExInfo();
                houseAction = extendInfo.getHouseAction();
                if (!TextUtils.isEmpty(chatExInfo.getTitle())){
                    titleTv.setText(chatExInfo.getTitle());
                }
                if (!TextUtils.isEmpty(chatExInfo.getAddressDetail())){
                    desTv.setText(chatExInfo.getAddressDetail());
                }
                houseIcon.setImageResource(R.drawable.ease_default_avatar);
                // The image URL is the TFS server prefix followed by the string form of the
                // invitation's map value.
                ChatImageLoaderManager.getInstance().displayImage(Urlconfig.TFS_SERVER_URL+chatExInfo.getLocationMap(),houseIcon);

            }
        } catch (Exception ex) {

        }
        // 0 means accepted and 1 means refused; each hides both buttons and shows the matching
        // result line.
        if (houseAction==0){
            acceptTv.setVisibility(GONE);
            refuseTv.setVisibility(GONE);
            resultTv.setVisibility(VISIBLE);
            resultTv.setText("你已接受了金管家的看房邀请");
        }else if (houseAction==1){
            acceptTv.setVisibility(GONE);
            refuseTv.setVisibility(GONE);
            resultTv.setVisibility(VISIBLE);
            resultTv.setText("你已拒接了金管家的看房邀请");
        }else {
            acceptTv.setVisibility(VISIBLE);
            refuseTv.setVisibility(VISIBLE);
            resultTv.setVisibility(GONE);
        }
    }

    @Override
    protected void onBubbleClick() {

    }

    /**
     * Callbacks fired after an answer has been written into the message.
     */
    public interface OnclickChatVisitHouseListener{
        void clickAccept();
        void clickRefuse();
    }
    OnclickChatVisitHouseListener listener;

    public void setListener(OnclickChatVisitHouseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Remains null when the attribute is empty, and the click then proceeds with no building
        // check.
        MessageExInfo extendInfo=null;
        try {
            String quanotoExt = message.getStringAttribute("quanotoExt");
            if (!TextUtils.isEmpty(quanotoExt)){
                extendInfo = JSON.parseObject(quanotoExt, MessageExInfo.class);
                ChatExInfo chatExInfo = extendInfo.getChatExInfo();
                // A null building id throws here and lands in the catch, which shows an error
                // toast and leaves the buttons visible.
                if (!chatExInfo.getBuildingId().equals(currentBuildId)){
                    Toast.makeText(getContext(),"与当前楼盘信息不一致，不可点击",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getContext(),"楼盘信息错误",Toast.LENGTH_SHORT).show();
            return;
        }
        // The buttons hide before the listener check, so with no listener the row switches to the
        // result view but nothing is saved or reported.
        acceptTv.setVisibility(GONE);
        refuseTv.setVisibility(GONE);
        resultTv.setVisibility(VISIBLE);
        if (listener!=null){
            if (v.getId()==R.id.accept){
                if (extendInfo!=null){
                    extendInfo.setHouseAction(0);//0:接受
                }
                // The attribute is set before updateMessageBody so the stored message keeps code
                // 0. setUpView later reads that code back and keeps the buttons hidden.
                message.setAttribute("quanotoExt", JSON.toJSONString(extendInfo));//更新本地消息扩展
                EMChatManager.getInstance().updateMessageBody(message);
                resultTv.setText("你已接受了金管家的看房邀请");
                if (listener!=null){
                    listener.clickAccept();
                }
            }else if (v.getId()==R.id.refuse){
                if (extendInfo!=null){
                    extendInfo.setHouseAction(1);//1:拒绝
                }
                message.setAttribute("quanotoExt", JSON.toJSONString(extendInfo));//更新本地消息扩展
                EMChatManager.getInstance().updateMessageBody(message);
                resultTv.setText("你已拒接受了金管家的看房邀请");
                if (listener!=null){
                    listener.clickRefuse();
                }
            }
        }

    }
}
