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
        registerProduct(s);
        // 房源列表：xf 新房 / esf 二手房 / zf 租房，按城市、区县、商圈、附近、关键字、properties 筛选，排序，分页
        s.on("GET", GOODS + "/(xf|esf|zf)/list/(\\w*)", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject h : houses(s)) {
                if (h.getString("bizCode").equals(r.group(1)) && matches(h, r)) {
                    found.add(h);
                }
            }
            sort(found, r.param("sort", "default"));
            int size = Integer.parseInt(r.param("pageSize", "10"));
            int page = Integer.parseInt(r.param("curPage", "1"));
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                data.add(listItem(found.get(i)));
            }
            JSONObject o = new JSONObject();
            o.put("pageNo", page);
            o.put("pageSize", size);
            o.put("totalCount", found.size());
            o.put("totalPage", (found.size() + size - 1) / size);
            o.put("data", data);
            return o;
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
        s.on("GET", "/common-city/v1/district/queryDistrictByCounty/(\\w+)", r -> {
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
                o.put("createTime", d.getString("time"));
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

    static JSONObject listItem(JSONObject h) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "skuId", "goodsId", "houseName", "cityName", "countyName"}) {
            o.put(k, h.get(k));
        }
        o.put("skuSellPrice", h.getString("price"));
        o.put("skuAverPriceUnit", "xf".equals(h.getString("bizCode")) ? "元/㎡" : "");
        o.put("houseArea", h.getString("area"));
        o.put("houseType", roomSize(h));
        o.put("roomSize", roomSize(h));
        o.put("goodsMainPhotoPath", h.getJSONArray("pics").getString(0));
        o.put("position", h.getString("countyName") + " " + h.getString("bizName"));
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

    /** Same type in the same city: "price" within 20% of its price, "source" in the same county. */
    static JSONArray recommend(BackendServer s, JSONObject h, String mode, int num) {
        JSONArray out = new JSONArray();
        for (JSONObject o : houses(s)) {
            if (out.size() >= num || o == h || !o.getString("bizCode").equals(h.getString("bizCode"))
                    || !o.getString("cityId").equals(h.getString("cityId"))) {
                continue;
            }
            boolean same = mode.equals("price")
                    ? Math.abs(o.getDoubleValue("price") - h.getDoubleValue("price")) <= h.getDoubleValue("price") * 0.2
                    : o.getString("countyId").equals(h.getString("countyId"));
            if (same) {
                out.add(listItem(o));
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
        // 同区域（source）、同价位（price）房源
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
    private static void registerProduct(final BackendServer s) {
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
