/*
 * Gives the tests a logged-in user through plain HTTP calls to the local BackendServer. login
 * posts the phone and password as query parameters, parses the "responseBody" string of the JSON
 * answer into a UserInfo and installs it in AppContext. register first walks the code request,
 * code check and addUser steps, reading the code straight from the server's store, then logs in.
 * call does the raw request for all of them.
 */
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
 * LoginUtils does (AppContext.setUserInfo); its tokenid is the token the stand-in checks. A new
 * user registers first at the stand-in's registration endpoints.
 */
public final class Accounts {

    /** The user of account.json. */
    public static final String PHONE = "13800138000";
    /**
     * Every user made by register gets this password.
     */
    public static final String PASSWORD = "abc123";
    /**
     * Path prefix shared by the login, code and addUser endpoints.
     */
    static final String AUTH = "/user-api/v1/authcenter/app";

    private Accounts() {
    }

    /** Logs in as a user of the stand-in with the password it holds now (tests may change it). */
    public static UserInfo login(BackendServer s, String phone) throws Exception {
        // Looks up users.<phone>.passWord in the server's store, so an unknown phone fails here
        // rather than at the endpoint.
        return login(s, phone, ((JSONObject) s.store.get("users")).getJSONObject(phone).getString("passWord"));
    }

    public static UserInfo login(BackendServer s, String phone, String password) throws Exception {
        JSONObject answer = JSON.parseObject(call(s, "POST", AUTH + "/userLogin?userName=" + phone + "&passWord=" + password, null));
        UserInfo user = JSON.parseObject(answer.getString("responseBody"), UserInfo.class);
        AppContext.getInstance().setUserInfo(user);
        return user;
    }

    /** Registers a new phone as the register screens do (the SMS code, its check, addUser with its uuid) and logs it in. */
    public static UserInfo register(BackendServer s) throws Exception {
        // The phone is not yet taken as long as users are only ever added: with 2 stored users it
        // is 13977700002.
        String phone = String.valueOf(13977700000L + ((JSONObject) s.store.get("users")).size());
        call(s, "GET", AUTH + "/vcode/" + phone, null);
        String code = ((JSONObject) s.store.get("smsCodes")).getString(phone);
        // The code check answers with a uuid that addUser needs as its query parameter.
        String uuid = JSON.parseObject(call(s, "GET", AUTH + "/vcode/" + phone + "/" + code, null)).getString("uuid");
        call(s, "POST", AUTH + "/addUser?uuid=" + uuid, "{\"mobile\":\"" + phone + "\",\"loginName\":\"" + phone + "\",\"password\":\"" + PASSWORD + "\"}");
        return login(s, phone, PASSWORD);
    }

    /** Sends a request to the stand-in (a JSON body when given) and returns its answer. */
    public static String call(BackendServer s, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.url() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // Only a successful status reaches here; HttpURLConnection throws an IOException from
            // getInputStream for error statuses.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
