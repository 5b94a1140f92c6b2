/* The shop server's address, checkout, physical-store and pay-at-the-shop endpoints (see ShopServer). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

class CheckoutApi {
    private final ShopServer s;
    private final ShopApi shop;

    CheckoutApi(ShopServer s, ShopApi shop) {
        this.s = s;
        this.shop = shop;
    }

    void register(Map<String, Function<ShopServer.Request, Object>> r) {
        r.put("address/all", req -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list("addresses")) {
                if (uid(req).equals(str(e.getAsJsonObject(), "uid"))) {
                    mine.add(view(e.getAsJsonObject()));
                }
            }
            return mine;
        });
        r.put("address/save", this::saveAddress);
        r.put("address/set_default", req -> {
            JsonObject a = address(req, req.get("address_id"));
            for (JsonElement e : s.list("addresses")) {
                if (uid(req).equals(str(e.getAsJsonObject(), "uid"))) {
                    e.getAsJsonObject().addProperty("is_default", e == a ? "1" : "0");
                }
            }
            return "已设为默认地址";
        });
        r.put("address/delete", req -> {
            s.list("addresses").remove(address(req, req.get("address_id")));
            return "删除成功";
        });
        r.put("order/pay", this::checkout);
        r.put("order/postage", req -> {
            JsonObject o = unpaid(req);
            JsonObject a = address(req, req.get("address_id"));
            return obj("postage", postage(o, a));
        });
        r.put("order/save", this::saveOrder);
        r.put("store/physical", req -> obj("store_physical_list", physical(req.get("store_id"))));
        r.put("cash/sms", req -> {
            if (!req.get("auth_phone").matches("1[3-9]\\d{9}")) {
                throw new ShopServer.Fail(1006, "手机号格式不正确");
            }
            s.newSmsCode(req.get("auth_phone"));
            return "验证码已发送";
        });
        r.put("cash/first_auth", this::firstAuth);
        r.put("cash/change_password", req -> {
            JsonObject user = payer(req);
            if (!str(user, "pay_password").equals(req.get("old_pay_password"))) {
                throw new ShopServer.Fail(6002, "原支付密码错误");
            }
            user.addProperty("pay_password", req.get("pay_password"));
            return "支付密码已修改";
        });
        r.put("cash/find_pay_password", req -> {
            JsonObject user = payer(req);
            if (!str(user, "id_number").equalsIgnoreCase(req.get("id_number"))
                    || !str(user, "password").equals(req.get("login_password"))) {
                throw new ShopServer.Fail(6003, "身份证号或登录密码不正确");
            }
            if (!req.get("pay_password").equals(req.get("re_password"))) {
                throw new ShopServer.Fail(6004, "两次输入的密码不一致");
            }
            user.addProperty("pay_password", req.get("pay_password"));
            return "支付密码已重置";
        });
        r.put("cash/order", req -> {
            JsonObject store = find(s.list("stores"), "store_id", req.get("store_id"));
            if (store == null) {
                throw new ShopServer.Fail(6005, "店铺不存在");
            }
            return obj("store_name", str(store, "name"),
                    "has_pay_password", str(s.requireUser(req), "pay_password").isEmpty() ? "0" : "1");
        });
        r.put("cash/pay", req -> {
            JsonObject user = payer(req);
            if (!str(user, "pay_password").equals(req.get("pay_password"))) {
                throw new ShopServer.Fail(6002, "支付密码错误");
            }
            double money = Double.parseDouble(req.get("money"));
            JsonArray items = new JsonArray();
            items.add(obj("pigcms_id", shop.nextLineId(), "product_id", "0", "name", "到店付款",
                    "sku_data", "", "image", "", "price", String.format("%.2f", money), "pro_num", 1));
            JsonObject order = shop.newOrder(user, req.get("store_id"), items);
            order.addProperty("type", "cash");
            return obj("order_no", str(order, "order_no"));
        });
    }

    /** The session's user, who must have set a pay password. */
    private JsonObject payer(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        if (str(user, "pay_password").isEmpty()) {
            throw new ShopServer.Fail(6001, "请先设置支付密码");
        }
        return user;
    }

    private Object firstAuth(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        if (!str(user, "pay_password").isEmpty()) {
            throw new ShopServer.Fail(6006, "已设置过支付密码");
        }
        if (!req.get("id_number").matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw new ShopServer.Fail(6007, "身份证号格式不正确");
        }
        if ("1".equals(str(s.db.getAsJsonObject("settings"), "is_used_sms"))) {
            String code = s.smsCodes.remove(req.get("auth_phone"));
            if (code == null || !code.equals(req.get("code"))) {
                throw new ShopServer.Fail(1004, "短信验证码错误");
            }
        }
        user.addProperty("pay_password", req.get("pay_password"));
        user.addProperty("auth_phone", req.get("auth_phone"));
        user.addProperty("id_number", req.get("id_number"));
        return "支付密码设置成功";
    }

    private String uid(ShopServer.Request req) {
        return str(s.requireUser(req), "uid");
    }

    private JsonObject address(ShopServer.Request req, String id) {
        JsonObject a = find(s.list("addresses"), "address_id", id);
        if (a == null || !uid(req).equals(str(a, "uid"))) {
            throw new ShopServer.Fail(5001, "收货地址不存在");
        }
        return a;
    }

    /** The name of a province, city or area code in the seed's area tree, or "" when there is none. */
    private String areaName(String code) {
        for (JsonElement p : s.list("areas")) {
            if (code.equals(str(p.getAsJsonObject(), "id"))) {
                return str(p.getAsJsonObject(), "name");
            }
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (code.equals(str(c.getAsJsonObject(), "id"))) {
                    return str(c.getAsJsonObject(), "name");
                }
                JsonObject a = find(c.getAsJsonObject().getAsJsonArray("areas"), "id", code);
                if (a != null) {
                    return str(a, "name");
                }
            }
        }
        return "";
    }

    private JsonObject view(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("uid");
        v.addProperty("province_txt", areaName(str(a, "province")));
        v.addProperty("city_txt", areaName(str(a, "city")));
        v.addProperty("area_txt", areaName(str(a, "area")));
        return v;
    }

    private Object saveAddress(ShopServer.Request req) {
        String uid = uid(req);
        if (req.get("name").isEmpty() || req.get("address").isEmpty() || areaName(req.get("area")).isEmpty()) {
            throw new ShopServer.Fail(5002, "请填写完整的收货地址");
        }
        JsonObject a = req.get("address_id").isEmpty() ? null : address(req, req.get("address_id"));
        if (a == null) {
            boolean first = true;
            for (JsonElement e : s.list("addresses")) {
                first &= !uid.equals(str(e.getAsJsonObject(), "uid"));
            }
            a = obj("address_id", s.nextId("addresses", "address_id"), "uid", uid, "is_default", first ? "1" : "0");
            s.list("addresses").add(a);
        }
        for (String f : new String[]{"name", "tel", "province", "city", "area", "address", "zipcode"}) {
            a.addProperty(f, req.get(f));
        }
        return view(a);
    }

    private JsonObject unpaid(ShopServer.Request req) {
        JsonObject o = find(s.list("orders"), "order_no", req.get("order_no"));
        if (o == null || !uid(req).equals(str(o, "uid"))) {
            throw new ShopServer.Fail(4004, "订单不存在");
        }
        if (!"1".equals(str(o, "status"))) {
            throw new ShopServer.Fail(4005, "订单状态已改变");
        }
        return o;
    }

    /** Free in the shop's own province, 10 elsewhere. */
    private String postage(JsonObject order, JsonObject address) {
        JsonObject store = find(s.list("stores"), "store_id", str(order, "store_id"));
        return str(store, "province").equals(str(address, "province")) ? "0.00" : "10.00";
    }

    private JsonArray physical(String storeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("physical_stores")) {
            if (storeId.equals(str(e.getAsJsonObject(), "store_id"))) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonArray userCoupons(String uid, String storeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            JsonObject c = find(s.list("coupons"), "coupon_id", str(uc, "coupon_id"));
            if (uid.equals(str(uc, "uid")) && "0".equals(str(uc, "is_use")) && storeId.equals(str(c, "store_id"))) {
                out.add(obj("store_id", storeId, "coupon_id", str(c, "coupon_id"), "cname", str(c, "name"),
                        "face_money", str(c, "face_money"), "limit_money", str(c, "limit_money")));
            }
        }
        return out;
    }

    private Object checkout(ShopServer.Request req) {
        JsonObject o = unpaid(req);
        JsonObject user = s.requireUser(req);
        JsonObject store = find(s.list("stores"), "store_id", str(o, "store_id"));
        JsonObject v = obj("order", obj("order_no_txt", str(o, "order_no"), "order_id", str(o, "order_id"),
                        "store_id", str(o, "store_id"), "status", str(o, "status"), "sub_total", str(o, "sub_total")),
                "store", obj("store_id", str(store, "store_id"), "name", str(store, "name"),
                        "buyer_selffetch", physical(str(store, "store_id")).size() > 0 ? "1" : "0"));
        for (JsonElement e : s.list("addresses")) {
            if (str(user, "uid").equals(str(e.getAsJsonObject(), "uid")) && "1".equals(str(e.getAsJsonObject(), "is_default"))) {
                v.add("user_address", view(e.getAsJsonObject()));
            }
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("products")) {
            JsonObject l = e.getAsJsonObject();
            products.add(obj("product_id", str(l, "product_id"), "name", str(l, "name"), "image", str(l, "image"),
                    "pro_price", str(l, "price"), "pro_num", str(l, "pro_num")));
        }
        v.add("product_list", products);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : userCoupons(str(user, "uid"), str(o, "store_id"))) {
            if (Double.parseDouble(str(o, "sub_total")) >= Double.parseDouble(str(e.getAsJsonObject(), "limit_money"))) {
                coupons.add(e);
            }
        }
        v.add("user_coupon_list", coupons);
        int points = Integer.parseInt(str(user, "point_balance"));
        v.add("points_data", obj("point", points, "price", String.format("%.2f", points / 100.0)));
        v.add("credit_setting", obj("platform_credit_open", "1", "platform_credit_name", "积分"));
        JsonArray pickup = new JsonArray();
        for (JsonElement e : physical(str(o, "store_id"))) {
            JsonObject p = e.getAsJsonObject();
            pickup.add(obj("pigcms_id", str(p, "pigcms_id"), "name", str(p, "name"), "logo", str(p, "images"),
                    "address", str(p, "address"), "desc", str(p, "business_hours"), "tel", str(p, "tel")));
        }
        v.add("selffetch_list", pickup);
        return v;
    }

    /** Fixes the order's delivery, coupon, points and message; it stays unpaid until the pay page is used. */
    private Object saveOrder(ShopServer.Request req) {
        JsonObject o = unpaid(req);
        JsonObject user = s.requireUser(req);
        double postage = 0;
        if ("selffetch".equals(req.get("shipping_method"))) {
            JsonObject p = find(s.list("physical_stores"), "pigcms_id", req.get("selffetch_id"));
            if (p == null || !str(p, "store_id").equals(str(o, "store_id"))) {
                throw new ShopServer.Fail(5003, "请选择自提门店");
            }
            o.addProperty("selffetch_id", str(p, "pigcms_id"));
        } else {
            JsonObject a = address(req, req.get("address_id"));
            postage = Double.parseDouble(postage(o, a));
            o.add("address", obj("address_user", str(a, "name"), "address_tel", str(a, "tel"),
                    "province", areaName(str(a, "province")), "city", areaName(str(a, "city")),
                    "area", areaName(str(a, "area")), "address", str(a, "address")));
        }
        o.addProperty("postage", String.format("%.2f", postage));
        if (!req.get("coupon_id").isEmpty()) {
            JsonObject uc = null;
            for (JsonElement e : s.list("user_coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (str(user, "uid").equals(str(c, "uid")) && req.get("coupon_id").equals(str(c, "coupon_id"))
                        && "0".equals(str(c, "is_use"))) {
                    uc = c;
                }
            }
            if (uc == null) {
                throw new ShopServer.Fail(5004, "优惠券不可用");
            }
            uc.addProperty("is_use", "1");
            JsonObject coupon = find(s.list("coupons"), "coupon_id", req.get("coupon_id"));
            JsonArray used = new JsonArray();
            used.add(obj("name", str(coupon, "name"), "money", str(coupon, "face_money")));
            o.add("coupons", used);
        }
        if ("1".equals(req.get("use_point"))) {
            int points = Integer.parseInt(str(user, "point_balance"));
            o.add("point", obj("point", points, "money", String.format("%.2f", points / 100.0)));
            user.addProperty("point_balance", "0");
        }
        o.addProperty("comment", req.get("msg"));
        return obj("order_no", str(o, "order_no"));
    }
}
