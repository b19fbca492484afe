/*
 * Part of the backend stand-in (see BackendServer): the house endpoints (lists of new, second-hand
 * and rental houses with their filters, details, same-price / same-source lists, dynamics and
 * praise), each answer computed from house.json and from what earlier requests stored.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class HouseRoutes {

    static final String GOODS = "/jygoods-api/v1";
    static final String HOUSE = "/jyhouse-api/v1";

    static void register(final BackendServer s) {
        rental(s);
        newHouse(s);
        secondHand(s);
        product(s);
        // 房源列表：xf 新房 / esf 二手房 / zf 租房，按城市、区县、商圈、附近、关键字、properties 筛选，排序，分页
        s.on("GET", GOODS + "/(xf|esf|zf)/list/(\\w*)", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject h : houses(s)) {
                if (h.getString("bizCode").equals(r.group(1)) && matches(h, r)) {
                    found.add(h);
                }
            }
            sort(found, r.param("sort", "default"));
            return page(found, r, "curPage", h -> "zf".equals(r.group(1)) ? rentalItem(s, h) : listItem(s, h));
        });
        // 筛选条件：价格、户型、特色，按标签取
        s.on("GET", GOODS + "/searchtag/(\\w*)/(\\w+)", r -> {
            JSONObject o = new JSONObject();
            JSONArray list = s.data.getJSONObject("houseConditions").getJSONArray(r.group(2));
            o.put("valueList", list == null ? new JSONArray() : list);
            return o;
        });
        // 城市的区县、区县的商圈（城市为 9 位的站点城市 id；省市区的城市 id 走 AccountRoutes）
        s.on("GET", "/common-city/v1/country/queryCountrysByCityId/(\\d{9})", r -> {
            JSONArray out = new JSONArray();
            for (Object c : s.list("houseCounties")) {
                if (((JSONObject) c).getString("cityId").equals(r.group(1))) {
                    out.add(c);
                }
            }
            return out;
        });
        s.on("GET", "/common-city/v1/district/queryDistrictByCounty/(-?\\w+)", r -> {
            for (Object c : s.list("houseCounties")) {
                if (((JSONObject) c).getString("id").equals(r.group(1))) {
                    return ((JSONObject) c).getJSONArray("bizs");
                }
            }
            return new JSONArray();
        });
        // 房源详情（商品详情接口，只接本文件里的房源 id）
        StringBuilder ids = new StringBuilder();
        for (JSONObject h : houses(s)) {
            ids.append(ids.length() == 0 ? "" : "|").append(h.getString("id"));
        }
        s.on("GET", GOODS + "/goods/detail/(" + ids + ")(?:/(\\w+))?", r -> detail(s, house(s, r.group(1))));
        // 同价位 / 同区域房源
        s.on("GET", GOODS + "/goods/recommend/(\\w+)/(\\w+)/(price|source)", r -> {
            JSONObject o = new JSONObject();
            o.put("houseList", recommend(s, house(s, r.group(1)), r.group(3), Integer.parseInt(r.param("num", "100"))));
            return o;
        });
        // 楼盘动态，点赞数据来自之前的点赞请求
        s.on("GET", HOUSE + "/newHouse/getProjectDynamic", r -> {
            JSONObject h = house(s, r.param("houseId", ""));
            JSONArray data = new JSONArray();
            JSONArray dyn = h == null ? null : h.getJSONArray("dynamics");
            int size = Integer.parseInt(r.param("pageSize", "10"));
            int page = Integer.parseInt(r.param("pageNo", "1"));
            int total = dyn == null ? 0 : dyn.size();
            for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
                JSONObject d = dyn.getJSONObject(i);
                JSONObject o = new JSONObject();
                o.put("buildingDynamicId", d.getString("id"));
                o.put("buildingId", h.getString("id"));
                o.put("buildingName", h.getString("houseName"));
                o.put("houseTitle", d.getString("title"));
                o.put("dynamicContent", d.getString("content"));
                o.put("createTime", String.valueOf(java.sql.Date.valueOf(d.getString("time")).getTime()));
                o.put("publisherName", h.getJSONObject("adviser").getString("name"));
                JSONArray praises = praises(s, d.getString("id"));
                o.put("praises", praises);
                o.put("praised", !praises.isEmpty());
                data.add(o);
            }
            JSONObject o = new JSONObject();
            o.put("pageNo", page);
            o.put("pageSize", size);
            o.put("totalCount", total);
            o.put("totalPage", (total + size - 1) / size);
            o.put("data", data);
            return o;
        });
        // 点赞 / 取消点赞：存下点赞的动态
        s.on("POST", HOUSE + "/newHouse/project(Praise|CancelPraise)", r -> {
            String id = r.json().getString("buildingDynamicId");
            JSONArray praises = praises(s, id);
            praises.clear();
            if (r.group(1).equals("Praise")) {
                JSONObject p = new JSONObject();
                p.put("dynamicId", id);
                p.put("userName", "我");
                praises.add(p);
            }
            return "{}";
        });
    }

    /** 租房详情、同小区 / 同价位租房；房源来自 house.json，详情的其余数据来自 house_rental.json。 */
    private static void rental(final BackendServer s) {
        s.on("GET", GOODS + "/rhouse/detail/(\\w+)", r -> {
            JSONObject h = house(s, r.group(1));
            if (h == null || !"zf".equals(h.getString("bizCode"))) {
                throw new BackendServer.Answer(404, "{\"message\":\"房源不存在\"}");
            }
            JSONObject e = rentalExtra(s, h);
            JSONObject d = s.data.getJSONObject("rentalDistricts").getJSONObject(e.getString("districtId"));
            JSONObject o = rentalItem(s, h);
            o.put("goodsId", h.getString("id"));
            o.put("goodsName", h.getString("houseName"));
            o.put("floorSpace", h.getString("area"));
            o.put("floorSum", e.getString("floorSum"));
            o.put("discount", e.getString("discount"));
            o.put("introduction_app", e.getString("introduction"));
            o.put("addressDetail", h.getString("address"));
            o.put("latitude", h.getString("latitude"));
            o.put("longitude", h.getString("longitude"));
            o.put("paymentModeName", e.getString("paymentMode"));
            o.put("orientationName", e.getString("orientation"));
            JSONObject renovation = new JSONObject();
            renovation.put("name", e.getString("renovation"));
            o.put("renovation", renovation);
            o.put("tags", tags(h, "name"));
            JSONObject img = new JSONObject();
            img.put("realImgs", h.getJSONArray("pics"));
            img.put("apartmentLayoutDiagrams", h.getJSONArray("floorPlans"));
            img.put("planeImgs", d.getJSONArray("planImgs"));
            o.put("houseImg", img);
            JSONObject district = new JSONObject(d);
            district.put("districtId", e.getString("districtId"));
            o.put("districtInfo", district);
            o.put("sameDistrictCount", sameRentals(s, h.getString("id"), e.getString("districtId"), null, null, 0).size());
            o.put("samePriceCount", sameRentals(s, h.getString("id"), null, h.getString("cityId"), h.getString("price"), 100).size());
            return o;
        });
        s.on("GET", HOUSE + "/rentHouse/getSame(Price|District)Houses", r -> {
            List<JSONObject> found = r.group(1).equals("District")
                    ? sameRentals(s, r.param("houseId", ""), r.param("districtId", ""), null, null, 0)
                    : sameRentals(s, r.param("houseId", ""), null, r.param("cityId", ""), r.param("price", "0"),
                    Double.parseDouble(r.param("priceFloat", "0")));
            return page(found, r, "pageNo", h -> rentalItem(s, h));
        });
    }

    /** New-house detail page: the house with its extras (house_new.json), same-price, nearby, its adviser. */
    private static void newHouse(final BackendServer s) {
        s.on("GET", HOUSE + "/newHouse/(\\d+)", r -> {
            JSONObject h = newHouse(s, r.group(1));
            if (h == null) {
                throw new BackendServer.Answer(404, "{\"message\":\"楼盘不存在\"}");
            }
            JSONObject e = s.data.getJSONObject("houseNewDetails").getJSONObject(h.getString("id"));
            JSONObject o = e == null ? new JSONObject() : (JSONObject) e.clone();
            o.putAll(samePrice(h));
            o.put("area", h.getString("area"));
            o.put("latitude", h.getString("latitude"));
            o.put("longitude", h.getString("longitude"));
            o.put("addressDetail", h.getString("address"));
            for (String k : new String[]{"room", "hall", "toilet"}) {
                o.put(k, h.getString(k));
            }
            JSONObject link = new JSONObject();
            link.put("appShow", false);
            o.put("houseDetailLinkage", link);
            // 户型：每张户型图一个户型，名称等取自 house_new.json 的 apartments
            JSONArray apartments = new JSONArray();
            JSONArray plans = h.getJSONArray("floorPlans");
            for (int i = 0; i < plans.size(); i++) {
                JSONObject a = new JSONObject();
                a.put("houseTypeName", roomSize(h));
                for (String k : new String[]{"area", "room", "hall", "toilet"}) {
                    a.put(k, h.getString(k));
                }
                a.put("averagePrice", h.getString("price"));
                a.put("layoutDiagram", plans.getString(i));
                a.put("mainPic", plans.getString(i));
                a.put("apartmentProps", o.get("tags"));
                if (e != null && e.getJSONArray("apartments") != null && i < e.getJSONArray("apartments").size()) {
                    a.putAll(e.getJSONArray("apartments").getJSONObject(i));
                }
                apartments.add(a);
            }
            o.remove("apartments");
            o.put("allApartment", apartments);
            JSONObject img = new JSONObject();
            img.put("realImgs", h.getJSONArray("pics"));
            img.put("apartmentLayoutDiagrams", plans);
            o.put("houseImg", img);
            return o;
        });
        // 同价位：同城新房，均价与 price 相差不超过 priceFloat，差价小的在前
        s.on("GET", HOUSE + "/newHouse/getSamePriceHouses", r -> {
            double price = Double.parseDouble(r.param("price", "0"));
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject h : newHouses(s, r.param("cityId", ""))) {
                if (Math.abs(h.getDoubleValue("price") - price) <= Double.parseDouble(r.param("priceFloat", "0"))) {
                    found.add(h);
                }
            }
            found.sort(Comparator.comparingDouble(h -> Math.abs(h.getDoubleValue("price") - price)));
            return samePrices(found, Integer.parseInt(r.param("limit", "10")));
        });
        // 附近：同城其他新房，离 longitude / latitude 近的在前
        s.on("GET", HOUSE + "/newHouse/getNearHouses", r -> {
            double lat = Double.parseDouble(r.param("latitude", "0"));
            double lng = Double.parseDouble(r.param("longitude", "0"));
            List<JSONObject> found = newHouses(s, r.param("cityId", ""));
            found.removeIf(h -> h.getString("id").equals(r.param("houseId", "")));
            found.sort(Comparator.comparingDouble(h -> Math.pow(h.getDoubleValue("latitude") - lat, 2)
                    + Math.pow((h.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat)), 2)));
            return samePrices(found, Integer.parseInt(r.param("limit", "10")));
        });
    }

    /** A house by id among house.json's houses and house_new.json's houseNewMore. */
    static JSONObject newHouse(BackendServer s, String id) {
        JSONObject h = house(s, id);
        for (Object o : s.list("houseNewMore")) {
            if (h == null && ((JSONObject) o).getString("id").equals(id)) {
                h = (JSONObject) o;
            }
        }
        return h;
    }

    static List<JSONObject> newHouses(BackendServer s, String cityId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<Object> all = new ArrayList<Object>(s.list("houses"));
        all.addAll(s.list("houseNewMore"));
        for (Object o : all) {
            JSONObject h = (JSONObject) o;
            if ("xf".equals(h.getString("bizCode")) && h.getString("cityId").equals(cityId)) {
                out.add(h);
            }
        }
        return out;
    }

    /** The SamePriceHouse fields of a house. */
    static JSONObject samePrice(JSONObject h) {
        JSONObject o = new JSONObject();
        o.put("houseId", h.getString("id"));
        o.put("title", h.getString("houseName"));
        o.put("position", h.getString("countyName"));
        o.put("averagePrice", h.getString("price"));
        o.put("realImg", h.getJSONArray("pics").getString(0));
        o.put("tags", tags(h, "propValueName"));
        return o;
    }

    /** The page that the request's pageSize and page parameter ask for, each house written by item. */
    static JSONObject page(List<JSONObject> found, BackendServer.Request r, String pageParam,
                           java.util.function.Function<JSONObject, JSONObject> item) {
        int size = Integer.parseInt(r.param("pageSize", "10"));
        int page = Integer.parseInt(r.param(pageParam, "1"));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            data.add(item.apply(found.get(i)));
        }
        JSONObject o = new JSONObject();
        o.put("pageNo", page);
        o.put("pageSize", size);
        o.put("totalCount", found.size());
        o.put("totalPage", (found.size() + size - 1) / size);
        o.put("data", data);
        return o;
    }

    /** The house's tags as objects holding each name under key. */
    static JSONArray tags(JSONObject h, String key) {
        JSONArray tags = new JSONArray();
        for (Object t : h.getJSONArray("tags")) {
            tags.add(new JSONObject().fluentPut(key, t));
        }
        return tags;
    }

    static JSONArray samePrices(List<JSONObject> houses, int limit) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < Math.min(limit, houses.size()); i++) {
            out.add(samePrice(houses.get(i)));
        }
        return out;
    }

    /** 二手房详情页（HomefurnishingSecondHandHouseDetailActivity）：详情、同价位 / 同小区列表、房源的金管家 */
    private static void secondHand(final BackendServer s) {
        s.on("GET", "/jygoods-api/v1/shouse/detail/(\\w+)", r -> {
            JSONObject h = house(s, r.group(1));
            if (h == null || !h.getString("bizCode").equals("esf")) {
                throw new BackendServer.Answer(404, Routes.error("房源不存在"));
            }
            JSONObject extra = s.data.getJSONObject("secondHandExtras").getJSONObject(h.getString("id"));
            JSONObject o = extra == null ? new JSONObject() : (JSONObject) extra.clone();
            o.put("goodsId", h.getString("goodsId"));
            o.put("skuId", h.getString("skuId"));
            o.put("goodsName", h.getString("houseName"));
            o.put("salesPrice", h.getString("price"));
            o.put("floorSpace", h.getString("area"));
            for (String k : new String[]{"room", "hall", "toilet", "latitude", "longitude"}) {
                o.put(k, h.getString(k));
            }
            o.put("position", h.getString("countyName") + " " + h.getString("bizName"));
            o.put("addressDetail", h.getString("address"));
            o.put("tags", tags(h, "name"));
            o.put("renovation", new JSONObject().fluentPut("name", o.remove("renovation")));
            JSONObject img = new JSONObject();
            img.put("realImgs", h.getJSONArray("pics"));
            img.put("roomDiagrams", o.remove("roomDiagrams"));
            img.put("apartmentLayoutDiagrams", h.getJSONArray("floorPlans"));
            o.put("houseImg", img);
            JSONObject district = s.data.getJSONObject("secondHandDistricts").getJSONObject(h.getString("bizId"));
            if (district != null) {
                o.put("district", ((JSONObject) district.clone()).fluentPut("districtId", h.getString("bizId")));
            }
            o.put("samePriceCount", sameSecondHand(s, h, null, "1").size());
            o.put("sameDistrictCount", sameSecondHand(s, h, h.getString("bizId"), null).size());
            return o;
        });
        // 同价位（priceFloat：上下浮动的成数，1 即 ±10%）/ 同小区（districtId）二手房，分页
        s.on("GET", HOUSE + "/secondHouse/getSame(Price|District)Houses", r -> {
            JSONObject h = house(s, r.param("houseId", ""));
            if (h == null) {
                throw new BackendServer.Answer(404, Routes.error("房源不存在"));
            }
            List<JSONObject> found = r.group(1).equals("Price")
                    ? sameSecondHand(s, ((JSONObject) h.clone()).fluentPut("cityId", r.param("cityId", "")).fluentPut("price", r.param("price", "0")), null, r.param("priceFloat", "0"))
                    : sameSecondHand(s, h, r.param("districtId", ""), null);
            return page(found, r, "pageNo", o -> listItem(s, o));
        });
        // 房源的金管家：房源顾问（按电话）对应的金管家
        s.on("GET", "/jyhouse-golden/v1/goldencontroller/getgoldenByHousingId", r -> {
            JSONObject h = newHouse(s, r.param("housingId", ""));
            for (Object g : s.list("goldenHousekeepers")) {
                if (h != null && ((JSONObject) g).getString("tel").equals(h.getJSONObject("adviser").getString("tel"))) {
                    return g;
                }
            }
            throw new BackendServer.Answer(404, Routes.error("没有该房源的金管家"));
        });
    }

    /** Other second-hand houses of the city: in the district (bizId) when given, else within priceFloat tenths of the price. */
    static List<JSONObject> sameSecondHand(BackendServer s, JSONObject h, String district, String priceFloat) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : houses(s)) {
            if (o.getString("id").equals(h.getString("id")) || !o.getString("bizCode").equals("esf")
                    || !o.getString("cityId").equals(h.getString("cityId"))) {
                continue;
            }
            if (district != null ? o.getString("bizId").equals(district)
                    : Math.abs(o.getDoubleValue("price") - h.getDoubleValue("price")) <= h.getDoubleValue("price") * Double.parseDouble(priceFloat) / 10) {
                out.add(o);
            }
        }
        return out;
    }

    static JSONObject rentalExtra(BackendServer s, JSONObject h) {
        JSONObject e = s.data.getJSONObject("rentalHouseExtras").getJSONObject(h.getString("id"));
        return e == null ? new JSONObject() : e;
    }

    /** Other rentals in the same community (districtId), or in the city within priceFloat of the price. */
    static List<JSONObject> sameRentals(BackendServer s, String houseId, String districtId, String cityId, String price, double priceFloat) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject h : houses(s)) {
            if (!"zf".equals(h.getString("bizCode")) || h.getString("id").equals(houseId)) {
                continue;
            }
            if (districtId != null ? districtId.equals(rentalExtra(s, h).getString("districtId"))
                    : h.getString("cityId").equals(cityId)
                    && Math.abs(h.getDoubleValue("price") - Double.parseDouble(price)) <= priceFloat) {
                out.add(h);
            }
        }
        return out;
    }

    /** A rental as the rental lists read it (CommentRentalHouseBean), over the common list item. */
    static JSONObject rentalItem(BackendServer s, JSONObject h) {
        JSONObject e = rentalExtra(s, h);
        JSONObject o = listItem(s, h);
        o.put("floor", e.getString("floor"));
        o.put("floorsum", e.getString("floorSum"));
        o.put("privilege", e.getString("discount"));
        o.put("sellingPoint", e.getString("introduction"));
        return o;
    }

    static List<JSONObject> houses(BackendServer s) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : s.list("houses")) {
            out.add((JSONObject) o);
        }
        return out;
    }

    static JSONObject house(BackendServer s, String id) {
        for (JSONObject h : houses(s)) {
            if (h.getString("id").equals(id)) {
                return h;
            }
        }
        return null;
    }

    /** The praises stored for a dynamic. */
    static JSONArray praises(BackendServer s, String dynamicId) {
        JSONObject all = (JSONObject) s.store.computeIfAbsent("housePraises", k -> new JSONObject());
        if (!all.containsKey(dynamicId)) {
            all.put(dynamicId, new JSONArray());
        }
        return all.getJSONArray(dynamicId);
    }

    static boolean matches(JSONObject h, BackendServer.Request r) {
        if (!h.getString("cityId").equals(r.param("cityId", h.getString("cityId")))
                || !h.getString("countyId").equals(r.param("countyId", h.getString("countyId")))
                || !h.getString("bizId").equals(r.param("bizId", h.getString("bizId")))) {
            return false;
        }
        String props = r.param("properties", "");
        if (!props.isEmpty() && !h.getJSONArray("props").containsAll(Arrays.asList(props.split("\\|")))) {
            return false;
        }
        String key = r.param("keyword", "");
        if (!key.isEmpty() && !(h.getString("houseName") + h.getString("countyName") + h.getString("bizName")
                + h.getString("address") + h.getJSONArray("tags")).contains(key)) {
            return false;
        }
        if (r.params.containsKey("distance")) {
            double dLat = (h.getDoubleValue("latitude") - Double.parseDouble(r.param("latitude", "0"))) * 111000;
            double dLng = (h.getDoubleValue("longitude") - Double.parseDouble(r.param("longitude", "0")))
                    * 111000 * Math.cos(Math.toRadians(h.getDoubleValue("latitude")));
            return Math.sqrt(dLat * dLat + dLng * dLng) <= Double.parseDouble(r.param("distance", "0"));
        }
        return true;
    }

    /** sort: price (avrprice / totalPrice / price) or houseArea, _asc or _desc; default: newest first. */
    static void sort(List<JSONObject> list, String sort) {
        Comparator<JSONObject> c;
        if (sort.startsWith("houseArea")) {
            c = Comparator.comparingDouble(h -> h.getDoubleValue("area"));
        } else if (sort.endsWith("_asc") || sort.endsWith("_desc")) {
            c = Comparator.comparingDouble(h -> h.getDoubleValue("price"));
        } else {
            c = Comparator.comparing((JSONObject h) -> h.getString("updateTime")).reversed();
        }
        list.sort(sort.endsWith("_desc") ? c.reversed() : c);
    }

    static String roomSize(JSONObject h) {
        return h.getString("room") + "室" + h.getString("hall") + "厅";
    }

    static JSONObject listItem(BackendServer s, JSONObject h) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "skuId", "goodsId", "houseName", "cityName", "countyName"}) {
            o.put(k, h.get(k));
        }
        // 旧版新房 / 二手房 / 租房列表项读的字段名
        o.put("houseId", h.getString("id"));
        o.put("title", h.getString("houseName"));
        o.put("amounts", h.getString("price"));
        o.put("realImg", h.getJSONArray("pics").getString(0));
        for (String k : new String[]{"area", "room", "hall", "toilet"}) {
            o.put(k, h.getString(k));
        }
        o.put("skuSellPrice", h.getString("price"));
        o.put("skuAverPriceUnit", "xf".equals(h.getString("bizCode")) ? "元/㎡" : "");
        o.put("houseArea", h.getString("area"));
        o.put("houseType", roomSize(h));
        o.put("roomSize", roomSize(h));
        o.put("goodsMainPhotoPath", h.getJSONArray("pics").getString(0));
        o.put("position", h.getString("countyName") + " " + h.getString("bizName"));
        // 二手房的楼层 / 总楼层（house_second.json）
        JSONObject floors = "esf".equals(h.getString("bizCode")) ? s.data.getJSONObject("secondHandExtras").getJSONObject(h.getString("id")) : null;
        if (floors != null) {
            o.put("floor", floors.getString("floor"));
            o.put("floorsum", floors.getString("floorSum"));
        }
        JSONArray tags = new JSONArray();
        JSONArray features = new JSONArray();
        for (Object t : h.getJSONArray("tags")) {
            JSONObject tag = new JSONObject();
            tag.put("tagName", t);
            tags.add(tag);
            JSONObject f = new JSONObject();
            f.put("name", t);
            features.add(f);
        }
        o.put("tags", tags);
        o.put("features", features);
        return o;
    }

    /** Same type in the same city: "price" within 20% of its price; "source" of the same community (business area), new houses of the same county. */
    static JSONArray recommend(BackendServer s, JSONObject h, String mode, int num) {
        JSONArray out = new JSONArray();
        for (JSONObject o : houses(s)) {
            if (out.size() >= num || o == h || !o.getString("bizCode").equals(h.getString("bizCode"))
                    || !o.getString("cityId").equals(h.getString("cityId"))) {
                continue;
            }
            boolean same = mode.equals("price")
                    ? Math.abs(o.getDoubleValue("price") - h.getDoubleValue("price")) <= h.getDoubleValue("price") * 0.2
                    : "xf".equals(h.getString("bizCode")) ? o.getString("countyId").equals(h.getString("countyId"))
                    : o.getString("bizId").equals(h.getString("bizId"));
            if (same) {
                out.add(listItem(s, o));
            }
        }
        return out;
    }

    static JSONObject module(String type, Object data) {
        JSONObject m = new JSONObject();
        m.put("moduleType", type);
        m.put("data", data);
        return m;
    }

    /** The detail as the goods-detail modules: share info, pictures, introduction, same source / price. */
    static JSONObject detail(BackendServer s, JSONObject h) {
        String biz = h.getString("bizCode");
        String prefix = biz.equals("xf") ? "02" : biz.equals("esf") ? "03" : "04";
        JSONObject o = new JSONObject();
        o.put("status", h.getString("status"));
        o.put("bizCode", biz);
        o.put("groupId", h.getString("id"));
        o.put("skuId", h.getString("skuId"));
        o.put("goodsId", h.getString("goodsId"));
        o.put("name", h.getString("houseName"));
        o.put("pic", h.getJSONArray("pics").getString(0));
        // 预约看房：预约这套房的网页
        o.put("blindAppointUrl", s.data.getString("houseAppointPage") + "?houseId=" + h.getString("id"));
        JSONObject cityBiz = new JSONObject();
        cityBiz.put("cityId", h.getString("cityId"));
        cityBiz.put("cityName", h.getString("cityName"));
        cityBiz.put("countyId", h.getString("countyName"));
        cityBiz.put("bizId", h.getString("bizId"));
        cityBiz.put("bizName", h.getString("bizName"));
        cityBiz.put("addressDetail", h.getString("address"));
        JSONArray points = new JSONArray();
        points.add(h.getString("longitude"));
        points.add(h.getString("latitude"));
        JSONObject share = new JSONObject();
        share.put("title", h.getString("houseName"));
        share.put("location", h.getString("address"));
        share.put("pic", h.getJSONArray("pics").getString(0));
        share.put("cityBiz", cityBiz);
        share.put("coordinatePoints", points);
        share.put("goldenName", h.getJSONObject("adviser").getString("name"));
        share.put("serviceTel", h.getJSONObject("adviser").getString("tel"));
        JSONArray modules = new JSONArray();
        modules.add(module("0000", share));
        // 图片：实景图、户型图
        JSONArray album = new JSONArray();
        if (biz.equals("xf")) {
            album.add(album("实景图", h.getJSONArray("pics")));
            album.add(album("户型图", h.getJSONArray("floorPlans")));
        } else {
            // 二手房、租房的轮播按图类代码计数（看图页的顺序：户型 ROOM 在前，外景 OUTDOOR 在后）
            album.add(album("ROOM", h.getJSONArray("floorPlans")));
            album.add(album("OUTDOOR", h.getJSONArray("pics")));
        }
        JSONObject banner = new JSONObject();
        banner.put("picAlbumList", album);
        modules.add(module(prefix + "01", banner.toJSONString()));
        // 价格、地址、户型、面积、标签
        JSONObject intro = new JSONObject();
        intro.put("houseName", h.getString("houseName"));
        intro.put("room", h.getString("room"));
        intro.put("hall", h.getString("hall"));
        intro.put("toilet", h.getString("toilet"));
        intro.put("updateTime", h.getString("updateTime"));
        JSONArray props = new JSONArray();
        for (Object t : h.getJSONArray("tags")) {
            JSONObject p = new JSONObject();
            p.put("name", t);
            p.put("propValueName", t);
            props.add(p);
        }
        if (biz.equals("zf")) {
            intro.put("address", cityBiz);
            intro.put("tags", props);
            intro.put("salesPrice", h.getString("price"));
            intro.put("area", h.getString("area"));
            intro.put("coordinatePoints", points);
        } else {
            intro.put("address", h.getString("address"));
            intro.put("props", props);
            intro.put("averagePrice", biz.equals("xf") ? h.getString("price")
                    : String.valueOf(Math.round(h.getDoubleValue("price") * 10000 / h.getDoubleValue("area"))));
            intro.put("averagePriceUnit", "元/㎡");
            intro.put("salesPrice", h.getString("price"));
            intro.put("floorSpace", h.getString("area"));
        }
        productModules(s, h, intro, modules);
        // 同小区（source，新房为同区县）、同价位（price）房源
        String[] same = biz.equals("xf") ? new String[]{"0206", "0207"}
                : biz.equals("esf") ? new String[]{"0306", "0307"} : new String[]{"0407", "0408"};
        JSONObject source = new JSONObject();
        source.put("houseList", recommend(s, h, "source", 3));
        modules.add(module(same[0], source.toJSONString()));
        JSONObject price = new JSONObject();
        price.put("houseList", recommend(s, h, "price", 3));
        modules.add(module(same[1], price.toJSONString()));
        o.put("data", modules);
        return o;
    }

    static JSONObject album(String name, JSONArray paths) {
        JSONArray pics = new JSONArray();
        for (Object p : paths) {
            JSONObject pic = new JSONObject();
            pic.put("picId", p);
            pic.put("descript", name);
            pics.add(pic);
        }
        JSONObject a = new JSONObject();
        a.put("picName", name);
        a.put("picList", pics);
        return a;
    }

    /** 新房、租房详情（ProductDetailsActivity）的补充数据：house_product.json 的 houseProducts，按房源 id。 */
    private static JSONObject product(BackendServer s, JSONObject h) {
        JSONObject all = s.data.getJSONObject("houseProducts");
        return h == null || all == null ? null : all.getJSONObject(h.getString("id"));
    }

    /** 新房户型列表（户型页签）：由 houseProducts 的户型和楼盘均价算出。 */
    private static void product(final BackendServer s) {
        s.on("GET", GOODS + "/goods/houseTypeList/(\\w+)", r -> {
            JSONArray out = new JSONArray();
            JSONObject h = house(s, r.group(1));
            JSONObject p = product(s, h);
            for (Object o : p == null || p.getJSONArray("apartments") == null ? new JSONArray() : p.getJSONArray("apartments")) {
                JSONObject a = apartment(h, (JSONObject) o);
                a.put("skuName", a.remove("houseTypeName"));
                JSONObject img = new JSONObject();
                img.put("picId", a.remove("mainPic"));
                JSONArray imgs = new JSONArray();
                imgs.add(img);
                a.put("apartmentImages", imgs);
                out.add(a);
            }
            return out;
        });
    }

    /** One floor plan: its name with room/hall/toilet, area, the house's average price, tags, picture. */
    private static JSONObject apartment(JSONObject h, JSONObject a) {
        JSONObject o = new JSONObject();
        o.put("houseTypeName", a.getString("name") + " " + a.getString("room") + "室" + a.getString("hall") + "厅" + a.getString("toilet") + "卫");
        for (String k : new String[]{"room", "hall", "toilet", "area", "saleState"}) {
            o.put(k, a.getString(k));
        }
        o.put("averagePrice", h.getString("price"));
        o.put("mainPic", a.getString("pic"));
        o.put("apartmentProps", names("propValueName", a.getJSONArray("props")));
        return o;
    }

    private static JSONArray names(String key, JSONArray values) {
        JSONArray out = new JSONArray();
        for (Object v : values) {
            out.add(name(key, v));
        }
        return out;
    }

    private static JSONObject name(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    /**
     * Adds the introduction module and, for a house with houseProducts data, what its detail page
     * shows: a new house's floor plans, building and sale info, map; a rental's facilities, house
     * and district info, map.
     */
    private static void productModules(BackendServer s, JSONObject h, JSONObject intro, JSONArray modules) {
        String biz = h.getString("bizCode");
        String prefix = biz.equals("xf") ? "02" : biz.equals("esf") ? "03" : "04";
        JSONObject p = product(s, h);
        if (p == null || biz.equals("esf")) {
            modules.add(module(prefix + "02", intro.toJSONString()));
            return;
        }
        JSONArray points = new JSONArray();
        points.add(h.getString("longitude"));
        points.add(h.getString("latitude"));
        JSONObject map = new JSONObject();
        map.put("houseName", h.getString("houseName"));
        map.put("coordinatePoints", points);
        map.put("aroundIntro", p.getString("aroundIntro"));
        if (biz.equals("xf")) {
            for (String k : new String[]{"aliases", "averagePriceText", "openTime", "submitTime"}) {
                intro.put(k, p.getString(k));
            }
            modules.add(module("0202", intro.toJSONString()));
            JSONArray plans = new JSONArray();
            for (Object a : p.getJSONArray("apartments")) {
                plans.add(apartment(h, (JSONObject) a));
            }
            modules.add(module("0203", name("typeRVList", plans).toJSONString()));
            JSONObject info = name("result", p.getJSONArray("buildingInfo"));
            info.put("houseName", h.getString("houseName"));
            modules.add(module("0204", info.toJSONString()));
            modules.add(module("0205", map.toJSONString()));
            modules.add(module("0208", name("result", p.getJSONArray("saleInfo")).toJSONString()));
            return;
        }
        intro.put("paymentType", name("name", p.getString("paymentType")));
        intro.put("rentalMode", name("name", p.getString("rentalMode")));
        modules.add(module("0402", intro.toJSONString()));
        modules.add(module("0403", name("facilities", names("name", p.getJSONArray("facilities"))).toJSONString()));
        JSONObject info = new JSONObject();
        for (String k : new String[]{"room", "hall", "toilet", "area"}) {
            info.put(k, h.getString(k));
        }
        for (String k : new String[]{"checkTime", "floor", "floorSum", "houseIntro"}) {
            info.put(k, p.getString(k));
        }
        for (String k : new String[]{"rentalMode", "orientation", "renovation", "propertyType"}) {
            info.put(k, name("name", p.getString(k)));
        }
        info.put("facilities", names("name", p.getJSONArray("facilities")));
        modules.add(module("0404", info.toJSONString()));
        JSONObject d = p.getJSONObject("district");
        JSONObject district = new JSONObject();
        district.put("district", name("name", d.getString("name")));
        district.put("buildingAge", d.getString("buildingAge"));
        district.put("buildingType", name("name", d.getString("buildingType")));
        district.put("propertyType", name("name", d.getString("propertyType")));
        modules.add(module("0405", district.toJSONString()));
        map.put("districtName", d.getString("name"));
        modules.add(module("0406", map.toJSONString()));
    }
}
