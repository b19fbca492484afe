/*
 * Part of the backend stand-in (see BackendServer): the endpoints the jobs call, each answer
 * computed from the data file and from what earlier requests stored.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class Routes {

    static final String CMS = "/jycms-api/v1/data/info";

    static void register(final BackendServer s) {
        CommonRoutes.register(s);
        HouseRoutes.register(s);
        PublishRoutes.register(s);
        ChatRoutes.register(s);
        AccountRoutes.register(s);
        DecorationRoutes.register(s);
        ShopRoutes.register(s);
        OrderRoutes.register(s);
        // 图片服务器：每个图片路径一张单色方图，颜色随路径而定
        s.on("GET", "/v1/tfs/(.+)", r -> image(r.group(1)));
        // 启动页、底部tab：按标签取数据
        s.on("GET", CMS + "/getDataInfoByLabelApp/(\\w+)", r -> s.list(r.group(1)));
        // 首页模板：只给所选城市的模块（没有 cityIds 的模块各城市都有）
        s.on("GET", CMS + "/getPageDataInfo/([^/]+)/0/index", r -> {
            JSONObject o = new JSONObject();
            o.put("view", forCity(s.list("homeTemplates"), r.group(1)));
            return o;
        });
        // 装修首页：所选城市的 banner、tab 等分组
        s.on("GET", "/jyshop-deco/v1/shop/decorate/index/INDEX/([^/]+)", r -> {
            JSONObject o = new JSONObject();
            for (Object g : forCity(s.list("homeIndex"), r.group(1))) {
                o.put(((JSONObject) g).getString("key"), g);
            }
            return o;
        });
        // 购物车数量：登录用户的，或 uKey 的；没有 uKey 时发一个新的（登录后 app 查一次，替身记作结算的会话）
        s.on("GET", ".*/jycart/queryCartSize", r -> {
            String key = r.param("uKey", UUID.randomUUID().toString());
            OrderRoutes.session(s, r.param("tokenId", key));
            JSONObject o = new JSONObject();
            o.put("uKey", key);
            o.put("size", cart(s, r.param("tokenId", key)).size());
            return o;
        });
    }

    static byte[] image(String path) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new java.awt.Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 16, 16);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The items whose cityIds hold the city, and those with no cityIds. */
    static JSONArray forCity(JSONArray items, String cityId) {
        JSONArray out = new JSONArray();
        for (Object o : items) {
            JSONArray ids = ((JSONObject) o).getJSONArray("cityIds");
            if (ids == null || ids.contains(cityId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The cart lines of a key: the user's that a login token stands for, else the anonymous key's. */
    static JSONArray cart(BackendServer s, String key) {
        JSONObject carts = (JSONObject) s.store.computeIfAbsent("carts", k -> new JSONObject());
        key = OrderRoutes.userId(s, key);
        JSONArray lines = carts.getJSONArray(key);
        if (lines == null) {
            lines = new JSONArray();
            carts.put(key, lines);
        }
        return lines;
    }

    static JSONObject error(String message) {
        JSONObject o = new JSONObject();
        o.put("message", message);
        return o;
    }
}
