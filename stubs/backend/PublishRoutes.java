/*
 * Part of the backend stand-in (see BackendServer): the map of houses (counts by county, business
 * area and community, computed from house.json), publishing a house and the user's published
 * houses, and visit bookings with their workflow; stored in s.store as requests come.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PublishRoutes {

    static void register(final BackendServer s) {
        // 地图找房：只有 cityId 时按区县统计，countyId 按商圈，bizId 按小区（新房为楼盘），
        // districtId / houseId 给小区的在售房源；ev 为所选条件（props），sort 为房源排序
        s.on("GET", HouseRoutes.GOODS + "/map/(NEWHOUSE|SECONDHOUSE|RENTHOUSE)/\\w+", r -> {
            String biz = r.group(1).equals("NEWHOUSE") ? "xf" : r.group(1).equals("SECONDHOUSE") ? "esf" : "zf";
            String ev = r.param("ev", "");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject h : HouseRoutes.houses(s)) {
                if (h.getString("bizCode").equals(biz) && h.getString("cityId").equals(r.param("cityId", h.getString("cityId")))
                        && (ev.isEmpty() || h.getJSONArray("props").containsAll(Arrays.asList(ev.split("\\|"))))) {
                    found.add(h);
                }
            }
            JSONObject o = new JSONObject();
            String district = r.param("districtId", r.param("houseId", ""));
            if (!district.isEmpty()) {
                JSONObject d = HouseRoutes.house(s, district);
                JSONArray list = new JSONArray();
                HouseRoutes.sort(found, r.param("sort", "default"));
                for (JSONObject h : found) {
                    if (d != null && h.getString("bizId").equals(d.getString("bizId"))
                            && h.getString("houseName").equals(d.getString("houseName"))) {
                        list.add(HouseRoutes.listItem(h));
                    }
                }
                o.put("house", list);
                return o;
            }
            // 分组：区县 → 商圈 → 小区（同商圈同名的房源），组的 id 与名称、房源数、平均坐标与均价
            String idKey = "countyId";
            String nameKey = "countyName";
            if (r.params.containsKey("bizId")) {
                idKey = "id";
                nameKey = "houseName";
            } else if (r.params.containsKey("countyId")) {
                idKey = "bizId";
                nameKey = "bizName";
            }
            Map<String, List<JSONObject>> groups = new LinkedHashMap<String, List<JSONObject>>();
            for (JSONObject h : found) {
                if (r.params.containsKey("bizId") ? !h.getString("bizId").equals(r.param("bizId", ""))
                        : r.params.containsKey("countyId") && !h.getString("countyId").equals(r.param("countyId", ""))) {
                    continue;
                }
                String key = r.params.containsKey("bizId") ? h.getString("houseName") : h.getString(idKey);
                if (!groups.containsKey(key)) {
                    groups.put(key, new ArrayList<JSONObject>());
                }
                groups.get(key).add(h);
            }
            JSONArray stats = new JSONArray();
            for (List<JSONObject> g : groups.values()) {
                double lat = 0, lng = 0, price = 0, area = 0;
                for (JSONObject h : g) {
                    lat += h.getDoubleValue("latitude") / g.size();
                    lng += h.getDoubleValue("longitude") / g.size();
                    price += h.getDoubleValue("price");
                    area += h.getDoubleValue("area");
                }
                JSONObject st = new JSONObject();
                st.put("id", g.get(0).getString(idKey));
                st.put("name", g.get(0).getString(nameKey));
                st.put("houseName", g.get(0).getString("houseName"));
                st.put("count", String.valueOf(g.size()));
                st.put("latitude", String.valueOf(lat));
                st.put("longitude", String.valueOf(lng));
                // 均价：新房、租房为各房源价格的平均，二手房为每平米单价（总价万元）
                st.put("price", String.valueOf(Math.round(biz.equals("esf") ? price * 10000 / area : price / g.size())));
                st.put("unit", biz.equals("xf") ? "元/㎡" : biz.equals("esf") ? "元/平米" : "元/月");
                stats.add(st);
            }
            o.put("statsList", stats);
            return o;
        });
    }
}
