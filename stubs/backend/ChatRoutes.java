/*
 * Part of the backend stand-in (see BackendServer): endpoints of one part of the app.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ChatRoutes {

    static void register(final BackendServer s) {
        // 推送消息：某用户某类（1 交易物流，2 优惠促销，3 通知）的消息，新的在前
        s.on("GET", "/common-push/v1/push", r -> {
            String userId = r.param("userId", "");
            String type = r.param("type", "");
            JSONArray out = new JSONArray();
            for (Object o : s.list("pushMessages")) {
                JSONObject m = (JSONObject) o;
                if (userId.equals(m.getString("userId")) && type.equals(m.getString("type"))) {
                    out.add(m);
                }
            }
            out.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("createTime"), ((JSONObject) a).getLongValue("createTime")));
            return out;
        });
    }
}
