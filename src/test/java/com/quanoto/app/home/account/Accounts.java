package com.quanoto.app.home.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/**
 * A logged-in user for the tests that start behind the login: logs in at the stand-in's login
 * endpoint (POST /user-api/v1/authcenter/app/userLogin?userName=&passWord=) and keeps the user as
 * LoginUtils does (AppContext.setUserInfo); its tokenid is the token the stand-in checks.
 */
public final class Accounts {

    /** The user of account.json. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123";

    private Accounts() {
    }

    /** Logs in as a user of the stand-in with the password it holds now (tests may change it). */
    public static UserInfo login(BackendServer s, String phone) throws Exception {
        return login(s, phone, ((JSONObject) s.store.get("users")).getJSONObject(phone).getString("passWord"));
    }

    public static UserInfo login(BackendServer s, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.url() + "/user-api/v1/authcenter/app/userLogin?userName="
                + phone + "&passWord=" + password).openConnection();
        c.setRequestMethod("POST");
        InputStream in = c.getInputStream();
        JSONObject answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        in.close();
        UserInfo user = JSON.parseObject(answer.getString("responseBody"), UserInfo.class);
        AppContext.getInstance().setUserInfo(user);
        return user;
    }
}
