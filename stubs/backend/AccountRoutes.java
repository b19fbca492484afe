/*
 * Part of the backend stand-in (see BackendServer): the account's endpoints (users, SMS codes,
 * login tokens, profile, password, addresses, beans). Users are those of account.json
 * ("accountUsers") and those registered since, stored by phone in store "users"; the SMS codes
 * issued are stored by phone in store "smsCodes"; a login issues a token, stored in store "tokens"
 * (token -> userId).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

class AccountRoutes {

    static final String AUTH = "/user-api/v1/authcenter/app";
    static final String VCODE = "/common-api/v1/common/vcode";

    static void register(final BackendServer s) {
        // 手机号是否已注册：true / false
        s.on("GET", AUTH + "/checkRegistByMobile/([^/]+)/1", r -> String.valueOf(users(s).containsKey(r.group(1))));
        // 发短信验证码：发出的验证码存下（测试从 store 里读，如同用户读短信）
        s.on("GET", AUTH + "/vcode/([^/]+)", r -> issueCode(s, r.group(1)));
        s.on("GET", VCODE + "/genRandCode/([^/]+)", r -> issueCode(s, r.group(1)));
        // 校验验证码：对了发一个 uuid（注册、重置密码时带上）
        s.on("GET", AUTH + "/vcode/([^/]+)/([^/]+)", r -> {
            if (!checkCode(s, r.group(1), r.group(2))) {
                return new BackendServer.Status(400, Routes.error("验证码错误"));
            }
            JSONObject o = new JSONObject();
            o.put("uuid", verified(s).getString(r.group(1)));
            return o;
        });
        s.on("GET", VCODE + "/checkRandomCode/([^/]+)/([^/]+)", r -> String.valueOf(checkCode(s, r.group(1), r.group(2))));
        // 注册：手机号须已通过验证码校验（带 uuid 时须是校验时发的那个）
        s.on("POST", AUTH + "/addUser", r -> {
            JSONObject b = r.json();
            String phone = b.getString("mobile");
            String uuid = r.params.get("uuid");
            JSONObject o = new JSONObject();
            if (users(s).containsKey(phone)) {
                o.put("code", "400001002");
                o.put("message", "手机号已注册，请直接登录");
            } else if (!verified(s).containsKey(phone) || (uuid != null && !uuid.equals(verified(s).getString(phone)))) {
                o.put("code", "400001003");
                o.put("message", "请先获取并校验验证码");
            } else {
                verified(s).remove(phone);
                JSONObject u = new JSONObject();
                u.put("userId", String.valueOf(10001 + users(s).size()));
                u.put("phone", phone);
                u.put("name", b.getString("loginName"));
                u.put("passWord", b.getString("password"));
                u.put("photo", "");
                u.put("roleId", 1);
                u.put("sex", 0);
                users(s).put(phone, u);
                o.put("userId", u.getString("userId"));
            }
            return o;
        });
        // 登录：密码或短信验证码（smsVcodeLogin=true）；成功时发 token
        s.on("POST", AUTH + "/userLogin", r -> {
            String phone = r.param("userName", "");
            JSONObject u = users(s).getJSONObject(phone);
            if (u == null) {
                return new BackendServer.Status(400, Routes.error("用户不存在"));
            }
            if ("true".equals(r.params.get("smsVcodeLogin"))) {
                if (!checkCode(s, phone, r.param("smsVcode", ""))) {
                    return new BackendServer.Status(400, Routes.error("验证码错误"));
                }
            } else if (!u.getString("passWord").equals(r.param("passWord", ""))) {
                return new BackendServer.Status(400, Routes.error("用户名或密码错误"));
            }
            JSONObject o = new JSONObject();
            JSONObject head = new JSONObject();
            head.put("errorCode", 0);
            head.put("message", "登录成功");
            o.put("responseHeader", head);
            o.put("responseBody", login(s, u).toJSONString());
            return o;
        });
        // 手机号验证码快速登录（房源详情页弹框）：没注册过的手机号直接注册
        s.on("POST", "/quanoto-workflow/v1/login/fastlogin/([^/]+)/([^/]+)", r -> {
            String phone = r.group(1);
            if (!checkCode(s, phone, r.group(2))) {
                return new BackendServer.Status(400, Routes.error("验证码错误"));
            }
            JSONObject u = users(s).getJSONObject(phone);
            if (u == null) {
                u = new JSONObject();
                u.put("userId", String.valueOf(10001 + users(s).size()));
                u.put("phone", phone);
                u.put("name", phone);
                u.put("passWord", phone.substring(5));
                u.put("photo", "");
                u.put("roleId", 1);
                users(s).put(phone, u);
            }
            JSONObject body = login(s, u);
            body.put("password", u.getString("passWord"));
            JSONObject o = new JSONObject();
            JSONObject head = new JSONObject();
            head.put("errorCode", "0");
            o.put("responseHeader", head);
            o.put("responseBody", body);
            return o;
        });
        // 找回密码：/手机号/新密码，带 uuid 时须是校验验证码时发的那个；没有 uuid 时手机号须已校验过验证码
        s.on("GET", AUTH + "/resetPswByMobile/([^/]+)/([^/]+)", r -> {
            String phone = r.group(1);
            JSONObject u = users(s).getJSONObject(phone);
            String uuid = r.params.get("uuid");
            if (u == null || !verified(s).containsKey(phone) || (uuid != null && !uuid.equals(verified(s).getString(phone)))) {
                return "false";
            }
            verified(s).remove(phone);
            u.put("passWord", r.group(2));
            return "true";
        });
    }

    /** The users by phone: account.json's "accountUsers" and those registered since. */
    static JSONObject users(BackendServer s) {
        return (JSONObject) s.store.computeIfAbsent("users", k -> {
            JSONObject users = new JSONObject(true);
            for (Object o : s.list("accountUsers")) {
                JSONObject u = (JSONObject) ((JSONObject) o).clone();
                users.put(u.getString("phone"), u);
            }
            return users;
        });
    }

    /** The user a login token was issued to, or null. */
    static JSONObject userByToken(BackendServer s, String token) {
        String userId = tokens(s).getString(token);
        return userId == null ? null : userById(s, userId);
    }

    static JSONObject userById(BackendServer s, String userId) {
        for (Object o : users(s).values()) {
            if (((JSONObject) o).getString("userId").equals(userId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject tokens(BackendServer s) {
        return (JSONObject) s.store.computeIfAbsent("tokens", k -> new JSONObject());
    }

    /** Issues a token for the user: the user as the login answers it, with its tokenid. */
    static JSONObject login(BackendServer s, JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens(s).put(token, u.getString("userId"));
        JSONObject info = (JSONObject) u.clone();
        info.put("tokenid", token);
        return info;
    }

    static JSONObject codes(BackendServer s) {
        return (JSONObject) s.store.computeIfAbsent("smsCodes", k -> new JSONObject());
    }

    /** Phones whose code was checked, with the uuid issued then. */
    static JSONObject verified(BackendServer s) {
        return (JSONObject) s.store.computeIfAbsent("verifiedPhones", k -> new JSONObject());
    }

    static final Random RANDOM = new Random();

    static JSONObject issueCode(BackendServer s, String phone) {
        codes(s).put(phone, String.format("%04d", RANDOM.nextInt(10000)));
        JSONObject o = new JSONObject();
        JSONObject head = new JSONObject();
        head.put("errorCode", "0");
        head.put("message", "验证码已发送");
        o.put("responseHeader", head);
        return o;
    }

    /** True when the code is the one last issued to the phone; it is then used up. */
    static boolean checkCode(BackendServer s, String phone, String code) {
        if (code == null || !code.equals(codes(s).getString(phone))) {
            return false;
        }
        codes(s).remove(phone);
        verified(s).put(phone, UUID.randomUUID().toString());
        return true;
    }
}
