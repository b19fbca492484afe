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
        users(s);
        // 手机号是否已注册：true / false
        s.on("GET", AUTH + "/checkRegistByMobile/([^/]+)/1", r -> String.valueOf(users(s).containsKey(r.group(1))));
        // 发短信验证码：发出的验证码存下（测试从 store 里读，如同用户读短信）
        s.on("GET", AUTH + "/vcode/([^/]+)", r -> issueCode(s, r.group(1)));
        s.on("GET", VCODE + "/genRandCode/([^/]+)", r -> issueCode(s, r.group(1)));
        // 校验验证码：对了发一个 uuid（注册、重置密码时带上）
        s.on("GET", AUTH + "/vcode/([^/]+)/([^/]+)", r -> {
            if (!checkCode(s, r.group(1), r.group(2))) {
                throw new BackendServer.Answer(400, Routes.error("验证码错误"));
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
                u.put("partnerType", -1);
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
                throw new BackendServer.Answer(400, Routes.error("用户不存在"));
            }
            if ("true".equals(r.params.get("smsVcodeLogin"))) {
                if (!checkCode(s, phone, r.param("smsVcode", ""))) {
                    throw new BackendServer.Answer(400, Routes.error("验证码错误"));
                }
            } else if (!u.getString("passWord").equals(r.param("passWord", ""))) {
                throw new BackendServer.Answer(400, Routes.error("用户名或密码错误"));
            }
            return loggedIn(s, u);
        });
        // 手机号验证码快速登录（房源详情页弹框）：没注册过的手机号直接注册
        s.on("POST", "/quanoto-workflow/v1/login/fastlogin/([^/]+)/([^/]+)", r -> {
            String phone = r.group(1);
            if (!checkCode(s, phone, r.group(2))) {
                throw new BackendServer.Answer(400, Routes.error("验证码错误"));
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
        // 第三方登录（/来源/合作方：0 微信、1 微博、2 QQ）：答复如密码登录，登录绑定这个 unionId 和合作方的会员，第一次时注册一个
        s.on("POST", "/user-api/v1/thirdpart/unionLogin/([^/]+)/(\\d+)", r -> {
            String unionId = r.json().getString("unionId");
            if (unionId == null || unionId.isEmpty()) {
                throw new BackendServer.Answer(400, Routes.error("未取得第三方账号，请重试"));
            }
            String key = r.group(2) + "/" + unionId;
            JSONObject u = users(s).getJSONObject(key);
            if (u == null) {
                u = new JSONObject();
                u.put("userId", String.valueOf(10001 + users(s).size()));
                u.put("phone", "");
                u.put("name", "用户" + u.getString("userId"));
                u.put("passWord", UUID.randomUUID().toString());
                u.put("photo", "");
                u.put("roleId", 1);
                u.put("sex", 0);
                u.put("partnerType", Integer.parseInt(r.group(2)));
                users(s).put(key, u);
            }
            return loggedIn(s, u);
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
        // 修改密码：/手机号/原密码/新密码
        s.on("GET", AUTH + "/updatePswByMobile/([^/]+)/([^/]+)/([^/]+)", r -> {
            JSONObject u = users(s).getJSONObject(r.group(1));
            if (u == null || !u.getString("passWord").equals(r.group(2))) {
                throw new BackendServer.Answer(400, Routes.error("原密码错误"));
            }
            u.put("passWord", r.group(3));
            JSONObject o = new JSONObject();
            o.put("updateFlag", "true");
            o.put("password", r.group(3));
            return o;
        });
        // 修改个人资料（昵称、性别、头像）：tokenId 须是这个用户登录时发的
        s.on("POST", AUTH + "/updateUser", r -> {
            JSONObject b = r.json();
            JSONObject u = userByToken(s, b.getString("tokenId"));
            if (u == null || !u.getString("userId").equals(b.getString("id"))) {
                throw new BackendServer.Answer(401, Routes.error("登录已失效，请重新登录"));
            }
            JSONObject o = new JSONObject();
            if (b.getString("loginName") != null) {
                u.put("name", b.getString("loginName"));
            }
            if (b.getString("gender") != null) {
                u.put("sex", b.getIntValue("gender"));
            }
            if (b.getString("imgFile") != null) {
                u.put("photo", "/v1/tfs/head/" + u.getString("userId") + "/" + Math.abs(b.getString("imgFile").hashCode()) + ".png");
                o.put("imgFile", u.getString("photo"));
            }
            o.put("updateFlag", "true");
            return o;
        });
        // 意见反馈：存下
        s.on("POST", "/jygoods-api/v1/feedback/add", r -> {
            list(s, "feedbacks").add(r.json());
            JSONObject o = new JSONObject();
            o.put("updateFlag", "true");
            return o;
        });
        // 邀请好友：邀请人、被邀请人各得的家园豆
        s.on("GET", "/quanoto-market/v1/marketcenter/customer/getBeanCounts", r -> s.data.getJSONObject("inviteBeanCounts"));
        // 家园豆：总览由这个用户的记录算出；可用、冻结、消费三种记录
        s.on("GET", "/jypay-jydou/v1/deal/douDetail/([^/]+)", r -> {
            double free = 0, frozen = 0, used = 0, byRegist = 0;
            int registered = 0;
            for (Object o : beanDeals(s, r.group(1), null)) {
                JSONObject d = (JSONObject) o;
                double amount = d.getDoubleValue("amount");
                if ("free".equals(d.getString("kind"))) {
                    free += amount;
                    if ("20".equals(d.getString("dealType"))) {
                        registered++;
                        byRegist += amount;
                    }
                } else if ("forzen".equals(d.getString("kind"))) {
                    frozen += amount;
                } else {
                    used += Math.abs(amount);
                }
            }
            JSONObject o = new JSONObject();
            o.put("userId", r.group(1));
            o.put("total", free - used);
            o.put("available", free - used);
            o.put("invalid", frozen);
            o.put("consumption", used);
            o.put("amount", free - used + frozen);
            o.put("registeredByMe", registered);
            o.put("amountByRegist", byRegist);
            return o;
        });
        s.on("GET", "/jypay-jydou/v1/deal/availableDonations/([^/]+)", r -> beanDeals(s, r.group(1), "free"));
        s.on("GET", "/jypay-jydou/v1/deal/unavailableDonations/([^/]+)", r -> beanDeals(s, r.group(1), "forzen"));
        s.on("GET", "/jyorder-center/v1/order/app/queryConsumeBeans/([^/]+)", r -> beanDeals(s, r.group(1), "consume"));
        // 省、市、区县、乡镇（收货地址选择）
        s.on("GET", "/common-city/v1/province/queryAllProvinces", r -> names(s.list("addressRegions"), null));
        s.on("GET", "/common-city/v1/city/queryCitys/(\\d+)", r -> names(children(s.list("addressRegions"), "cities", r.group(1)), null));
        s.on("GET", "/common-city/v1/country/queryCountrysByCityId/(\\d+)", r -> names(children(allCities(s), "areas", r.group(1)), r.group(1)));
        s.on("GET", "/common-city/v1/xz/getXzsByCountyId/(\\d+)", r -> names(children(allAreas(s), "towns", r.group(1)), null));
        // 收货地址：按用户列出；新增、修改（设为默认时其余改为普通）、删除
        s.on("GET", "/user-manage/v1/address/user/([^/]+)", r -> {
            JSONArray out = new JSONArray();
            for (Object o : addresses(s)) {
                if (r.group(1).equals(((JSONObject) o).getString("memberId"))) {
                    out.add(o);
                }
            }
            return out;
        });
        s.on("POST", "/user-manage/v1/address/", r -> {
            JSONObject a = r.json();
            int id = (Integer) s.store.getOrDefault("addressLastId", 20000) + 1;
            s.store.put("addressLastId", id);
            a.put("id", String.valueOf(id));
            a.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            saveAddress(s, a, a);
            addresses(s).add(a);
            return a;
        });
        s.on("PUT", "/user-manage/v1/address/", r -> {
            JSONObject b = r.json();
            JSONObject a = addressById(s, b.getString("id"));
            if (a == null) {
                throw new BackendServer.Answer(404, Routes.error("地址不存在"));
            }
            saveAddress(s, a, b);
            return a;
        });
        s.on("DELETE", "/user-manage/v1/address/([^/]+)", r -> {
            JSONObject a = addressById(s, r.group(1));
            if (a == null) {
                throw new BackendServer.Answer(404, Routes.error("地址不存在"));
            }
            addresses(s).remove(a);
            return "true";
        });
    }

    static JSONArray list(BackendServer s, String key) {
        return (JSONArray) s.store.computeIfAbsent(key, k -> new JSONArray());
    }

    /** The user's bean records of a kind (free, forzen, consume; null for all), from account.json. */
    static JSONArray beanDeals(BackendServer s, String userId, String kind) {
        JSONArray out = new JSONArray();
        for (Object o : s.list("beanDeals")) {
            JSONObject d = (JSONObject) o;
            if (userId.equals(d.getString("userId")) && (kind == null || kind.equals(d.getString("kind")))) {
                out.add(d);
            }
        }
        return out;
    }

    /** Id and name of each region (with the parent city's id for areas). */
    static JSONArray names(JSONArray regions, String cityId) {
        JSONArray out = new JSONArray();
        for (Object o : regions) {
            JSONObject n = new JSONObject(true);
            n.put("id", ((JSONObject) o).getIntValue("id"));
            n.put("name", ((JSONObject) o).getString("name"));
            if (cityId != null) {
                n.put("cityId", cityId);
            }
            out.add(n);
        }
        return out;
    }

    static JSONArray children(JSONArray regions, String key, String id) {
        for (Object o : regions) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                JSONArray c = ((JSONObject) o).getJSONArray(key);
                return c == null ? new JSONArray() : c;
            }
        }
        return new JSONArray();
    }

    static JSONArray allCities(BackendServer s) {
        JSONArray out = new JSONArray();
        for (Object p : s.list("addressRegions")) {
            out.addAll(((JSONObject) p).getJSONArray("cities"));
        }
        return out;
    }

    static JSONArray allAreas(BackendServer s) {
        JSONArray out = new JSONArray();
        for (Object c : allCities(s)) {
            JSONArray a = ((JSONObject) c).getJSONArray("areas");
            if (a != null) {
                out.addAll(a);
            }
        }
        return out;
    }

    /** The stored addresses: account.json's "accountAddresses" and those added since. */
    static JSONArray addresses(BackendServer s) {
        return (JSONArray) s.store.computeIfAbsent("addresses", k -> {
            JSONArray a = new JSONArray();
            for (Object o : s.list("accountAddresses")) {
                a.add(((JSONObject) o).clone());
            }
            return a;
        });
    }

    static JSONObject addressById(BackendServer s, String id) {
        for (Object o : addresses(s)) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Takes the posted fields into the address, names its region from the ids; one default per user. */
    static void saveAddress(BackendServer s, JSONObject a, JSONObject posted) {
        for (String k : posted.keySet()) {
            if (posted.get(k) != null && !"id".equals(k)) {
                a.put(k, posted.get(k));
            }
        }
        StringBuilder where = new StringBuilder();
        JSONArray level = s.list("addressRegions");
        for (String k : new String[]{"provinceId", "cityId", "countyId", "townId"}) {
            JSONObject r = null;
            for (Object o : level) {
                if (((JSONObject) o).getString("id").equals(a.getString(k))) {
                    r = (JSONObject) o;
                }
            }
            if (r == null) {
                break;
            }
            where.append(r.getString("name"));
            level = r.getJSONArray("cities") != null ? r.getJSONArray("cities")
                    : r.getJSONArray("areas") != null ? r.getJSONArray("areas") : r.getJSONArray("towns");
            if (level == null) {
                level = new JSONArray();
            }
        }
        a.put("locationInfo", where.toString());
        if (a.getIntValue("type") == 1) {
            for (Object o : addresses(s)) {
                JSONObject other = (JSONObject) o;
                if (other != a && a.getString("memberId").equals(other.getString("memberId"))) {
                    other.put("type", 2);
                }
            }
        }
    }

    /** The users by phone: account.json's "accountUsers" and those registered since (by partnerType/unionId when by a third-party login). */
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

    /** The password login's answer (NewBaseBean): errorCode 0 and the user, logged in anew. */
    static JSONObject loggedIn(BackendServer s, JSONObject u) {
        JSONObject o = new JSONObject();
        JSONObject head = new JSONObject();
        head.put("errorCode", 0);
        head.put("message", "登录成功");
        o.put("responseHeader", head);
        o.put("responseBody", login(s, u).toJSONString());
        return o;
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
