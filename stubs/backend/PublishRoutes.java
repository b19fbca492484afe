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

import static backend.DecorationRoutes.page;

/**
 * Answers map, entrust and visit-booking requests from house.json data and from lists kept in
 * s.store, which orders, entrusts and table create empty on first use, so entrusts, codes and
 * bookings exist only while this server runs. The verification-code route only stores a random
 * six-digit code against the mobile number and reports it sent; the add-entrust route then
 * compares the submitted code with that stored value when the body has no userId.
 */
class PublishRoutes {

    static void register(final BackendServer s) {
        // 地图找房：只有 cityId 时按区县统计，countyId 按商圈，bizId 按小区（新房为楼盘；空的 bizId 不筛选），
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
                        list.add(HouseRoutes.listItem(s, h));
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
                if (r.params.containsKey("bizId") ? !r.param("bizId", "").isEmpty() && !h.getString("bizId").equals(r.param("bizId", ""))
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
        // 委托验证码：为手机号发一个6位码，存下
        s.on("GET", "/jygoods-api/v1/entrust/sendvcode", r -> {
            String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            table(s, "entrustCodes").put(r.param("mobile", ""), code);
            JSONObject o = new JSONObject();
            o.put("state", "1");
            o.put("message", "验证码已发送");
            return o;
        });
        // 发布委托（type 1 卖房 / 2 出租，末段为渠道）：未登录（无 userId）时验证码须与所发的相符；
        // 存下委托，派给同城同区县同类房源的顾问（没有时为客服）
        s.on("POST", "/jygoods-api/v1/entrust/add/(\\w+)/(\\w+)", r -> {
            JSONObject b = r.json();
            JSONObject o = new JSONObject();
            if (b.getString("userId") == null
                    && !String.valueOf(b.getString("mobileCode")).equals(table(s, "entrustCodes").getString(b.getString("mobilePhone")))) {
                o.put("state", "0");
                o.put("message", "验证码错误");
                return o;
            }
            JSONObject adviser = s.data.getJSONObject("publishService");
            String biz = r.group(1).equals("1") ? "esf" : "zf";
            for (JSONObject h : HouseRoutes.houses(s)) {
                if (h.getString("bizCode").equals(biz) && h.getString("cityId").equals(b.getString("cityId"))
                        && h.getString("countyId").equals(b.getString("countryId"))) {
                    adviser = new JSONObject();
                    adviser.put("goldenName", h.getJSONObject("adviser").getString("name"));
                    adviser.put("goldenMobile", h.getJSONObject("adviser").getString("tel"));
                    adviser.put("serviceTel", h.getJSONObject("adviser").getString("tel"));
                    break;
                }
            }
            JSONArray all = entrusts(s);
            JSONObject e = new JSONObject();
            e.putAll(b);
            e.putAll(adviser);
            e.put("id", String.valueOf(all.size() + 1));
            e.put("type", r.group(1));
            e.put("channel", r.group(2));
            e.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            e.put("listStatus", "0");
            all.add(e);
            o.putAll(adviser);
            o.put("state", "1");
            o.put("message", "委托成功");
            return o;
        });
        // 我的委托：该渠道存下的委托，新的在前，分页
        s.on("GET", "/jygoods-api/v1/entrust/list/(\\w+)/(\\d+)/(\\d+)", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (Object e : entrusts(s)) {
                if (((JSONObject) e).getString("channel").equals(r.group(1))) {
                    found.add(0, (JSONObject) e);
                }
            }
            JSONObject o = new JSONObject();
            o.put("result", page(found, Integer.parseInt(r.group(2)), Integer.parseInt(r.group(3))));
            return o;
        });
        // 我发布的房源：houseType used（卖房委托）/ leased（出租委托），分页
        s.on("GET", HouseRoutes.HOUSE + "/user-center/houses/getPublishList", r -> {
            String type = r.param("houseType", "used").equals("used") ? "1" : "2";
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (Object x : entrusts(s)) {
                JSONObject e = (JSONObject) x;
                if (e.getString("type").equals(type)) {
                    JSONObject h = new JSONObject();
                    h.put("houseId", e.getString("id"));
                    h.put("houseName", e.getString("communityName"));
                    h.put("county", e.getString("countryName"));
                    h.put("businessDistrict", e.getString("townName"));
                    h.put("listStatus", e.getString("listStatus"));
                    found.add(0, h);
                }
            }
            int size = Integer.parseInt(r.param("pageSize", "20"));
            JSONObject o = new JSONObject();
            o.put("pageNo", Integer.parseInt(r.param("pageNo", "1")));
            o.put("pageSize", size);
            o.put("totalCount", found.size());
            o.put("totalPage", (found.size() + size - 1) / size);
            o.put("data", page(found, Integer.parseInt(r.param("pageNo", "1")), size));
            return o;
        });
        // 删除我发布的房源；上架（flag 0）/ 下架（flag 1）
        s.on("POST", HouseRoutes.HOUSE + "/user-center/houses/(deleteHouse|shelvesHouse)", r -> {
            JSONObject b = r.json();
            JSONArray all = entrusts(s);
            for (int i = 0; i < all.size(); i++) {
                if (all.getJSONObject(i).getString("id").equals(b.getString("houseId"))) {
                    if (r.group(1).equals("deleteHouse")) {
                        all.remove(i);
                    } else {
                        all.getJSONObject(i).put("listStatus", "1".equals(b.getString("flag")) ? "2" : "3");
                    }
                    return "{}";
                }
            }
            throw new IllegalArgumentException("没有该房源");
        });
        // 看房流程：各类型的流程定义（flow 为步骤的 json 文本）
        s.on("GET", "/quanoto-workflow/v1/process/role", r -> s.list("visitProcesses"));
        // 预约看房：存下预约单（body 为详情页拼的房源与顾问），第一步“报备”完成，进到下一步；
        // 带 orderId 时更新该单
        s.on("POST", "/quanoto-workflow/v1/order/startorder/(\\w+)", r -> {
            JSONObject process = null;
            for (Object p : s.list("visitProcesses")) {
                if (((JSONObject) p).getString("type").equals(r.group(1))) {
                    process = (JSONObject) p;
                }
            }
            if (process == null) {
                throw new IllegalArgumentException("没有该流程");
            }
            JSONArray orders = orders(s);
            JSONObject order = null;
            for (Object o : orders) {
                if (((JSONObject) o).getString("orderId").equals(r.param("orderId", ""))) {
                    order = (JSONObject) o;
                }
            }
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            if (order == null) {
                order = new JSONObject();
                order.put("orderId", String.valueOf(9000 + orders.size() + 1));
                order.put("orderNo", "YY" + (9000 + orders.size() + 1));
                order.put("processId", process.getString("id"));
                order.put("processType", r.group(1));
                order.put("step", 1);
                JSONArray done = new JSONArray();
                JSONObject first = JSONArray.parseArray(process.getString("flow")).getJSONObject(0);
                JSONObject task = new JSONObject();
                task.put("displayName", first.getString("displayName"));
                task.put("createTime", now);
                task.put("finishTime", now);
                done.add(task);
                order.put("history", done);
            }
            order.put("variables", r.json());
            order.put("lastUpdateTime", now);
            // stored once whole, so a reader never sees a new order without its variables
            if (!orders.contains(order)) {
                orders.add(order);
            }
            JSONObject current = JSONArray.parseArray(process.getString("flow")).getJSONObject(order.getIntValue("step"));
            JSONObject o = new JSONObject();
            o.put("orderId", order.getString("orderId"));
            o.put("orderNo", order.getString("orderNo"));
            o.put("processId", order.getString("processId"));
            JSONObject op = new JSONObject();
            op.put("id", order.getString("orderId") + "-" + order.getIntValue("step"));
            op.put("taskName", current.getString("name"));
            op.put("displayName", current.getString("displayName"));
            o.put("currentOpTask", op);
            o.put("currentTaskNameOfOrder", current.getString("name"));
            o.put("currentTaskDisplayNameOfOrder", current.getString("displayName"));
            return o;
        });
        // 我的预约：存下的预约单，新的在前，分页
        s.on("GET", "/quanoto-workflowV2/v1/orderquery/pageorder/user", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (Object x : orders(s)) {
                JSONObject order = (JSONObject) x;
                JSONObject v = order.getJSONObject("variables");
                JSONObject process = null;
                for (Object p : s.list("visitProcesses")) {
                    if (((JSONObject) p).getString("id").equals(order.getString("processId"))) {
                        process = (JSONObject) p;
                    }
                }
                JSONObject current = JSONArray.parseArray(process.getString("flow")).getJSONObject(order.getIntValue("step"));
                JSONObject a = new JSONObject();
                a.put("lastUpdateTime", order.getString("lastUpdateTime"));
                a.put("orderNo", order.getString("orderNo"));
                a.put("orderState", "1");
                a.put("processType", order.getString("processType"));
                JSONObject group = new JSONObject();
                group.put("goodsGroupName", v.getString("title"));
                JSONObject bizType = new JSONObject();
                bizType.put("bizId", process.getString("bizId"));
                bizType.put("bizName", process.getString("displayName"));
                JSONObject sku = new JSONObject();
                sku.put("bizType", bizType);
                JSONObject goods = new JSONObject();
                goods.put("goodsGroup", group);
                goods.put("goodsSku", sku);
                JSONObject address = new JSONObject();
                address.put("community", v.getString("addressDetail"));
                JSONObject butler = new JSONObject();
                JSONObject golden = v.getJSONObject("golden");
                butler.put("empName", golden == null ? null : golden.getString("goldenName"));
                butler.put("mobile", golden == null ? null : golden.getString("goldenTel"));
                JSONObject people = new JSONObject();
                people.put("butler", butler);
                JSONObject param = new JSONObject();
                param.put("remark", process.getString("displayName"));
                JSONObject map = new JSONObject();
                map.put("goodsInfo", goods);
                map.put("addressInfo", address);
                map.put("businessPeople", people);
                map.put("appointmentParam", param);
                a.put("variableMap", map);
                JSONArray tasks = new JSONArray();
                JSONObject task = new JSONObject();
                task.put("taskName", current.getString("name"));
                task.put("displayName", current.getString("displayName"));
                tasks.add(task);
                a.put("currentTasks", tasks);
                found.add(0, a);
            }
            return page(found, Integer.parseInt(r.param("pageNo", "1")), Integer.parseInt(r.param("pageSize", "20")));
        });
        // 预约单已完成的步骤
        s.on("GET", "/quanoto-workflow/v1/task/query/histask/(\\w+)", r -> {
            for (Object o : orders(s)) {
                if (((JSONObject) o).getString("orderId").equals(r.group(1))) {
                    return ((JSONObject) o).getJSONArray("history");
                }
            }
            return new JSONArray();
        });
    }

    static JSONArray orders(BackendServer s) {
        return (JSONArray) s.store.computeIfAbsent("visitOrders", k -> new JSONArray());
    }

    /** The entrusts stored so far, in the order they came. */
    static JSONArray entrusts(BackendServer s) {
        return (JSONArray) s.store.computeIfAbsent("entrusts", k -> new JSONArray());
    }

    static JSONObject table(BackendServer s, String key) {
        return (JSONObject) s.store.computeIfAbsent(key, k -> new JSONObject());
    }
}
