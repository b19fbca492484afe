/*
 * Part of the backend stand-in (see BackendServer): the shop's endpoints (channels, categories,
 * goods lists, goods detail, comments, add to cart), computed from shop.json and the stored carts.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class ShopRoutes {

    static final String GOODS = "/jygoods-api/v1";

    static void register(final BackendServer s) {
        registerPackagesAndActivities(s);
        // 家电 / 家具首页：所选频道的各分组，按 key 放
        s.on("GET", "/jyshop-deco/v1/shop/decorate/index/(APPLIANCES|FURNITURE)/([^/]+)", r -> {
            JSONObject o = new JSONObject();
            for (JSONObject g : each(s.list("shopHome"))) {
                if (r.group(1).equals(g.getString("channel"))) {
                    o.put(g.getString("key"), g);
                }
            }
            return o;
        });
        // 频道页模板（首页模板是 0，由 Routes 给）
        s.on("GET", Routes.CMS + "/getPageDataInfo/([^/]+)/([1-9]\\d*)/index", r -> {
            JSONArray view = new JSONArray();
            for (JSONObject t : each(s.list("shopChannelTemplates"))) {
                if (r.group(2).equals(t.getString("channel"))) {
                    view.add(t);
                }
            }
            JSONObject o = new JSONObject();
            o.put("view", Routes.forCity(view, r.group(1)));
            return o;
        });
        // 全部分类（三级）
        s.on("GET", GOODS + "/showClass", r -> s.list("shopCategories"));
        // 一个大类（按 id 或别名）的二级分类及其下级
        s.on("GET", GOODS + "/showClass/(\\w+)", r -> {
            for (JSONObject c : each(s.list("shopCategories"))) {
                if (r.group(1).equals(c.getString("id")) || r.group(1).equals(c.getString("alias"))) {
                    return c.getJSONArray("childList");
                }
            }
            return new JSONArray();
        });
        // 分类的筛选项
        s.on("GET", GOODS + "/searchtag/(\\w*)", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject f : each(s.list("shopFilters"))) {
                if (f.getJSONArray("classIds").contains(toInt(r.group(1)))) {
                    JSONObject o = (JSONObject) f.clone();
                    o.remove("classIds");
                    out.add(o);
                }
            }
            return out;
        });
        // 优惠券可用商品列表：按券 id，或按会员领到的券的券号（查到它的券）
        s.on("GET", GOODS + "/goods/list/coupon/([^/]+)", r -> {
            JSONObject mine = userCoupon(s, r.group(1));
            JSONObject coupon = find(s.list("shopCoupons"), "couponId", mine == null ? r.group(1) : mine.getString("groupId"));
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (JSONObject g : each(s.list("shopGoods"))) {
                if (coupon != null && intersects(coupon.getJSONArray("classIds"), g.getJSONArray("classIds"))) {
                    goods.add(g);
                }
            }
            return goodsPage(s, goods, r, 0);
        });
        // 分类（或关键字）商品列表：排序、仅看有货、包邮、筛选项、分页
        s.on("GET", GOODS + "/goods/list/(\\w+)", r -> {
            Integer cat = toInt(r.group(1));
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (JSONObject g : each(s.list("shopGoods"))) {
                if (g.getJSONArray("classIds").contains(cat)) {
                    goods.add(g);
                }
            }
            int busiType = 0;
            for (JSONObject c : each(s.list("shopCategories"))) {
                if (cat != null && cat.equals(c.getInteger("id")) || !goods.isEmpty() && goods.get(0).getJSONArray("classIds").get(0).equals(c.getInteger("id"))) {
                    busiType = c.getIntValue("busiType");
                }
            }
            return goodsPage(s, goods, r, busiType);
        });
        // 商品详情：按 goodsId，或按 groupId/skuId（切换规格）；只接本文件里的商品 id（房源详情走同一接口）
        StringBuilder ids = new StringBuilder();
        for (JSONObject g : each(s.list("shopGoods"))) {
            ids.append(ids.length() == 0 ? "" : "|").append(g.getString("goodsId")).append('|').append(g.getString("groupId"));
        }
        s.on("GET", GOODS + "/goods/detail/(" + ids + ")(?:/([^/]+))?", r -> {
            JSONObject g = null;
            String skuId = r.group(2);
            for (JSONObject x : each(s.list("shopGoods"))) {
                if (skuId == null ? r.group(1).equals(x.getString("goodsId")) : r.group(1).equals(x.getString("groupId"))) {
                    g = x;
                }
            }
            JSONObject o = new JSONObject();
            if (g == null) {
                o.put("status", "0");
                o.put("data", new JSONArray());
                return o;
            }
            return detail(s, g, skuId == null ? defaultSku(g) : find(g.getJSONArray("skus"), "skuId", skuId));
        });
        // 猜你喜欢（支付成功页）：有货的家电，各以其默认货品的价格；点开按 goodsId
        s.on("GET", GOODS + "/goods/recommend/goods/1", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : each(s.list("shopGoods"))) {
                if ("jiadian".equals(g.getString("bizCode")) && defaultSku(g).getIntValue("stock") > 0) {
                    JSONObject o = new JSONObject();
                    o.put("name", g.getString("name"));
                    o.put("image", g.getJSONArray("pics").getString(0));
                    o.put("price", defaultSku(g).getString("sellPrice"));
                    o.put("skuKey", g.getString("goodsId"));
                    out.add(o);
                }
            }
            return out;
        });
        // 商品可领的优惠券；登录用户已领过的 canPick 为 1
        s.on("GET", GOODS + "/goods/coupons/([^/]+)/([^/]+)", r -> {
            JSONObject g = find(s.list("shopGoods"), "groupId", r.group(1));
            JSONArray out = new JSONArray();
            for (JSONObject c : g == null ? new ArrayList<JSONObject>() : coupons(s, g)) {
                JSONObject o = new JSONObject(true);
                o.put("activityId", c.getString("activityId"));
                o.put("groupId", c.getString("couponId"));
                o.put("groupName", c.getString("name"));
                o.put("groupType", c.getIntValue("groupType"));
                o.put("groupValue", c.getIntValue("groupValue"));
                o.put("useLimitAmount", c.getIntValue("useLimitAmount"));
                o.put("couponTag", c.getString("couponTag"));
                o.put("activityStartTime", c.getString("startTime"));
                o.put("activityEndTime", c.getString("endTime"));
                o.put("canPick", taken(s, r.param("userId", ""), c.getString("couponId")) == null ? 0 : 1);
                out.add(o);
            }
            return out;
        });
        // 领取优惠券：存到 store.userCoupons[memberId]，同一券只能领一次；领券中心的券交给 OrderRoutes
        s.on("POST", "/jysales-api/v1/coupon/userBindCoupons", r -> {
            JSONObject c = find(s.list("shopCoupons"), "couponId", r.param("groupId", ""));
            if (c == null || !c.getString("activityId").equals(r.param("activityId", ""))) {
                return OrderRoutes.bindCoupon(s, r);
            }
            if (taken(s, r.param("memberId", ""), c.getString("couponId")) != null) {
                throw new BackendServer.Answer(400, codeError("400003004", "您已领取过该优惠券"));
            }
            return bind(s, c, r);
        });
        // 兑换码激活：码对上一张商品券且该会员还没有它则绑定（bindFlag 1），否则 bindFlag 0
        s.on("POST", "/jysales-api/v1/coupon/userBindCouponsByRedemptionCode", r -> {
            JSONObject c = find(s.list("shopCoupons"), "redemptionCode", r.param("redemptionCode", ""));
            if (c == null || taken(s, r.param("memberId", ""), c.getString("couponId")) != null) {
                JSONObject o = new JSONObject();
                o.put("bindFlag", 0);
                return o;
            }
            return bind(s, c, r);
        });
        // 旧版商品详情（装修计算器进来的 MagicDetailsActivity）：按 goodsId 或计算器商品的 id，规格值 id 为 (规格序号+1)*100+值序号
        s.on("GET", "/jyshop-goods/v1/shop/goods/detail/switch/(\\w+)", r -> {
            JSONObject g = oldGoods(s, r.group(1));
            JSONObject o = new JSONObject();
            o.put("goods_count", "0");
            for (JSONObject k : g == null ? new ArrayList<JSONObject>() : each(g.getJSONArray("skus"))) {
                if (String.join(",", oldSpecIds(g, k)).equals(r.param("gsp", ""))) {
                    o.put("price", k.getString("sellPrice"));
                    o.put("goods_count", k.getString("stock"));
                }
            }
            return o;
        });
        s.on("GET", "/jyshop-goods/v1/shop/goods/detail/(\\w+)", r -> {
            JSONObject g = oldGoods(s, r.group(1));
            if (g == null) {
                throw new BackendServer.Answer(404, Routes.error("商品不存在"));
            }
            JSONObject sku = g.getJSONArray("skus").getJSONObject(0);
            JSONObject goods = new JSONObject(true);
            goods.put("id", g.getString("goodsId"));
            goods.put("channelCode", "jiaju".equals(g.getString("bizCode")) ? "furniture" : "appliance");
            goods.put("goodsName", g.getString("name"));
            goods.put("goodsPrice", sku.getString("originalPrice"));
            goods.put("goodsCurrentPrice", sku.getString("sellPrice"));
            goods.put("goodsInventory", sku.getIntValue("stock"));
            goods.put("goodsService", g.getString("stockUnit") + "装，全国联保");
            JSONArray types = new JSONArray();
            JSONArray values = new JSONArray();
            JSONArray names = g.getJSONArray("specs");
            for (int i = 0; i < names.size(); i++) {
                JSONObject t = new JSONObject(true);
                t.put("specId", String.valueOf(i));
                t.put("name", names.getString(i));
                types.add(t);
                List<String> seen = new ArrayList<String>();
                for (JSONObject k : each(g.getJSONArray("skus"))) {
                    String v = k.getJSONArray("spec").getString(i);
                    if (!seen.contains(v)) {
                        seen.add(v);
                        JSONObject c = new JSONObject(true);
                        c.put("specId", String.valueOf(i));
                        c.put("id", oldSpecIds(g, k).get(i));
                        c.put("name", names.getString(i));
                        c.put("value", v);
                        values.add(c);
                    }
                }
            }
            JSONArray comments = g.getJSONArray("comments") == null ? new JSONArray() : g.getJSONArray("comments");
            int well = 0;
            for (JSONObject c : each(comments)) {
                well += c.getIntValue("evaluateBuyerVal") >= 4 ? 1 : 0;
            }
            JSONObject gather = new JSONObject(true);
            gather.put("totalCommentNum", String.valueOf(comments.size()));
            gather.put("wellCommentRate", String.valueOf(comments.isEmpty() ? 100 : well * 100 / comments.size()));
            JSONObject evaluates = new JSONObject(true);
            evaluates.put("total", String.valueOf(comments.size()));
            evaluates.put("list", new JSONArray(comments.subList(0, Math.min(2, comments.size()))));
            JSONObject o = new JSONObject(true);
            o.put("goods", goods);
            o.put("goodsSpecProType", types);
            o.put("goodsSpecPropertyList", values);
            o.put("commentGatherInfo", gather);
            o.put("evaluatesList", evaluates);
            o.put("mainImage", g.getJSONArray("pics").getString(0));
            o.put("otherImage", new JSONArray(g.getJSONArray("pics").subList(1, g.getJSONArray("pics").size())));
            return o;
        });
        // 商品评价，按页
        s.on("GET", "/jyshop-comment/v1/shop/comment/app/goods/commentlist/(\\w+)/(\\d+)/(\\d+)", r -> {
            JSONObject g = find(s.list("shopGoods"), "goodsId", r.group(1));
            JSONArray all = g == null || g.getJSONArray("comments") == null ? new JSONArray() : g.getJSONArray("comments");
            int page = Integer.parseInt(r.group(2));
            int size = Integer.parseInt(r.group(3));
            JSONObject o = new JSONObject();
            o.put("currentPage", String.valueOf(page));
            o.put("pageCount", String.valueOf((all.size() + size - 1) / size));
            o.put("total", String.valueOf(all.size()));
            o.put("list", new JSONArray(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
            return o;
        });
        // 加入购物车：isLogin/用户key/groupId_skuId/数量；同一货品再加则数量累加，总数超出库存则答库存不足
        s.on("POST", GOODS + "/jycart/addItem/(\\d)/([^/]+)/([^_/]+)_([^/]+)/([^/]+)", r -> {
            JSONArray lines = addItem(s, r.group(2), r.group(3), r.group(4), Double.parseDouble(r.group(5)));
            JSONObject data = new JSONObject();
            data.put("totalGoodsCount", lines.size());
            JSONObject o = new JSONObject();
            o.put("data", data);
            return o;
        });
        // 再次购买：?groupSkuIds=groupId_skuId,…，各加一件
        s.on("POST", GOODS + "/jycart/batchAddItem/(\\d)/([^/]+)", r -> {
            for (String id : r.param("groupSkuIds", "").split(",")) {
                addItem(s, r.group(2), id.split("_")[0], id.split("_")[1], 1);
            }
            return OrderRoutes.sizeOf(s, r.group(2));
        });
    }

    /** Adds count of a goods' sku to the key's cart, summed with its line; 404 for an unknown one, 400 库存不足 past its stock. */
    static JSONArray addItem(BackendServer s, String key, String groupId, String skuId, double count) {
        JSONObject g = find(s.list("shopGoods"), "groupId", groupId);
        JSONObject sku = g == null ? null : find(g.getJSONArray("skus"), "skuId", skuId);
        if (sku == null) {
            throw new BackendServer.Answer(404, Routes.error("商品不存在"));
        }
        JSONArray lines = Routes.cart(s, key);
        JSONObject line = null;
        for (JSONObject l : each(lines)) {
            if (sku.getString("skuId").equals(l.getString("goodsId"))) {
                line = l;
            }
        }
        // 库存按该行加后的总数算
        if (sku.getIntValue("stock") < count + (line == null ? 0 : line.getIntValue("count"))) {
            throw new BackendServer.Answer(400, Routes.error("库存不足"));
        }
        if (line == null) {
            line = OrderRoutes.cartLine(s, g, sku, 0);
            lines.add(line);
        }
        line.put("count", line.getIntValue("count") + (int) count);
        return lines;
    }

    /** The packages (组套) holding a sku and the goods of a shop activity ("更多"). */
    private static void registerPackagesAndActivities(final BackendServer s) {
        // 含该货品的套餐：套餐价、节省（单买总价减套餐价）、各货品
        s.on("GET", GOODS + "/goods/productgroup/([^/]+)", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : each(s.list("shopPackages"))) {
                if (!p.getJSONArray("skuIds").contains(r.group(1))) {
                    continue;
                }
                double sum = 0;
                JSONArray list = new JSONArray();
                for (Object skuId : p.getJSONArray("skuIds")) {
                    for (JSONObject g : each(s.list("shopGoods"))) {
                        JSONObject k = find(g.getJSONArray("skus"), "skuId", (String) skuId);
                        if (k != null) {
                            sum += k.getDoubleValue("sellPrice");
                            JSONObject i = new JSONObject(true);
                            i.put("skuId", skuId);
                            i.put("skuName", g.getString("name") + " " + specText(k).trim());
                            i.put("bizId", g.getString("storeId"));
                            i.put("bizName", find(s.list("shopStores"), "storeId", g.getString("storeId")).getString("storeName"));
                            for (JSONObject f : each(s.list("shopFilters"))) {
                                for (JSONObject v : f.getString("optionName").endsWith("品牌") ? each(f.getJSONArray("valueList")) : new ArrayList<JSONObject>()) {
                                    if (g.getJSONArray("tags").contains(v.getInteger("id"))) {
                                        i.put("brandName", v.getString("optionName"));
                                    }
                                }
                            }
                            i.put("picUrl", g.getJSONArray("pics").getString(0));
                            list.add(i);
                        }
                    }
                }
                JSONObject o = new JSONObject(true);
                o.put("activityId", p.getString("activityId"));
                o.put("activityPrice", p.getIntValue("activityPrice"));
                o.put("savePrice", (int) sum - p.getIntValue("activityPrice"));
                o.put("goodsList", list);
                out.add(o);
            }
            return out;
        });
        // 活动的商品（各取默认货品的价格）
        s.on("GET", "/jyshop-deco/v1/shop/activity/goods/([^/]+)", r -> {
            JSONObject a = find(s.list("shopActivityGoods"), "activityId", r.group(1));
            JSONArray out = new JSONArray();
            for (Object groupId : a == null ? new JSONArray() : a.getJSONArray("groupIds")) {
                JSONObject g = find(s.list("shopGoods"), "groupId", (String) groupId);
                JSONObject i = listItem(g);
                i.put("defaultSku", i.getString("skuId"));
                i.put("bizTypeId", g.getString("storeId"));
                i.put("redirectType", 0);
                out.add(i);
            }
            return out;
        });
    }

    /** One page of the goods, filtered, sorted and paged as the list's query asks. */
    static JSONObject goodsPage(BackendServer s, List<JSONObject> goods, BackendServer.Request r, int busiType) {
        String keyword = r.param("keyword", "");
        String ev = r.param("ev", "");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject g : goods) {
            JSONObject sku = defaultSku(g);
            boolean ok = g.getString("name").contains(keyword);
            ok &= !"true".equals(r.param("stock", "")) || sku.getIntValue("stock") > 0;
            ok &= !"1".equals(r.param("transfee", "")) || g.getBooleanValue("freeShipping");
            for (String pair : ev.isEmpty() ? new String[0] : ev.split("\\|")) {
                ok &= g.getJSONArray("tags").contains(toInt(pair.substring(pair.indexOf('_') + 1)));
            }
            if (ok) {
                out.add(g);
            }
        }
        String sort = r.param("sort", "0");
        Comparator<JSONObject> price = Comparator.comparingDouble(g -> defaultSku(g).getDoubleValue("sellPrice"));
        if ("1".equals(sort)) {
            out.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("saleNum")).reversed());
        } else if ("2".equals(sort)) {
            out.sort(price.reversed());
        } else if ("3".equals(sort)) {
            out.sort(price);
        }
        int page = Integer.parseInt(r.param("page", "1"));
        int size = Integer.parseInt(r.param("pageSize", "10"));
        JSONArray data = new JSONArray();
        for (JSONObject g : out.subList(Math.min(out.size(), (page - 1) * size), Math.min(out.size(), page * size))) {
            JSONObject d = listItem(g);
            d.put("goodsPhotosPath", g.getJSONArray("pics").getString(0));
            d.put("goodsSalenum", g.getString("saleNum"));
            data.add(d);
        }
        JSONObject o = new JSONObject();
        o.put("busiType", busiType);
        o.put("showclass", r.group(1));
        o.put("totalCount", out.size());
        o.put("data", data);
        return o;
    }

    /** A goods group as the goods lists read it, at its default sku. */
    static JSONObject listItem(JSONObject g) {
        JSONObject sku = defaultSku(g);
        JSONObject d = new JSONObject(true);
        d.put("id", g.getString("groupId"));
        d.put("goodsId", g.getString("goodsId"));
        d.put("skuId", sku.getString("skuId"));
        d.put("goodsName", g.getString("name"));
        d.put("skuSellPrice", sku.getString("sellPrice"));
        d.put("skuOriginalPrice", sku.getString("originalPrice"));
        d.put("goodsMainPhotoPath", g.getJSONArray("pics").getString(0));
        return d;
    }

    /** The detail modules of a goods group at one of its skus: banner, introduction, specs, coupons, bottom links. */
    static JSONObject detail(BackendServer s, JSONObject g, JSONObject sku) {
        JSONObject o = new JSONObject(true);
        o.put("status", "1");
        o.put("bizCode", g.getString("bizCode"));
        o.put("orderType", g.getString("orderType"));
        o.put("goodsId", g.getString("goodsId"));
        o.put("groupId", g.getString("groupId"));
        o.put("skuId", sku.getString("skuId"));
        o.put("name", g.getString("name"));
        o.put("pic", g.getJSONArray("pics").getString(0));
        boolean jiazheng = "jiazheng".equals(g.getString("bizCode"));
        if (jiazheng) {
            // 家政详情另读：标题、belongType、盲约页、可选的服务日期（下单的服务：明天起七天；预约的服务不在这里选日期）
            o.put("goodsName", g.getString("name"));
            o.put("belongType", 0);
            o.put("blindAppointUrl", "");
            JSONArray dates = new JSONArray();
            for (int i = 1; "ORDER".equals(g.getString("orderType")) && i <= 7; i++) {
                LocalDate day = LocalDate.now().plusDays(i);
                JSONObject d = new JSONObject(true);
                d.put("isShow", 1);
                d.put("weekDay", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA));
                d.put("dateDay", day.toString());
                dates.add(d);
            }
            o.put("jzhenDates", dates);
        }
        JSONArray modules = new JSONArray();
        JSONObject banner = new JSONObject(true);
        banner.put("title", g.getString("name"));
        banner.put("pic", g.getJSONArray("pics").getString(0));
        JSONArray pics = new JSONArray();
        for (int i = 0; i < g.getJSONArray("pics").size(); i++) {
            JSONObject p = new JSONObject(true);
            p.put("picId", g.getJSONArray("pics").getString(i));
            p.put("sort", String.valueOf(i));
            pics.add(p);
        }
        if (g.getJSONArray("picAlbums") == null) {
            banner.put("picList", pics);
        } else {
            // 分组图册（外观、细节…）
            JSONArray albums = new JSONArray();
            for (JSONObject a : each(g.getJSONArray("picAlbums"))) {
                JSONArray list = new JSONArray();
                for (int i = 0; i < a.getJSONArray("pics").size(); i++) {
                    JSONObject p = new JSONObject(true);
                    p.put("picId", a.getJSONArray("pics").getString(i));
                    p.put("sort", String.valueOf(i));
                    list.add(p);
                }
                JSONObject t = new JSONObject(true);
                t.put("picName", a.getString("picName"));
                t.put("picList", list);
                albums.add(t);
            }
            banner.put("picAlbumList", albums);
        }
        modules.add(module("0101", banner));
        JSONObject intro = new JSONObject(true);
        intro.put("goodsName", g.getString("name"));
        intro.put("sellPrice", sku.getString("sellPrice"));
        intro.put("originalPrice", sku.getString("originalPrice"));
        intro.put("saleNum", g.getString("saleNum"));
        intro.put("stock", sku.getIntValue("stock"));
        intro.put("belongType", 0);
        intro.put("tagName", g.getString("tagName"));
        if (jiazheng) {
            // 家政详情头部的价签（标签 + 价格）
            intro.put("favourablePric", sku.getString("sellPrice"));
        }
        intro.put("skuId", sku.getString("skuId"));
        modules.add(module("0102", intro));
        JSONObject spec = new JSONObject(true);
        spec.put("sellPrice", sku.getString("sellPrice"));
        spec.put("originalPrice", sku.getString("originalPrice"));
        spec.put("stock", sku.getIntValue("stock"));
        spec.put("stockUnit", g.getString("stockUnit"));
        spec.put("mainPic", g.getJSONArray("pics").getString(0));
        spec.put("currentSpec", specText(sku));
        spec.put("orderEnsureText", g.getString("orderEnsureText"));
        spec.put("favourablePric", intro.get("favourablePric"));
        JSONArray specList = new JSONArray();
        JSONArray names = g.getJSONArray("specs");
        for (int i = 0; i < names.size(); i++) {
            List<String> values = new ArrayList<String>();
            for (JSONObject k : each(g.getJSONArray("skus"))) {
                if (!values.contains(k.getJSONArray("spec").getString(i))) {
                    values.add(k.getJSONArray("spec").getString(i));
                }
            }
            JSONArray list = new JSONArray();
            for (String v : values) {
                // 换成这个值、其余规格不变的货品；没有这样的货品时 skuId 为空（不可选）
                JSONObject c = new JSONObject(true);
                c.put("specId", String.valueOf(i));
                // 家政的规格弹框按整数读规格值 id
                c.put("specValueId", jiazheng ? (i + 1) * 100 + values.indexOf(v) : i + "_" + values.indexOf(v));
                c.put("specValueName", v);
                c.put("skuId", "");
                for (JSONObject k : each(g.getJSONArray("skus"))) {
                    JSONArray want = (JSONArray) sku.getJSONArray("spec").clone();
                    want.set(i, v);
                    if (want.equals(k.getJSONArray("spec"))) {
                        c.put("skuId", k.getString("skuId"));
                    }
                }
                c.put("checked", v.equals(sku.getJSONArray("spec").getString(i)));
                list.add(c);
            }
            JSONObject t = new JSONObject(true);
            t.put("name", names.getString(i));
            t.put("list", list);
            specList.add(t);
        }
        spec.put("specList", specList);
        modules.add(module("0103", spec));
        List<JSONObject> coupons = coupons(s, g);
        if (!coupons.isEmpty()) {
            JSONArray tags = new JSONArray();
            for (JSONObject c : coupons) {
                JSONObject t = new JSONObject(true);
                t.put("useLimitAmount", c.getString("useLimitAmount"));
                t.put("groupValue", c.getString("groupValue"));
                tags.add(t);
            }
            JSONObject coupon = new JSONObject(true);
            coupon.put("couponGroupPojos", tags);
            modules.add(module("0105", coupon));
        }
        modules.add(module(jiazheng ? "0104" : "0106", g.getJSONObject("introduce")));
        o.put("data", modules);
        return o;
    }

    /** A sku's spec value ids in the old detail's numbering (a calculator goods' sku: its types' value ids). */
    @SuppressWarnings("unchecked")
    static List<String> oldSpecIds(JSONObject g, JSONObject sku) {
        if (sku.containsKey("specIds")) {
            return (List<String>) sku.get("specIds");
        }
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < g.getJSONArray("specs").size(); i++) {
            List<String> seen = new ArrayList<String>();
            for (JSONObject k : each(g.getJSONArray("skus"))) {
                if (!seen.contains(k.getJSONArray("spec").getString(i))) {
                    seen.add(k.getJSONArray("spec").getString(i));
                }
            }
            ids.add(String.valueOf((i + 1) * 100 + seen.indexOf(sku.getJSONArray("spec").getString(i))));
        }
        return ids;
    }

    /** The coupons whose classes hold one of the goods' classes and whose time has not ended. */
    static List<JSONObject> coupons(BackendServer s, JSONObject g) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : each(s.list("shopCoupons"))) {
            if (intersects(c.getJSONArray("classIds"), g.getJSONArray("classIds")) && !LocalDate.parse(c.getString("endTime")).isBefore(LocalDate.now())) {
                out.add(c);
            }
        }
        return out;
    }

    /** The coupons a member took: store "userCoupons", memberId -> [BindCoupon-shaped objects]; an unused one whose use time has ended is expired (3). */
    static JSONArray userCoupons(BackendServer s, String memberId) {
        JSONObject all = (JSONObject) s.store.computeIfAbsent("userCoupons", k -> new JSONObject());
        if (!all.containsKey(memberId)) {
            all.put(memberId, new JSONArray());
        }
        for (JSONObject c : each(all.getJSONArray(memberId))) {
            if (c.getIntValue("status") == 1 && LocalDate.parse(c.getString("endUseTime").substring(0, 10)).isBefore(LocalDate.now())) {
                c.put("status", 3);
            }
        }
        return all.getJSONArray(memberId);
    }

    /** A member's coupon by its number (couponId), among all members' coupons; null when none. */
    static JSONObject userCoupon(BackendServer s, String couponId) {
        JSONObject all = (JSONObject) s.store.computeIfAbsent("userCoupons", k -> new JSONObject());
        for (String memberId : all.keySet()) {
            JSONObject c = find(all.getJSONArray(memberId), "couponId", couponId);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** Binds a goods coupon (shopCoupons) to the request's member: stored in store.userCoupons[memberId]. */
    static JSONObject bind(BackendServer s, JSONObject c, BackendServer.Request r) {
        JSONObject b = new JSONObject(true);
        b.put("couponId", "u" + System.nanoTime());
        b.put("groupId", c.getString("couponId"));
        b.put("groupName", c.getString("name"));
        b.put("couponName", c.getString("name"));
        b.put("activityId", c.getString("activityId"));
        b.put("groupType", c.getIntValue("groupType"));
        b.put("groupValue", c.getIntValue("groupValue"));
        b.put("useLimitAmount", c.getIntValue("useLimitAmount"));
        b.put("startTime", c.getString("startTime"));
        b.put("endTime", c.getString("endTime"));
        b.put("startUseTime", c.getString("startTime"));
        b.put("endUseTime", c.getString("endTime"));
        b.put("couponTag", c.getString("couponTag"));
        b.put("classIds", c.getJSONArray("classIds"));
        b.put("memberId", r.param("memberId", ""));
        b.put("memberMobile", r.param("memberMobile", ""));
        b.put("redemptionCode", c.getString("redemptionCode"));
        b.put("status", 1);
        b.put("bindFlag", 1);
        userCoupons(s, r.param("memberId", "")).add(b);
        return b;
    }

    static JSONObject taken(BackendServer s, String memberId, String couponId) {
        return find(userCoupons(s, memberId), "groupId", couponId);
    }

    static JSONObject codeError(String code, String message) {
        JSONObject o = Routes.error(message);
        o.put("code", code);
        return o;
    }

    static JSONObject module(String type, JSONObject data) {
        JSONObject m = new JSONObject(true);
        m.put("moduleType", type);
        m.put("data", data);
        return m;
    }

    static String specText(JSONObject sku) {
        StringBuilder b = new StringBuilder();
        for (Object v : sku.getJSONArray("spec")) {
            b.append(v).append(' ');
        }
        return b.toString();
    }

    /** The goods' default sku: the first in stock, else the first. */
    static JSONObject defaultSku(JSONObject g) {
        for (JSONObject k : each(g.getJSONArray("skus"))) {
            if (k.getIntValue("stock") > 0) {
                return k;
            }
        }
        return g.getJSONArray("skus").getJSONObject(0);
    }

    /**
     * A goods of the old detail by id: a shop goods, or a calculator goods (decoMagicGoods) in the
     * shop goods' shape (groupId its id, in no shop class), one sku per type of its decoMagicSpecs
     * (specIds the type's value ids), or one sku of its own price and stock when it has no types; null when none.
     */
    static JSONObject oldGoods(BackendServer s, String id) {
        JSONObject m = find(s.list("decoMagicGoods"), "id", id);
        if (m == null) {
            return find(s.list("shopGoods"), "goodsId", id);
        }
        JSONObject spec = find(s.list("decoMagicSpecs"), "goodsId", id);
        JSONObject g = new JSONObject(true);
        g.put("goodsId", id);
        g.put("groupId", id);
        g.put("storeId", m.getString("storeId"));
        g.put("classIds", new JSONArray());
        g.put("name", m.getString("name"));
        g.put("bizCode", "JIAJU".equals(m.getString("goodType")) ? "jiaju" : "jiadian");
        g.put("stockUnit", m.getString("unit"));
        g.put("pics", new JSONArray(java.util.Collections.singletonList(m.getString("picPath"))));
        JSONArray specs = new JSONArray();
        List<List<JSONObject>> types = new ArrayList<List<JSONObject>>();
        types.add(new ArrayList<JSONObject>());
        for (JSONObject item : spec == null ? new ArrayList<JSONObject>() : each(spec.getJSONArray("specInfo"))) {
            specs.add(item.getString("specItem"));
            List<List<JSONObject>> more = new ArrayList<List<JSONObject>>();
            for (List<JSONObject> t : types) {
                for (JSONObject a : each(item.getJSONArray("specAttrs"))) {
                    List<JSONObject> u = new ArrayList<JSONObject>(t);
                    u.add(a);
                    more.add(u);
                }
            }
            types = more;
        }
        JSONArray skus = new JSONArray();
        for (List<JSONObject> t : types) {
            List<String> ids = new ArrayList<String>();
            JSONArray values = new JSONArray();
            for (JSONObject a : t) {
                ids.add(a.getString("id"));
                values.add(a.getString("value"));
            }
            JSONObject p = spec == null ? m : spec.getJSONObject("prices").getJSONObject(String.join(",", ids));
            if (p != null) {
                JSONObject k = new JSONObject(true);
                k.put("skuId", id + "s" + skus.size());
                k.put("specIds", ids);
                k.put("spec", values);
                k.put("sellPrice", p.getString("currentPrice"));
                k.put("stock", p.getIntValue("inventory"));
                skus.add(k);
            }
        }
        g.put("specs", specs);
        g.put("skus", skus);
        return g;
    }

    static JSONObject find(JSONArray a, String key, String value) {
        for (JSONObject o : each(a)) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    static boolean intersects(JSONArray a, JSONArray b) {
        for (Object x : a) {
            if (b.contains(x)) {
                return true;
            }
        }
        return false;
    }

    static Integer toInt(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> each(JSONArray a) {
        return (List<JSONObject>) (List<?>) a;
    }
}
