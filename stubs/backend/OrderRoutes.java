/*
 * Part of the backend stand-in (see BackendServer): the cart, settlement, orders, payment, comments,
 * returns and coupons, computed from order.json, shop.json (goods, stores, coupons) and what earlier
 * requests stored. Settlement and order submission carry no user in their requests (the real service
 * kept a session): the stand-in takes the session as the key the app last used on the cart (its
 * tokenId when logged in, else the anonymous uKey). A tokenId maps to a userId through orderMembers;
 * a key it doesn't know is its own userId (a new empty account).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.ShopRoutes.each;
import static backend.ShopRoutes.find;

class OrderRoutes {

    static final String CART = ShopRoutes.GOODS + "/jycart";
    static final String ORDER = "/jyorder-center/v1/order/app";
    static final String RETURN = "/jyorder-center/v1/return/app";
    static final String CASHIER = "/jypay-cashier/v1";
    static final String SALES = "/jysales-api/v1/coupon";

    static void register(final BackendServer s) {
        // 购物车：按店铺分组的商品行
        s.on("GET", CART + "/queryCart", r -> {
            String key = r.param("tokenId", r.param("uKey", ""));
            session(s, key);
            JSONObject o = new JSONObject();
            o.put("storeVOList", byStore(Routes.cart(s, key), false));
            return o;
        });
        // 减少一件：isLogin/key/groupId_skuId/数量
        s.on("PUT", CART + "/minusItem/(\\d)/([^/]+)/([^_/]+)_([^/]+)/(\\d+)", r -> {
            JSONObject line = line(s, r.group(2), r.group(4));
            if (line == null) {
                return notFound();
            }
            line.put("count", Math.max(1, line.getIntValue("count") - Integer.parseInt(r.group(5))));
            return sizeOf(s, r.group(2));
        });
        // 选中 / 取消选中：?groupSkuIds=g_s,g_s 或 ?selectAll=1
        s.on("PUT", CART + "/(selectItem|cancelItem)/(\\d)/([^/]+)", r -> {
            List<String> ids = Arrays.asList(r.param("groupSkuIds", "").split(","));
            for (JSONObject l : each(Routes.cart(s, r.group(3)))) {
                if ("1".equals(r.param("selectAll", "")) || ids.contains(l.getString("groupId") + "_" + l.getString("goodsId"))) {
                    l.put("selected", "selectItem".equals(r.group(1)));
                }
            }
            return sizeOf(s, r.group(3));
        });
        // 删除一行
        s.on("DELETE", CART + "/removeItem/(\\d)/([^/]+)/([^_/]+)_([^/]+)", r -> {
            JSONArray lines = Routes.cart(s, r.group(2));
            lines.remove(line(s, r.group(2), r.group(4)));
            JSONObject o = new JSONObject();
            o.put("ukey", r.group(2));
            o.put("cartSize", lines.size());
            return o;
        });
        // 结算：购物车选中的商品（cartFlag 1）或立即购买的 goods；地址为所给的或默认的
        s.on("POST", ORDER + "/appSettlement", r -> {
            JSONObject body = r.json();
            String key = session(s, null);
            JSONArray lines = "1".equals(body.getString("cartFlag")) ? Routes.cart(s, key) : buyNowLines(s, body.getJSONArray("goods"));
            JSONObject o = settle(s, byStore(lines, true));
            JSONObject address = address(s, userId(s, key), body.getString("addressId"));
            o.put("address", address);
            o.put("couponUserList", JSON.toJSONString(usableCoupons(s, userId(s, key), o.getJSONArray("storeVOList"), o.getDoubleValue("goodsTotalFee"))));
            return o;
        });
        // 提交订单：库存不足的商品不下单；下单后购物车去掉这些商品
        s.on("POST", ORDER + "/submitOrder", r -> {
            JSONObject body = r.json();
            String key = session(s, null);
            String userId = userId(s, key);
            boolean fromCart = "1".equals(body.getString("cartFlag"));
            JSONArray lines = fromCart ? Routes.cart(s, key) : buyNowLines(s, body.getJSONArray("goodsListVO"));
            JSONArray stores = byStore(lines, true);
            JSONObject o = new JSONObject();
            JSONArray errors = new JSONArray();
            for (JSONObject store : each(stores)) {
                for (JSONObject l : each(store.getJSONArray("goodsVOList"))) {
                    if (sku(s, l).getIntValue("stock") < l.getIntValue("count")) {
                        errors.add(l);
                    }
                }
            }
            if (!errors.isEmpty() || stores.isEmpty()) {
                o.put("errorType", 1);
                o.put("errorList", errors);
                return o;
            }
            JSONObject fee = settle(s, stores);
            double discount = 0;
            JSONArray coupons = body.getJSONArray("couponList");
            for (JSONObject c : each(coupons == null ? new JSONArray() : coupons)) {
                JSONObject mine = find(userCoupons(s, userId), "couponId", c.getString("couponId"));
                if (mine != null && mine.getIntValue("status") == 1) {
                    mine.put("status", 2);
                    discount += mine.getDoubleValue("groupValue");
                }
            }
            JSONObject address = address(s, userId, body.getJSONObject("addressVO").getString("addressId"));
            JSONObject order = new JSONObject(true);
            String id = String.valueOf(System.currentTimeMillis() + orders(s).size());
            order.put("id", id);
            order.put("orderId", "DD" + id);
            order.put("userId", userId);
            order.put("orderStatus", 10);
            order.put("orderIndustry", industry(s, each(stores.getJSONObject(0).getJSONArray("goodsVOList")).get(0)));
            order.put("storeName", stores.getJSONObject(0).getString("storeName"));
            order.put("createAt", System.currentTimeMillis());
            order.put("totalGoodsCost", fee.getString("goodsTotalFee"));
            order.put("freight", fee.getString("totalShipFee"));
            order.put("discountAmount", money(discount));
            order.put("actualCost", money(fee.getDoubleValue("orderTotalFee") - discount));
            order.put("shouldCost", fee.getDoubleValue("orderTotalFee") - discount);
            order.put("returnFlag", true);
            JSONArray products = new JSONArray();
            int count = 0;
            for (JSONObject store : each(stores)) {
                for (JSONObject l : each(store.getJSONArray("goodsVOList"))) {
                    JSONObject p = new JSONObject(true);
                    for (String k : new String[]{"storeId", "goodsId", "groupId", "goodsName", "goodsMainPhoto", "goodsPrice", "goodSpec", "count"}) {
                        p.put(k, l.get(k));
                    }
                    products.add(p);
                    count += l.getIntValue("count");
                    if (fromCart) {
                        Routes.cart(s, key).remove(l);
                    }
                }
            }
            order.put("goodsCount", count);
            order.put("productList", products);
            if (address != null) {
                JSONObject a = new JSONObject(true);
                a.put("addressId", address.getString("id"));
                a.put("trueName", address.getString("consigneeName"));
                a.put("mobile", address.getString("consigneeMobile"));
                a.put("locationInfo", address.getString("locationInfo"));
                a.put("detailInfo", address.getString("detailInfo"));
                order.put("userAddress", a);
            }
            JSONObject invoice = body.getJSONObject("invoiceVO");
            order.put("isInvoice", invoice.getIntValue("invoiceType") == 0 ? 0 : 1);
            order.put("invoice", invoice);
            order.put("remark", body.getJSONArray("remarkList") == null ? "" : body.getJSONArray("remarkList").getJSONObject(0).getString("remark"));
            orders(s).add(0, order);
            o.put("id", id);
            o.put("orderId", order.getString("orderId"));
            // 应付金额，单位分
            o.put("orderPayAmt", String.valueOf(Math.round(order.getDoubleValue("shouldCost") * 100)));
            o.put("priceMsg", "");
            return o;
        });
        // 支付单：订单号 → 交易号（文本）
        s.on("POST", ORDER + "/pay/(\\w+)", r -> {
            JSONObject order = order(s, r.group(1));
            if (order == null) {
                return notFound();
            }
            if (order.getIntValue("orderStatus") != 10) {
                JSONObject e = Routes.error("订单已支付或已关闭");
                e.put("code", "400002001");
                return e;
            }
            return payment(s, order).getString("tradeCode");
        });
        // 收银台：交易号 → 流水号、可用家园豆
        s.on("POST", CASHIER + "/cashier", r -> {
            JSONObject p = find(payments(s), "tradeCode", r.body.trim());
            if (p == null) {
                return notFound();
            }
            JSONObject o = new JSONObject();
            o.put("recordSerial", p.getString("recordSerial"));
            o.put("jydou", "0");
            return o;
        });
        // 确认支付方式：给出银联流水号 / 微信预支付参数；是否支付由支付方回答（替身从不支付）
        s.on("POST", CASHIER + "/payconfirm", r -> {
            JSONObject body = r.json();
            JSONObject p = find(payments(s), "recordSerial", body.getString("recordSerial"));
            if (p == null) {
                return notFound();
            }
            p.put("platCode", body.getString("platCode"));
            JSONObject o = new JSONObject();
            o.put("code", "0");
            o.put("message", "ok");
            if ("wxpay_app".equals(body.getString("platCode"))) {
                JSONObject wx = new JSONObject(true);
                wx.put("appid", "wx-standin");
                wx.put("partnerid", "standin");
                wx.put("prepayid", "wx" + p.getString("recordSerial"));
                wx.put("noncestr", "standin");
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("package", "Sign=WXPay");
                wx.put("sign", "standin");
                o.put("detail", wx.toJSONString());
            } else {
                o.put("detail", "TN" + p.getString("recordSerial"));
            }
            return o;
        });
        // 支付结果：只有支付方确认过（paid）才是 true
        s.on("GET", CASHIER + "/checkresult/(\\w+)", r -> {
            JSONObject p = find(payments(s), "recordSerial", r.group(1));
            JSONObject o = new JSONObject();
            o.put("result", String.valueOf(p != null && p.getBooleanValue("paid")));
            return o;
        });
        // 订单列表：用户、业态（0 全部）、状态，按下单时间倒序分页
        s.on("POST", ORDER + "/queryOrderList", r -> {
            JSONObject body = r.json();
            List<JSONObject> out = new ArrayList<JSONObject>();
            for (JSONObject o : each(orders(s))) {
                boolean ok = o.getString("userId").equals(body.getString("userId"));
                ok &= body.getIntValue("industry") == 0 || body.getIntValue("industry") == o.getIntValue("orderIndustry");
                ok &= !body.containsKey("status") || body.getIntValue("status") == o.getIntValue("orderStatus");
                if (ok) {
                    out.add(o);
                }
            }
            out.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createAt")).reversed());
            int page = body.getIntValue("pageNo");
            int size = body.getIntValue("pageSize");
            JSONObject o = new JSONObject();
            o.put("pageNo", page);
            o.put("pageSize", size);
            o.put("totalCount", out.size());
            o.put("totalPage", (out.size() + size - 1) / size);
            o.put("data", new JSONArray(new ArrayList<Object>(out.subList(Math.min(out.size(), (page - 1) * size), Math.min(out.size(), page * size)))));
            return o;
        });
        s.on("GET", ORDER + "/queryOrderById/(\\w+)", r -> orFound(order(s, r.group(1))));
        // 关联订单：支付用的交易号
        s.on("GET", ORDER + "/correlation/(\\w+)(?:/.*)?", r -> {
            JSONObject order = order(s, r.group(1));
            if (order == null) {
                return notFound();
            }
            JSONObject o = new JSONObject();
            o.put("payCode", payment(s, order).getString("tradeCode"));
            return o;
        });
        // 取消（待付款的才能取消）、确认收货（已发货的）、删除（已关闭或已完成的）
        s.on("POST", ORDER + "/cancleOrderById/(\\w+)(?:/.*)?", r -> changeStatus(s, r.group(1), 10, 70));
        s.on("POST", ORDER + "/batchReceipt/(\\w+)", r -> changeStatus(s, r.group(1), 30, 40));
        s.on("POST", ORDER + "/deleteOrderById/(\\w+)", r -> {
            JSONObject order = order(s, r.group(1));
            if (order == null || order.getIntValue("orderStatus") < 40) {
                return notFound();
            }
            orders(s).remove(order);
            return new JSONObject();
        });
        // 领券中心：标签、按标签的活动券（分页）、领取（每人每个活动一张）
        s.on("GET", SALES + "/tags/41/1", r -> {
            JSONObject o = new JSONObject();
            o.put("objects", s.list("couponTags"));
            return o;
        });
        s.on("GET", SALES + "/queryActivityCoupons", r -> {
            List<Object> out = new ArrayList<Object>();
            for (JSONObject c : each(s.list("activityCoupons"))) {
                if (c.getString("couponTag").equals(r.param("couponTag", ""))) {
                    out.add(c);
                }
            }
            return page(out, Integer.parseInt(r.param("pageNum", "1")), Integer.parseInt(r.param("pageSize", "10")));
        });
        // 我的优惠券：按状态（1 未使用，2 已使用，3 已过期），带各状态数量
        s.on("GET", SALES + "/queryMemberUserCouponAll", r -> {
            JSONArray mine = userCoupons(s, r.param("memberId", ""));
            List<Object> out = new ArrayList<Object>();
            int[] counts = new int[4];
            for (JSONObject c : each(mine)) {
                counts[c.getIntValue("status")]++;
                if (r.param("couponStatus", "1").equals(c.getString("status"))) {
                    out.add(c);
                }
            }
            JSONObject o = page(out, Integer.parseInt(r.param("pageNum", "1")), Integer.parseInt(r.param("pageSize", "10")));
            o.put("unUsedCount", String.valueOf(counts[1]));
            o.put("usedCount", String.valueOf(counts[2]));
            o.put("expiredCount", String.valueOf(counts[3]));
            return o;
        });
        // 物流：按订单编号
        s.on("GET", ORDER + "/expressInfo/(\\w+)", r -> {
            JSONObject order = find(orders(s), "orderId", r.group(1));
            return orFound(order == null ? null : order.getJSONObject("express"));
        });
    }

    /** Remembers the cart key as the session (when given) and returns the session's key. */
    static String session(BackendServer s, String key) {
        if (key != null && !key.isEmpty()) {
            s.store.put("orderSession", key);
        }
        return (String) s.store.getOrDefault("orderSession", "");
    }

    /** The userId of a cart key: the member with that tokenId, else the key itself. */
    static String userId(BackendServer s, String key) {
        JSONObject m = find(s.list("orderMembers"), "tokenId", key);
        return m == null ? key : m.getString("userId");
    }

    static JSONObject line(BackendServer s, String key, String skuId) {
        return find(Routes.cart(s, key), "goodsId", skuId);
    }

    static JSONObject sizeOf(BackendServer s, String key) {
        JSONObject o = new JSONObject();
        o.put("size", Routes.cart(s, key).size());
        return o;
    }

    /** Cart lines grouped by store, in the order the stores first appear; only selected lines if asked. */
    static JSONArray byStore(JSONArray lines, boolean selectedOnly) {
        JSONArray stores = new JSONArray();
        for (JSONObject l : each(lines)) {
            if (selectedOnly && !l.getBooleanValue("selected")) {
                continue;
            }
            JSONObject store = find(stores, "storeId", l.getString("storeId"));
            if (store == null) {
                store = new JSONObject(true);
                store.put("storeId", l.getString("storeId"));
                store.put("storeName", l.getString("storeName"));
                store.put("goodsVOList", new JSONArray());
                stores.add(store);
            }
            store.getJSONArray("goodsVOList").add(l);
        }
        return stores;
    }

    /** Buy-now goods [{skuId|goodsId, groupId, count}] as cart-shaped lines. */
    static JSONArray buyNowLines(BackendServer s, JSONArray goods) {
        JSONArray lines = new JSONArray();
        for (JSONObject want : each(goods == null ? new JSONArray() : goods)) {
            JSONObject g = find(s.list("shopGoods"), "groupId", want.getString("groupId"));
            String skuId = want.containsKey("skuId") ? want.getString("skuId") : want.getString("goodsId");
            JSONObject sku = find(g.getJSONArray("skus"), "skuId", skuId);
            JSONObject store = find(s.list("shopStores"), "storeId", g.getString("storeId"));
            JSONObject l = new JSONObject(true);
            l.put("storeId", store.getString("storeId"));
            l.put("storeName", store.getString("storeName"));
            l.put("goodsId", skuId);
            l.put("groupId", g.getString("groupId"));
            l.put("goodsName", g.getString("name"));
            l.put("goodsMainPhoto", g.getJSONArray("pics").getString(0));
            l.put("goodSpec", ShopRoutes.specText(sku));
            l.put("goodsPrice", sku.getString("sellPrice"));
            l.put("count", (int) want.getDoubleValue("count"));
            l.put("selected", true);
            lines.add(l);
        }
        return lines;
    }

    static JSONObject goods(BackendServer s, JSONObject line) {
        return find(s.list("shopGoods"), "groupId", line.getString("groupId"));
    }

    static JSONObject sku(BackendServer s, JSONObject line) {
        return find(goods(s, line).getJSONArray("skus"), "skuId", line.getString("goodsId"));
    }

    /** 业态：家具 3，家电 4 */
    static int industry(BackendServer s, JSONObject line) {
        return "jiaju".equals(goods(s, line).getString("bizCode")) ? 3 : 4;
    }

    /** Goods total, shipping (a store's fee once when any of its goods ships at a cost) and order total. */
    static JSONObject settle(BackendServer s, JSONArray stores) {
        double total = 0;
        double ship = 0;
        for (JSONObject store : each(stores)) {
            boolean paidShipping = false;
            for (JSONObject l : each(store.getJSONArray("goodsVOList"))) {
                total += l.getDoubleValue("goodsPrice") * l.getIntValue("count");
                paidShipping |= !goods(s, l).getBooleanValue("freeShipping");
            }
            ship += paidShipping ? s.data.getDoubleValue("orderShipFee") : 0;
        }
        JSONObject o = new JSONObject(true);
        o.put("storeVOList", stores);
        o.put("goodsTotalFee", money(total));
        o.put("totalShipFee", money(ship));
        o.put("orderTotalFee", money(total + ship));
        return o;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** The user's address by id, else the default one (else the first); null when none. */
    static JSONObject address(BackendServer s, String userId, String id) {
        JSONObject first = null;
        for (JSONObject a : each(s.list("orderAddresses"))) {
            if (!userId.equals(a.getString("memberId"))) {
                continue;
            }
            if (id != null ? id.equals(a.getString("id")) : a.getBooleanValue("isDefault")) {
                return a;
            }
            first = first == null ? a : first;
        }
        return id == null ? first : null;
    }

    /** 领券中心的券（activityCoupons）：领取时数量减一，同一活动只能领一次；ShopRoutes 的领券路由把不是商品券的交给它 */
    static Object bindCoupon(BackendServer s, BackendServer.Request r) {
        JSONObject c = find(s.list("activityCoupons"), "activityId", r.param("activityId", ""));
        JSONArray mine = userCoupons(s, r.param("memberId", ""));
        if (c == null || c.getIntValue("quantity") <= 0) {
            return Routes.error("优惠券已抢完");
        }
        if (find(mine, "activityId", c.getString("activityId")) != null) {
            JSONObject e = Routes.error("您已领取过该优惠券");
            e.put("code", "400003004");
            throw new BackendServer.Answer(400, e);
        }
        c.put("quantity", c.getIntValue("quantity") - 1);
        JSONObject u = new JSONObject(true);
        u.put("couponId", c.getString("activityId") + "-" + r.param("memberId", ""));
        for (String k : new String[]{"activityId", "activityName", "groupId", "groupName", "groupType", "groupValue", "useLimitAmount", "couponTag", "classIds"}) {
            u.put(k, c.get(k));
        }
        u.put("couponName", c.getString("groupName"));
        u.put("memberId", r.param("memberId", ""));
        u.put("memberMobile", r.param("memberMobile", ""));
        u.put("startTime", c.getString("activityStartTime"));
        u.put("endTime", c.getString("activityEndTime"));
        u.put("startUseTime", c.getString("activityStartTime"));
        u.put("endUseTime", c.getString("activityEndTime"));
        u.put("status", 1);
        mine.add(u);
        JSONObject o = (JSONObject) u.clone();
        o.put("bindFlag", 1);
        return o;
    }

    /** The coupons the user took (status 1 unused, 2 used). */
    static JSONArray userCoupons(BackendServer s, String userId) {
        JSONObject all = (JSONObject) s.store.computeIfAbsent("userCoupons", k -> new JSONObject());
        if (!all.containsKey(userId)) {
            all.put(userId, new JSONArray());
        }
        return all.getJSONArray(userId);
    }

    /** The user's unused coupons whose classes hold some of the goods and whose limit the total reaches. */
    static JSONArray usableCoupons(BackendServer s, String userId, JSONArray stores, double total) {
        JSONArray out = new JSONArray();
        for (JSONObject c : each(userCoupons(s, userId))) {
            boolean fits = false;
            for (JSONObject store : each(stores)) {
                for (JSONObject l : each(store.getJSONArray("goodsVOList"))) {
                    fits |= ShopRoutes.intersects(c.getJSONArray("classIds"), goods(s, l).getJSONArray("classIds"));
                }
            }
            if (c.getIntValue("status") == 1 && fits && c.getDoubleValue("useLimitAmount") <= total) {
                out.add(c);
            }
        }
        return out;
    }

    /** All orders: those of order.json, then the submitted ones, kept in the store. */
    @SuppressWarnings("unchecked")
    static JSONArray orders(BackendServer s) {
        return (JSONArray) s.store.computeIfAbsent("orders", k -> JSON.parseArray(s.list("orderList").toJSONString()));
    }

    static JSONObject order(BackendServer s, String id) {
        return find(orders(s), "id", id);
    }

    static JSONArray payments(BackendServer s) {
        return (JSONArray) s.store.computeIfAbsent("payments", k -> new JSONArray());
    }

    /** The order's payment (trade code, record serial, amount), made on first ask. */
    static JSONObject payment(BackendServer s, JSONObject order) {
        JSONObject p = find(payments(s), "orderId", order.getString("id"));
        if (p == null) {
            p = new JSONObject(true);
            p.put("orderId", order.getString("id"));
            p.put("tradeCode", "TC" + order.getString("id"));
            p.put("recordSerial", "RS" + order.getString("id"));
            p.put("amount", Math.round(order.getDoubleValue("shouldCost") * 100));
            p.put("paid", false);
            payments(s).add(p);
        }
        return p;
    }

    static JSONObject page(List<Object> all, int page, int size) {
        JSONObject o = new JSONObject();
        o.put("pageNo", page);
        o.put("pageSize", size);
        o.put("pageCount", (all.size() + size - 1) / size);
        o.put("totalCount", all.size());
        o.put("data", new JSONArray(new ArrayList<Object>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)))));
        return o;
    }

    static Object changeStatus(BackendServer s, String id, int from, int to) {
        JSONObject order = order(s, id);
        if (order == null || order.getIntValue("orderStatus") != from) {
            return notFound();
        }
        order.put("orderStatus", to);
        return new JSONObject();
    }

    static Object orFound(Object o) {
        return o == null ? notFound() : o;
    }

    /** An answer the app reads as failure: a 404 carrying the message. */
    static Object notFound() {
        throw new BackendServer.Answer(404, Routes.error("没有找到"));
    }
}
