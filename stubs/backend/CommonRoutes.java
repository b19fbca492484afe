/*
 * Part of the backend stand-in (see BackendServer): endpoints of one part of the app.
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
    }
}
