/*
 * Part of the backend stand-in (see BackendServer): the cart, settlement, orders, payment, comments,
 * returns and coupons, computed from order.json, shop.json (goods, stores, coupons) and what earlier
 * requests stored. Settlement and order submission carry no user in their requests (the real service
 * kept a session): the stand-in takes the session as the key the app last used on the cart (its
 * tokenId when logged in, else the anonymous uKey). A tokenId stands for the user its login was
 * issued to (AccountRoutes' users and tokens); a key it doesn't know (the uKey) is its own userId.
 * Addresses are the account's (AccountRoutes.addresses); coupons are those the user took.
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
        // 结算：购物车选中的商品（cartFlag 1）或立即购买的 goods；地址为所给的或默认的；可开电子发票
        s.on("POST", ORDER + "/appSettlement", r -> {
            JSONObject body = r.json();
            String key = session(s, null);
            JSONArray lines = "1".equals(body.getString("cartFlag")) ? Routes.cart(s, key) : buyNowLines(s, body.getJSONArray("goods"));
            return settlement(s, key, lines, body.getString("addressId"));
        });
        // 魔方单立即购买（计算器、旧版商品详情）：各商品按所选规格值 id（props）定货品，magicCount 件；
        // 结算如 appSettlement，并记作会话的待购商品（提交订单不带购物车和商品时下的就是它们）
        s.on("POST", "/jyshop-cart/v1/shop/cart/batchBuyNow/?", r -> {
            JSONObject body = r.json();
            JSONArray goods = new JSONArray();
            for (JSONObject item : each(body.getJSONArray("goodsItems"))) {
                JSONObject g = ShopRoutes.oldGoods(s, item.getString("goodsId"));
                JSONArray props = item.getJSONArray("props") == null ? new JSONArray() : item.getJSONArray("props");
                for (JSONObject k : g == null ? new ArrayList<JSONObject>() : each(g.getJSONArray("skus"))) {
                    if (ShopRoutes.oldSpecIds(g, k).equals(JSON.parseArray(props.toJSONString(), String.class))) {
                        JSONObject want = new JSONObject();
                        want.put("groupId", g.getString("groupId"));
                        want.put("skuId", k.getString("skuId"));
                        want.put("count", item.getString("magicCount"));
                        goods.add(want);
                    }
                }
            }
            if (goods.size() < body.getJSONArray("goodsItems").size()) {
                return notFound();
            }
            String key = session(s, body.getString("tokenId"));
            magicPurchases(s).put(key, goods);
            return settlement(s, key, buyNowLines(s, goods), body.getString("addressId"));
        });
        // 提交订单：库存不足的商品不下单；下单后购物车去掉这些商品；不带购物车和商品的是会话的魔方单
        s.on("POST", ORDER + "/submitOrder", r -> {
            JSONObject body = r.json();
            String key = session(s, null);
            String userId = userId(s, key);
            boolean fromCart = "1".equals(body.getString("cartFlag"));
            boolean magic = !fromCart && body.getJSONArray("goodsListVO").isEmpty();
            JSONArray lines = fromCart ? Routes.cart(s, key) : buyNowLines(s, magic ? magicPurchases(s).getJSONArray(key) : body.getJSONArray("goodsListVO"));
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
                JSONObject mine = find(ShopRoutes.userCoupons(s, userId), "couponId", c.getString("couponId"));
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
            JSONArray products = new JSONArray();
            int count = 0;
            for (JSONObject store : each(stores)) {
                for (JSONObject l : each(store.getJSONArray("goodsVOList"))) {
                    JSONObject p = new JSONObject(true);
                    for (String k : new String[]{"storeId", "goodsId", "groupId", "goodsName", "goodsMainPhoto", "goodsPrice", "goodSpec", "count"}) {
                        p.put(k, l.get(k));
                    }
                    p.put("storePrice", l.get("goodsPrice"));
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
            order.put("serviceTimeForJZHENG", body.getString("serviceTimeForJZHENG"));
            List<String> remarks = new ArrayList<>();
            if (body.containsKey("remarkList")) {
                for (JSONObject m : each(body.getJSONArray("remarkList"))) {
                    remarks.add(m.getString("remark"));
                }
            }
            order.put("remark", String.join("；", remarks));
            orders(s).add(0, order);
            if (magic) {
                magicPurchases(s).remove(key);
            }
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
                // Every WeChat Pay field here except timestamp and package is a fixed string, and
                // sign is not a real signature, unlike a live cashier, whose prepay id and
                // signature come from WeChat Pay; the WeChat SDK therefore cannot finish a payment
                // with this detail.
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
        // 关联订单：支付单号（/pay/ 按它找订单，即订单 id）
        s.on("GET", ORDER + "/correlation/(\\w+)(?:/.*)?", r -> {
            JSONObject order = order(s, r.group(1));
            if (order == null) {
                return notFound();
            }
            JSONObject o = new JSONObject();
            o.put("payCode", order.getString("id"));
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
            JSONArray mine = ShopRoutes.userCoupons(s, r.param("memberId", ""));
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
        // 我的：未使用的券数、可用家园豆
        s.on("GET", SALES + "/getUserCouponAndBeanInfo", r -> {
            String memberId = r.param("memberId", "");
            int coupons = 0;
            for (JSONObject c : each(ShopRoutes.userCoupons(s, memberId))) {
                coupons += c.getIntValue("status") == 1 ? 1 : 0;
            }
            double beans = 0;
            for (Object d : AccountRoutes.beanDeals(s, memberId, null)) {
                beans += "forzen".equals(((JSONObject) d).getString("kind")) ? 0 : ((JSONObject) d).getDoubleValue("amount");
            }
            JSONObject o = new JSONObject(true);
            o.put("memberId", memberId);
            o.put("couponTotal", coupons);
            o.put("beanTotal", String.valueOf(Math.round(beans)));
            return o;
        });
        // 物流：按订单编号
        s.on("GET", ORDER + "/expressInfo/(\\w+)", r -> {
            JSONObject order = find(orders(s), "orderId", r.group(1));
            return orFound(order == null ? null : order.getJSONObject("express"));
        });
        // 上传图片（multipart，每个文件一段）：存下文件，回答其路径数组
        s.on("POST", "/jyhouse-api/v1/file-upload/upload", r -> {
            JSONArray paths = new JSONArray();
            for (Object[] f : multipartFiles(r)) {
                JSONObject uploads = (JSONObject) s.store.computeIfAbsent("uploads", k -> new JSONObject());
                String path = "upload/" + (uploads.size() + 1) + "-" + f[0];
                uploads.put(path, f[1]);
                paths.add(path);
            }
            return paths;
        });
        // 发表评价：已完成且未评价的本人订单；每件商品的评价进入该商品的评价列表
        s.on("POST", "/jyshop-comment/v1/shop/comment/app/goods/addcomments", r -> {
            JSONObject body = r.json();
            JSONObject order = order(s, body.getString("orderId"));
            String userId = userId(s, String.valueOf(body.getString("tokenId")));
            if (order == null || !order.getString("userId").equals(userId)) {
                return notFound();
            }
            if (order.getIntValue("orderStatus") != 40 || order.getBooleanValue("commented")) {
                throw new BackendServer.Answer(400, Routes.error("该订单不能评价"));
            }
            JSONObject member = AccountRoutes.userById(s, userId);
            for (JSONObject p : each(body.getJSONArray("list"))) {
                JSONObject g = null;
                for (JSONObject x : each(s.list("shopGoods"))) {
                    g = find(x.getJSONArray("skus"), "skuId", p.getString("goodsId")) != null ? x : g;
                }
                if (g == null) {
                    return notFound();
                }
                JSONObject c = new JSONObject(true);
                c.put("id", "oc" + order.getString("id") + "-" + p.getString("goodsId"));
                c.put("evaluateUserName", "1".equals(body.getString("userstatus")) ? "匿名用户" : member.getString("name"));
                c.put("evaluateInfo", p.getString("commentcontents"));
                c.put("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                c.put("evaluateBuyerVal", p.getString("commentstatus"));
                JSONArray photos = new JSONArray();
                for (String path : String.valueOf(p.getString("photoIds")).split(",")) {
                    if (!path.isEmpty() && !"null".equals(path)) {
                        JSONObject ph = new JSONObject(true);
                        ph.put("id", path);
                        ph.put("path", path);
                        photos.add(ph);
                    }
                }
                c.put("evaluatePhotoList", photos);
                if (g.getJSONArray("comments") == null) {
                    g.put("comments", new JSONArray());
                }
                g.getJSONArray("comments").add(0, c);
            }
            order.put("commented", true);
            return new JSONObject();
        });
        // 售后：订单里可申请的商品
        s.on("GET", RETURN + "/appReturnEntrance/(\\w+)/(\\w+)", r -> {
            JSONObject order = userOrder(s, r.group(1), r.group(2));
            JSONArray out = new JSONArray();
            for (JSONObject p : each(order.getJSONArray("productList"))) {
                JSONObject g = new JSONObject(true);
                for (String k : new String[]{"goodsId", "goodSpec", "goodsMainPhoto", "goodsName", "count"}) {
                    g.put(k, p.get(k));
                }
                g.put("storePrice", p.getString("goodsPrice"));
                out.add(g);
            }
            return out;
        });
        // 申请售后的信息：还可申请的数量、单价、退货 / 退款原因
        s.on("GET", RETURN + "/appApplyRefund/+(\\w+)/(\\w+)/(\\w+)", r -> {
            JSONObject order = userOrder(s, r.group(1), r.group(3));
            JSONObject p = find(order.getJSONArray("productList"), "goodsId", r.group(2));
            if (p == null) {
                return notFound();
            }
            JSONObject o = new JSONObject(true);
            o.put("applyCount", String.valueOf(applicable(s, order, p)));
            o.put("applyReturnPrice", p.getString("goodsPrice"));
            o.put("returnReason", s.list("returnReasons"));
            o.put("refundReason", s.list("refundReasons"));
            return o;
        });
        // 提交售后申请（serviceType 1 退货，3 退款）：审核中
        s.on("POST", RETURN + "/appSubmitReturnOrRefundOrder/?", r -> {
            JSONObject body = r.json();
            JSONObject order = userOrder(s, body.getString("orderId"), body.getString("operUserId"));
            JSONObject p = find(order.getJSONArray("productList"), "goodsId", body.getString("goodsId"));
            if (p == null) {
                return notFound();
            }
            int count = body.getIntValue("count");
            if (count < 1 || count > applicable(s, order, p)) {
                throw new BackendServer.Answer(400, Routes.error("超出可申请的数量"));
            }
            int type = body.getIntValue("serviceType");
            JSONObject reasons = new JSONObject();
            for (JSONObject x : each(s.list(type == 1 ? "returnReasons" : "refundReasons"))) {
                reasons.put(x.getString("reasonType"), x.getString("reason"));
            }
            JSONObject a = new JSONObject(true);
            a.put("returnId", "R" + (System.currentTimeMillis() + returns(s).size()));
            a.put("userId", order.getString("userId"));
            a.put("orderId", order.getString("orderId"));
            a.put("orderIndustry", industry(s, p));
            a.put("serviceType", type);
            a.put("status", 10);
            a.put("goodsId", p.getString("goodsId"));
            a.put("goodsName", p.getString("goodsName"));
            a.put("mainPic", p.getString("goodsMainPhoto"));
            a.put("goodsSpc", p.getString("goodSpec"));
            a.put("goodsPrice", p.getString("goodsPrice"));
            a.put("count", String.valueOf(count));
            a.put("refundPrice", body.getString("refundPrice"));
            a.put("reason", reasons.getString(body.getString("reasonType")));
            a.put("userRemark", body.getString("remark"));
            a.put("imgs", body.getString("imgs"));
            a.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            returns(s).add(0, a);
            JSONObject o = new JSONObject();
            o.put("id", a.getString("returnId"));
            o.put("serviceType", type);
            return o;
        });
        // 一个订单的售后单
        s.on("GET", RETURN + "/appReturnAndRefundOrderProgressQuery/(\\w+)/(\\w+)", r -> {
            userOrder(s, r.group(1), r.group(2));
            JSONArray out = new JSONArray();
            for (JSONObject a : each(returns(s))) {
                if (a.getString("orderId").equals(r.group(1))) {
                    out.add(returnRow(a));
                }
            }
            return out;
        });
        // 全部售后单：用户、业态（可无），分页
        s.on("POST", RETURN + "/appReturnAndRefundOrderAllQuery/?", r -> {
            JSONObject body = r.json();
            List<Object> out = new ArrayList<Object>();
            for (JSONObject a : each(returns(s))) {
                if (a.getString("userId").equals(body.getString("userId"))
                        && (!body.containsKey("orderIndustry") || body.getIntValue("orderIndustry") == a.getIntValue("orderIndustry"))) {
                    out.add(returnRow(a));
                }
            }
            JSONObject o = page(out, body.getIntValue("currentPage"), 10);
            o.put("totalPage", o.remove("pageCount"));
            return o;
        });
        // 审核通过的退货：填写寄回的物流，转为退货中
        s.on("POST", RETURN + "/appUpdateReturnOrder/?", r -> {
            JSONObject body = r.json();
            JSONObject a = find(returns(s), "returnId", body.getString("returnId"));
            if (a == null || !a.getString("userId").equals(body.getString("operUserId")) || a.getIntValue("status") != 20) {
                return notFound();
            }
            for (JSONObject ship : each(body.getJSONArray("shipingInfoList"))) {
                JSONObject address = find(a.getJSONArray("addressInfoList"), "addressType", ship.getString("type"));
                if (address != null) {
                    address.put("shipingInfoList", new JSONArray(new ArrayList<Object>(Arrays.asList(ship))));
                }
            }
            a.put("status", 30);
            return new JSONObject();
        });
        // 退货 / 退款详情：状态、申请内容、进度所需的商品与订单
        s.on("GET", RETURN + "/app(Return|Refund)OrderDetail/+(\\w+)/(\\w+)", r -> {
            JSONObject a = find(returns(s), "returnId", r.group(2));
            if (a == null || !a.getString("userId").equals(r.group(3)) || ("Return".equals(r.group(1)) != (a.getIntValue("serviceType") == 1))) {
                return notFound();
            }
            JSONObject o = new JSONObject(true);
            o.put("Return".equals(r.group(1)) ? "appReturnStatus" : "refundStatus", a.getString("status"));
            o.put("appReturnStatusDesc", statusDesc(a));
            for (String k : new String[]{"reason", "count", "refundPrice", "userRemark"}) {
                o.put(k, a.get(k));
            }
            o.put("formatCreateTime", a.getString("createTime"));
            o.put("imgList", new JSONArray(new ArrayList<Object>(Arrays.asList(a.getString("imgs") == null || a.getString("imgs").isEmpty() ? new String[0] : a.getString("imgs").split(",")))));
            o.put("invoiceOwn", "0");
            o.put("remark", a.getString("remark"));
            o.put("addressInfoList", a.getJSONArray("addressInfoList") == null ? new JSONArray() : a.getJSONArray("addressInfoList"));
            o.put("shipingInfoListAll", s.list("returnExpressCompanies"));
            JSONObject goods = new JSONObject();
            goods.put("skuId", a.getString("goodsId"));
            o.put("goodsInfo", goods);
            JSONObject order = new JSONObject();
            order.put("orderId", a.getString("orderId"));
            o.put("orderInfo", order);
            return o;
        });
    }

    /** Remembers the cart key as the session (when given) and returns the session's key. */
    static String session(BackendServer s, String key) {
        if (key != null && !key.isEmpty()) {
            s.store.put("orderSession", key);
        }
        return (String) s.store.getOrDefault("orderSession", "");
    }

    /** The userId of a cart key: the user its login token was issued to, else the key itself. */
    static String userId(BackendServer s, String key) {
        JSONObject u = AccountRoutes.userByToken(s, key);
        return u == null ? key : u.getString("userId");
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
            JSONObject g = goods(s, want);
            String skuId = want.containsKey("skuId") ? want.getString("skuId") : want.getString("goodsId");
            JSONObject l = cartLine(s, g, find(g.getJSONArray("skus"), "skuId", skuId), (int) want.getDoubleValue("count"));
            l.put("industryId", String.valueOf(industry(s, l)));
            lines.add(l);
        }
        return lines;
    }

    /** A selected cart-shaped line of count of the goods' sku, with its store, name, picture, spec and price. */
    static JSONObject cartLine(BackendServer s, JSONObject g, JSONObject sku, int count) {
        JSONObject store = find(s.list("shopStores"), "storeId", g.getString("storeId"));
        JSONObject l = new JSONObject(true);
        l.put("storeId", store.getString("storeId"));
        l.put("storeName", store.getString("storeName"));
        l.put("goodsId", sku.getString("skuId"));
        l.put("groupId", g.getString("groupId"));
        l.put("goodsName", g.getString("name"));
        l.put("goodsMainPhoto", g.getJSONArray("pics").getString(0));
        l.put("goodSpec", ShopRoutes.specText(sku));
        l.put("goodsPrice", sku.getString("sellPrice"));
        l.put("count", count);
        l.put("selected", true);
        return l;
    }

    /** The line's goods: a shop goods by groupId, else a calculator goods (ShopRoutes.oldGoods). */
    static JSONObject goods(BackendServer s, JSONObject line) {
        JSONObject g = find(s.list("shopGoods"), "groupId", line.getString("groupId"));
        return g == null ? ShopRoutes.oldGoods(s, line.getString("groupId")) : g;
    }

    /** The settlement of the session's lines: totals by store, the address (the given one, else the default), usable coupons. */
    static JSONObject settlement(BackendServer s, String key, JSONArray lines, String addressId) {
        JSONObject o = settle(s, byStore(lines, true));
        o.put("address", address(s, userId(s, key), addressId));
        o.put("couponUserList", JSON.toJSONString(usableCoupons(s, userId(s, key), o.getJSONArray("storeVOList"), o.getDoubleValue("goodsTotalFee"))));
        o.put("isNeedElectronicInvoice", true);
        return o;
    }

    /** The sessions' pending magic purchases (batchBuyNow): session key -> buy-now goods. */
    static JSONObject magicPurchases(BackendServer s) {
        return (JSONObject) s.store.computeIfAbsent("magicPurchases", k -> new JSONObject());
    }

    static JSONObject sku(BackendServer s, JSONObject line) {
        return find(goods(s, line).getJSONArray("skus"), "skuId", line.getString("goodsId"));
    }

    /** 业态：家具 3，家电 4，家政 5，旅行 7 */
    static int industry(BackendServer s, JSONObject line) {
        String bizCode = goods(s, line).getString("bizCode");
        return "jiaju".equals(bizCode) ? 3 : "jiazheng".equals(bizCode) ? 5 : "lvyou".equals(bizCode) ? 7 : 4;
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

    /** The user's order by its number (orderId, e.g. DD9002); 404 when not the user's. */
    static JSONObject userOrder(BackendServer s, String orderId, String userId) {
        JSONObject order = find(orders(s), "orderId", orderId);
        if (order == null || !order.getString("userId").equals(userId)) {
            notFound();
        }
        return order;
    }

    /** After-sales applications: those of order.json, then the submitted ones. */
    static JSONArray returns(BackendServer s) {
        return (JSONArray) s.store.computeIfAbsent("returns", k -> JSON.parseArray(s.list("orderReturns").toJSONString()));
    }

    /** How many of the line may still be applied for: bought less what open or finished applications hold. */
    static int applicable(BackendServer s, JSONObject order, JSONObject line) {
        int n = line.getIntValue("count");
        for (JSONObject a : each(returns(s))) {
            if (a.getString("orderId").equals(order.getString("orderId")) && a.getString("goodsId").equals(line.getString("goodsId")) && a.getIntValue("status") > 0) {
                n -= a.getIntValue("count");
            }
        }
        return n;
    }

    static String statusDesc(JSONObject a) {
        switch (a.getIntValue("status")) {
            case 10: return "审核中";
            case 20: return "审核通过";
            case 30: return a.getIntValue("serviceType") == 1 ? "退货中" : "退款成功";
            case 40: return "退款成功";
            case -10: return "审核拒绝";
            default: return "退款失败";
        }
    }

    /** An application as a row of the returns list. */
    static JSONObject returnRow(JSONObject a) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"returnId", "orderId", "orderIndustry", "serviceType", "status", "goodsId", "goodsName", "mainPic", "goodsSpc", "goodsPrice", "count", "refundPrice", "actualRefundPrice", "createTime"}) {
            o.put(k, a.get(k));
        }
        o.put("statusDesc", statusDesc(a));
        return o;
    }

    /** The files of a multipart body: [file name, bytes]. */
    static List<Object[]> multipartFiles(BackendServer.Request r) {
        List<Object[]> out = new ArrayList<Object[]>();
        String text = new String(r.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (eol < 0) {
            return out;
        }
        String delimiter = text.substring(0, eol);
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (m.find() && part.endsWith("\r\n")) {
                out.add(new Object[]{m.group(1), part.substring(head + 4, part.length() - 2).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)});
            }
        }
        return out;
    }

    /** The user's address in the account by id, else the default one (type 1, else the first); null when none. */
    static JSONObject address(BackendServer s, String userId, String id) {
        JSONObject first = null;
        for (JSONObject a : each(AccountRoutes.addresses(s))) {
            if (!userId.equals(a.getString("memberId"))) {
                continue;
            }
            if (id != null ? id.equals(a.getString("id")) : a.getIntValue("type") == 1) {
                return a;
            }
            first = first == null ? a : first;
        }
        return id == null ? first : null;
    }

    /** 领券中心的券（activityCoupons）：领取时数量减一，同一活动只能领一次；ShopRoutes 的领券路由把不是商品券的交给它 */
    static Object bindCoupon(BackendServer s, BackendServer.Request r) {
        JSONObject c = find(s.list("activityCoupons"), "activityId", r.param("activityId", ""));
        JSONArray mine = ShopRoutes.userCoupons(s, r.param("memberId", ""));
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

    /** The user's unused coupons whose classes hold some of the goods and whose limit the total reaches. */
    static JSONArray usableCoupons(BackendServer s, String userId, JSONArray stores, double total) {
        JSONArray out = new JSONArray();
        for (JSONObject c : each(ShopRoutes.userCoupons(s, userId))) {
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
