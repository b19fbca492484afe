/*
 * Lets the signed-in user change their nickname. On start the field is filled from the cached user
 * info and the cursor is placed at the end. Tapping the title bar's right action checks the text,
 * fills a reusable update bean with the name, user id and token, and posts it as UTF-8 JSON. A
 * response whose updateFlag is "true" writes the new name into the cached info, sets RESULT_OK and
 * finishes; anything else shows a failure toast.
 */
package com.quanoto.app.home.mine.activity;

import android.text.Editable;
import android.text.TextUtils;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.callback.SimpleTextHttpResponseHandler;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.ClearEditText;
import com.quanoto.app.home.homefurnishing.bean.UpdateMineInfoFallback;
import com.quanoto.app.home.homefurnishing.bean.UpdateSelfnfoBean;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;

import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * 修改我的昵称页面
 */
public class EditMyNicknameActivity extends BaseActivity {
    /**
     * Taken from AppContext when the views are set up, and given the new name once the server
     * confirms the change.
     */
    UserInfo info;
    /**
     * One bean is reused for every save; each tap overwrites loginName, id and tokenId before it
     * is serialized.
     */
    UpdateSelfnfoBean updateSelfnfoBean = new UpdateSelfnfoBean();
    @Bind(R.id.et_nickname)
    ClearEditText et_nickname;
    private String sName;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_edit_mynickname;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleAndRight(getString(R.string.title_edit_nickname), "保存");

        info = AppContext.getInstance().getUserInfo();
        // With no cached user the field starts empty and sName stays null.
        if (info != null) {
            et_nickname.setText(info.getName());
            sName = info.getName();
        }
        // Moves the cursor past the prefilled text; with an empty field the length is 0 and the
        // cursor sits at the start.
        Editable etext = et_nickname.getText();
        et_nickname.setSelection(etext.length());

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRightCick() {
        String nickName = et_nickname.getText().toString();
        // Only an empty string is rejected; the text is not trimmed, so a name of only spaces is
        // sent.
        if (TextUtils.isEmpty(nickName)) {
            showToast("请填写昵称");
            return;
        }
        sName = nickName;
        showProgressDialog("正在修改...", false);

        updateSelfnfoBean.loginName = sName;
        // The id is read from the static AppContext.userInfo, while the token comes through
        // getInstance().getUserInfo().
        updateSelfnfoBean.id = AppContext.userInfo.getUserId();
        updateSelfnfoBean.tokenId = AppContext.getInstance().getUserInfo().tokenid;
        LogUtils.e(AppContext.userInfo.toString());
        LogUtils.e(AppContext.getInstance().getUserInfo().toString());
        // fastjson turns the bean into a JSON object, and toString gives its JSON text.
        String s=JSON.toJSON(updateSelfnfoBean).toString();

        // The UTF-8 charset keeps a non-ASCII nickname intact in the request body.
        StringEntity entity = new StringEntity(s, "utf-8");
        HttpUtil.post(this, InterfaceMethod.UPDATE_SELE_INFO, entity, new SimpleTextHttpResponseHandler<UpdateMineInfoFallback>(UpdateMineInfoFallback.class) {
            @Override
            public void onFail(String failMsg) {
                disMissProgress();
                showToast("修改信息失败");
            }

            @Override
            public void onSuccess(UpdateMineInfoFallback updateMineInfoFallback, String responseString) {
                disMissProgress();

                // Success needs a parsed response whose updateFlag equals the string "true"; a
                // null response, a null flag or any other value takes the failure branch.
                if (updateMineInfoFallback != null && "true".equals(updateMineInfoFallback.updateFlag)) {

                    showToast("修改成功");
                    // The cached name is set from the value that was sent, not from anything in
                    // the response.
                    info.setName(updateSelfnfoBean.loginName);
                    setResult(RESULT_OK);
                    finish();

                } else {
                    showToast("修改信息失败");
                }
            }

        });


    }
}
