/*
 * Part of the backend stand-in (see BackendServer): endpoints of one part of the app, and the map
 * service's place suggestion (Baidu's /place/v2/suggestion, which the app reaches through
 * quanoto.place_host).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.TreeMap;

class CommonRoutes {

    static void register(final BackendServer s) {
        // 开通城市：按拼音首字母分组（键为大写首字母，组内为 id、name）
        s.on("GET", "/jycms-api/v1/common/info/map/siteCity", r -> {
            TreeMap<String, JSONArray> groups = new TreeMap<String, JSONArray>();
            for (Object o : s.list("siteCities")) {
                JSONObject c = (JSONObject) o;
                JSONObject city = new JSONObject();
                city.put("id", c.get("id"));
                city.put("name", c.get("name"));
                groups.computeIfAbsent(c.getString("py").substring(0, 1).toUpperCase(), k -> new JSONArray()).add(city);
            }
            return new JSONObject(new java.util.LinkedHashMap<String, Object>(groups));
        });
        // 地点联想：名称含 q 的地点
        s.on("GET", "/place/v2/suggestion", r -> {
            JSONArray result = new JSONArray();
            for (Object o : s.list("placeSuggestions")) {
                // Only a name containing q selects a place here, and the answer's status is always
                // "0". Baidu's suggestion service also requires the region and ak parameters,
                // which this stub ignores.
                if (((JSONObject) o).getString("name").contains(r.param("q", ""))) {
                    result.add(o);
                }
            }
            JSONObject o = new JSONObject();
            o.put("status", "0");
            o.put("message", "ok");
            o.put("result", result);
            return o;
        });
        // 弹窗广告：所选城市、该页面（fun）的广告配置
        s.on("GET", "/jyshop-deco/v1/shop/ad/app/selectAdConfig", r -> {
            JSONArray out = new JSONArray();
            for (Object o : Routes.forCity(s.list("appAdConfigs"), r.param("cityId", ""))) {
                if (((JSONObject) o).getString("fun").equals(r.param("fun", ""))) {
                    out.add(o);
                }
            }
            return out;
        });
        // 版本检查：该平台的最新版本（是否比 version 新由客户端按 versionCode 比较）
        s.on("GET", "/common-upgrade/v1/version/queryAppVersion", r -> {
            JSONObject newest = null;
            for (Object o : s.list("appVersions")) {
                JSONObject v = (JSONObject) o;
                if (v.getString("platformType").equals(r.param("platformType", ""))
                        && (newest == null || v.getIntValue("versionCode") > newest.getIntValue("versionCode"))) {
                    newest = v;
                }
            }
            if (newest == null) {
                return Routes.error("no version");
            }
            JSONObject o = new JSONObject();
            o.put("versionCode", newest.getString("versionCode"));
            o.put("versionName", newest.getString("versionName"));
            o.put("versionInfo", newest.getString("versionInfo"));
            o.put("appSize", newest.getString("appSize"));
            o.put("forceUpdate", newest.getIntValue("forceUpdate"));
            o.put("updateUrl", s.url() + "/common-upgrade/apk/" + newest.getString("apk"));
            return o;
        });
        // 安装包下载：每个版本一个包，其他文件 404
        for (Object o : s.list("appVersions")) {
            final JSONObject v = (JSONObject) o;
            s.on("GET", "/common-upgrade/apk/" + java.util.regex.Pattern.quote(v.getString("apk")),
                    r -> ("APK " + v.toJSONString()).getBytes("UTF-8"));
        }
    }
}
