/*
 * Part of the backend stand-in (see BackendServer): endpoints of one part of the app.
 * Decoration (channel pages, pictures, designers, calculator), decoration and housekeeping booking
 * (SMS codes stored by phone in store "smsCodes", bookings in store "decorationBookings" and
 * "housekeepingBookings"), housekeeping types and services, and the workflow test server.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.AccountRoutes.codes;
import static backend.AccountRoutes.issueCode;
import static backend.ShopRoutes.each;

class DecorationRoutes {

    static final String DECO = "/jyshop-deco/v1/shop/decorate";
    static final String MAGIC = "/jyshop-magic/v1/shop/magic";

    static void register(final BackendServer s) {
        // 装修、家政频道页：所选城市的各分组，以分组名为键（decorate 首页、snn 套餐、CUSTOM 私人定制、计算器、家政首页）
        s.on("GET", DECO + "/index/+(decorate|snn|CUSTOM|jiamofangjsq|HOUSEKEEPING)/([^/]+)", r -> {
            JSONObject o = new JSONObject();
            for (JSONObject g : each(Routes.forCity(s.list("decoIndex"), r.group(2)))) {
                if (r.group(1).equals(g.getString("page"))) {
                    o.put(g.getString("key"), g);
                }
            }
            return o;
        });
        // 家政更多服务：所选城市的服务分组
        s.on("GET", DECO + "/jz/+HOUSEKEEPINGMORE/([^/]+)", r -> Routes.forCity(s.list("housekeepingMore"), r.group(1)));
        // 装修(2)、家政(5)频道模板
        s.on("GET", Routes.CMS + "/getPageDataInfo/([^/]+)/([25])/index", r -> {
            JSONArray view = new JSONArray();
            for (JSONObject t : each(Routes.forCity(s.list("decoTemplates"), r.group(1)))) {
                if (r.group(2).equals(t.getString("page"))) {
                    view.add(t);
                }
            }
            JSONObject o = new JSONObject();
            o.put("view", view);
            return o;
        });
        // 家政服务分类（一级分类及其三级分类）
        s.on("GET", "/jygoods-api/v1/showClass/5", r -> s.list("housekeepingTypes"));
        // 效果图筛选项
        s.on("GET", DECO + "/scr/", r -> s.data.getJSONObject("decoPictureFilters"));
        // 效果图列表：所选城市每组一张（组封面），item 里的筛选项（以 _ 连接）都要有，分页
        s.on("GET", DECO + "/img/page/(\\d+)/(\\d+)/([^/]+)", r -> {
            List<String> items = r.param("item", "").isEmpty() ? new ArrayList<String>() : Arrays.asList(r.param("item", "").split("_"));
            List<JSONObject> covers = new ArrayList<JSONObject>();
            List<String> groups = new ArrayList<String>();
            for (JSONObject p : each(Routes.forCity(s.list("decoPictures"), r.group(3)))) {
                if (!groups.contains(p.getString("groupId")) && p.getJSONArray("attrs").containsAll(items)) {
                    groups.add(p.getString("groupId"));
                    covers.add(p);
                }
            }
            return page(covers, Integer.parseInt(r.group(1)), Integer.parseInt(r.group(2)));
        });
        // 设计师的作品：该设计师每组一张，分页
        s.on("GET", DECO + "/img/group/design/([^/]+)/(\\d+)/(\\d+)", r -> {
            List<JSONObject> works = new ArrayList<JSONObject>();
            List<String> groups = new ArrayList<String>();
            for (JSONObject p : each(s.list("decoPictures"))) {
                if (r.group(1).equals(p.getString("designId")) && !groups.contains(p.getString("groupId"))) {
                    groups.add(p.getString("groupId"));
                    works.add(p);
                }
            }
            return page(works, Integer.parseInt(r.group(2)), Integer.parseInt(r.group(3)));
        });
        // 一组效果图：按图片 id 找到它的组，或直接按组 id
        s.on("GET", DECO + "/img/group/([^/]+)", r -> {
            String group = r.group(1);
            for (JSONObject p : each(s.list("decoPictures"))) {
                if (group.equals(p.getString("id"))) {
                    group = p.getString("groupId");
                }
            }
            JSONArray out = new JSONArray();
            for (JSONObject p : each(s.list("decoPictures"))) {
                if (group.equals(p.getString("groupId"))) {
                    out.add(p);
                }
            }
            return out;
        });
        // 计算器：某类（家装/家电/家具）的商品分页，附带三类的分类
        s.on("GET", MAGIC + "/getGoodsInfoListByClassPage/(\\d+)/(\\d+)/([^/]+)/(\\w+)", r -> {
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (JSONObject g : each(s.list("decoMagicGoods"))) {
                if (r.group(3).equals(g.getString("magicType")) && r.group(4).equals(g.getString("goodType"))) {
                    goods.add(g);
                }
            }
            JSONObject o = new JSONObject();
            o.put("ShowClass", s.data.getJSONObject("decoMagicClasses"));
            o.put("shopGoodsBeans", page(goods, Integer.parseInt(r.group(1)), Integer.parseInt(r.group(2))));
            return o;
        });
        s.on("GET", MAGIC + "/getShopMagicList/([^/]+)", r -> s.data.getJSONObject("decoMagicClasses"));
        // 计算器：某分类的品牌
        s.on("GET", MAGIC + "/getGoodsBrandInfoList/([^/]*)/([^/]+)", r -> {
            JSONArray brands = new JSONArray();
            for (JSONObject b : each(s.list("decoMagicBrands"))) {
                if (r.group(1).equals(b.getString("classId"))) {
                    brands.add(b);
                }
            }
            JSONObject o = new JSONObject();
            o.put("brands", brands);
            return o;
        });
        // 计算器：某分类（及品牌）的商品分页
        s.on("GET", MAGIC + "/getGoodsInfoList/(\\d+)/(\\d+)/([^/]*)/([^/]+)", r -> {
            String brand = r.param("brandId", "");
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (JSONObject g : each(s.list("decoMagicGoods"))) {
                if (r.group(4).equals(g.getString("magicType")) && r.group(3).equals(g.getString("classId"))
                        && (brand.isEmpty() || brand.equals(g.getString("brandId")))) {
                    goods.add(g);
                }
            }
            return page(goods, Integer.parseInt(r.group(1)), Integer.parseInt(r.group(2)));
        });
        // 计算器选择类型：商品的价格库存与规格（decoMagicSpecs；没有的规格为空）
        s.on("GET", MAGIC + "/getGoodsSpecification/([^/]+)/([^/]+)", r -> {
            JSONObject g = ShopRoutes.find(s.list("decoMagicGoods"), "id", r.group(1));
            if (g == null) {
                return error("商品不存在");
            }
            JSONObject price = new JSONObject(true);
            for (String k : new String[]{"price", "currentPrice", "inventory"}) {
                price.put(k, g.get(k));
            }
            JSONObject spec = ShopRoutes.find(s.list("decoMagicSpecs"), "goodsId", r.group(1));
            JSONObject o = new JSONObject(true);
            o.put("priceInfo", price);
            o.put("specInfo", spec == null ? new JSONArray() : spec.getJSONArray("specInfo"));
            return o;
        });
        // 计算器：所选类型（gsp，规格值 id 以逗号连接）的价格库存
        s.on("GET", "/jyshop-magic/v1/shop/price/([^/]+)", r -> {
            JSONObject spec = ShopRoutes.find(s.list("decoMagicSpecs"), "goodsId", r.group(1));
            JSONObject price = spec == null ? null : spec.getJSONObject("prices").getJSONObject(r.param("gsp", ""));
            return price == null ? error("没有这个类型") : price;
        });

        // 预约验证码：发出的验证码按手机号存下（测试从 store 里读，如同用户读短信）
        s.on("GET", "/common-api/v1/common/vcode/genRandCode/([^/]+)", r -> {
            issueCode(s, r.group(1));
            return new JSONObject();
        });
        s.on("GET", "/quanoto-workflowV2/v1/order/yuyue/sendIdentifyCode/([^/]+)", r -> {
            issueCode(s, r.group(1));
            JSONObject o = new JSONObject();
            o.put("identifyType", "yuyue");
            return o;
        });
        // 飞派金管家：address 为 "CY" 加城市 id，答该城市的金管家（否则第一位）
        s.on("POST", "/jysteward-centerapipre/v1/goldenAssign/assignByAddressNew", r -> butler(s, "cityId", r.json().getString("address").substring(2)));
        // 装修预约：验证码须是发给该手机的；存下预约，答以所在城市的金管家
        s.on("POST", "/quanoto-workflow/v1/order/jzyuyue", r -> {
            JSONObject b = r.json();
            if (!checkCode(s, b.getString("mobile"), b.getString("identifyCode"))) {
                return error("验证码错误");
            }
            b.put("orderNo", "ZX" + (bookings(s, "decorationBookings").size() + 1));
            bookings(s, "decorationBookings").add(b);
            return result(s, b.getString("orderNo"), b.getString("cityName"));
        });
        // 家政预约：同上；存下的预约就是一个家政订单，可按订单号查详情
        s.on("POST", "/quanoto-workflowV2/v1/order/yuyue/stateless", r -> {
            JSONObject b = r.json();
            if (!checkCode(s, b.getString("contactUserPhone"), b.getString("identifyCode"))) {
                return error("验证码错误");
            }
            b.put("orderId", "JZ" + (1000 + bookings(s, "housekeepingBookings").size() + 1));
            b.put("createAt", System.currentTimeMillis());
            bookings(s, "housekeepingBookings").add(b);
            String city = b.getString("address").split(",")[1].replaceAll("^\\d+:|市$", "");
            return result(s, b.getString("orderId"), city);
        });
        s.on("GET", "/jyorder-center/v1/order/app/queryOrderById/(JZ\\d+)", r -> {
            for (JSONObject b : each(bookings(s, "housekeepingBookings"))) {
                if (r.group(1).equals(b.getString("orderId"))) {
                    JSONObject o = new JSONObject();
                    o.put("id", b.getString("orderId"));
                    o.put("orderId", b.getString("orderId"));
                    o.put("userName", b.getString("contactUserName"));
                    o.put("userPhone", b.getString("contactUserPhone"));
                    o.put("buyerMessage", b.getString("remark"));
                    o.put("createAt", b.getLong("createAt"));
                    o.put("orderStatus", 1000);
                    o.put("totalGoodsCost", "0");
                    o.put("actualCost", "0");
                    JSONObject address = new JSONObject();
                    address.put("locationInfo", b.getString("address").replaceAll("(^|,)\\d+:(null)?", ""));
                    address.put("detailInfo", b.getString("community"));
                    o.put("userAddress", address);
                    return o;
                }
            }
            return error("订单不存在");
        });
        // 工作流测试服务：某角色的流程；启动流程存下订单
        s.on("GET", "/workflow/service/process/role/(.*)", r -> {
            JSONArray processes = new JSONArray();
            for (JSONObject p : each(s.list("workflowProcesses"))) {
                if (r.group(1).equals(p.getString("role"))) {
                    processes.add(p);
                }
            }
            JSONObject o = new JSONObject();
            o.put("code", "200");
            o.put("result", processes.toJSONString());
            return o;
        });
        s.on("POST", "/workflow/service/order/start/([^/]*)/([^/]+)", r -> {
            JSONObject order = new JSONObject();
            order.put("role", r.group(1));
            order.put("processId", r.group(2));
            order.put("body", r.json());
            bookings(s, "workflowOrders").add(order);
            JSONObject o = new JSONObject();
            o.put("code", "200");
            return o;
        });
        // 工作流测试服务：执行任务，存下
        s.on("POST", "/workflow/service/task/excute/([^/]+)/([^/]+)", r -> {
            JSONObject task = new JSONObject();
            task.put("role", r.group(1));
            task.put("taskId", r.group(2));
            task.put("body", r.json());
            bookings(s, "workflowTasks").add(task);
            JSONObject o = new JSONObject();
            o.put("code", "200");
            return o;
        });
    }

    static JSONArray page(List<JSONObject> all, int pageNo, int size) {
        JSONArray out = new JSONArray();
        for (int i = (pageNo - 1) * size; i >= 0 && i < all.size() && i < pageNo * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** True when the code is the one last issued to the phone; it is then used up. */
    static boolean checkCode(BackendServer s, String phone, String code) {
        if (code == null || !code.equals(codes(s).getString(phone))) {
            return false;
        }
        codes(s).remove(phone);
        return true;
    }

    static JSONArray bookings(BackendServer s, String kind) {
        return (JSONArray) s.store.computeIfAbsent(kind, k -> new JSONArray());
    }

    /** The booking's answer: its number and the golden butler of its city (the first one otherwise). */
    static JSONObject result(BackendServer s, String orderNo, String city) {
        JSONObject people = new JSONObject();
        people.put("butler", butler(s, "cityName", city));
        JSONObject o = new JSONObject();
        o.put("orderNo", orderNo);
        o.put("businessPeople", people);
        return o;
    }

    /** The golden butler whose key holds the value, the first one otherwise. */
    static JSONObject butler(BackendServer s, String key, String value) {
        JSONObject butler = (JSONObject) s.list("decoButlers").get(0);
        for (JSONObject b : each(s.list("decoButlers"))) {
            if (b.getString(key).equals(value)) {
                butler = b;
            }
        }
        return butler;
    }

    /** An error answer: BackendServer answers status 500 with the message. */
    static Object error(String message) {
        throw new BadRequest(message);
    }

    static class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }

        @Override
        public String toString() {
            return getMessage();
        }
    }
}
