/*
 * Extends a chat fragment to attach extra details to outgoing messages and to submit a booking.
 * createMessageExInfo copies house and location fields from the inherited exInfo, adds the role
 * id, and adds the signed-in user's name, phone and photo. yueyu sends the order string through
 * HttpUtil.upDateYuyue. When the response parses, it writes the returned task id and display name
 * back into exInfo, sends the house message and posts an EventBus event. Later createMessageExInfo
 * calls then carry those two fields.
 */
package com.quanoto.app.home.app.IM;

import android.text.TextUtils;
import android.widget.Toast;

import com.easemob.easeui.domain.ChatExInfo;
import com.easemob.easeui.domain.MessageExInfo;
import com.easemob.easeui.ui.NewChatFragment;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.homefurnishing.bean.WordProgressBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

public class ChatFragment extends NewChatFragment {

    /**
     * Cleared before each booking request and set to the returned task id only once the response
     * parses.
     */
    private String currentOpTaskId = null;

    @Override
    public MessageExInfo createMessageExInfo() {
        MessageExInfo info = new MessageExInfo();
        ChatExInfo chatInfo = new ChatExInfo();
        chatInfo.setHouseType(exInfo.getHouseType());
        chatInfo.setBuildingId(exInfo.getBuildingId());
        chatInfo.setTitle(exInfo.getTitle());
        chatInfo.setLocationMap(exInfo.getLocationMap());
        chatInfo.setBusinessDistrict(exInfo.getBusinessDistrict());
        chatInfo.setAddressDetail(exInfo.getAddressDetail());
        chatInfo.setCounty(exInfo.getCounty());
        // Concatenating with an empty string turns the inherited roleId into its text form.
        chatInfo.setRoleId(roleId + "");
        chatInfo.setLocationMap(exInfo.getLocationMap());
        // Both order fields are copied only when both are non-empty. For example, an id of "" with
        // a display name set copies neither, so a message never carries one without the other.
        if (!TextUtils.isEmpty(exInfo.currentTaskDisplayNameOfOrder) && !TextUtils.isEmpty(exInfo.id)) {
            chatInfo.currentTaskDisplayNameOfOrder = exInfo.currentTaskDisplayNameOfOrder;
            chatInfo.id = exInfo.id;
        }
        // Read from the signed-in user on every call, so profile changes appear in the next
        // message.
        chatInfo.setName(AppContext.getInstance().getUserInfo().getName());
        chatInfo.setTel(AppContext.getInstance().getUserInfo().getPhone());
        chatInfo.setPhoto(AppContext.getInstance().getUserInfo().getPhoto());
        info.setChatExInfo(chatInfo);
        return info;
    }

    @Override
    public void yueyu(String newHouseOrderString, int houseType) {
        // A null or empty order string only shows a toast; no request is sent.
        if (TextUtils.isEmpty(newHouseOrderString)) {
            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
        } else {
            // Reset so a failed or unparsable response leaves no task id from an earlier booking.
            currentOpTaskId = null;
            HttpUtil.upDateYuyue("", houseType + "", newHouseOrderString, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    LogUtils.e(s.toString());
                    try {
                        // Parse errors are caught below and only printed, so a bad response sends
                        // no message and posts no event.
                        WordProgressBean wordProgressBean = (WordProgressBean) ParserUtils.parse(s, WordProgressBean.class);
                        if (wordProgressBean != null) {
                            // If the response has no currentOpTask, the resulting
                            // NullPointerException lands in the catch below and nothing further
                            // runs.
                            exInfo.id = wordProgressBean.currentOpTask.id;
                            currentOpTaskId = exInfo.id;
                            exInfo.currentTaskDisplayNameOfOrder = wordProgressBean.currentTaskDisplayNameOfOrder;
                            // exInfo is updated before sending, so any createMessageExInfo call
                            // after this point sees the new id and display name.
                            sendHouseMessage(newHouseOrderString);
                            EventBus.getDefault().post(new EventBusCenter<>(21));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    LogUtils.e(s);
                    // On failure the raw response text goes to the error toast, and
                    // currentOpTaskId stays null.
                    ErrorMessageUtils.taostErrorMessage(getActivity(), s);
                }
            });
        }
    }
}
