/* The shop server's cart, order, tracking, review and claim endpoints (see ShopServer). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

class OrderApi {
    private static final Map<String, List<String>> TABS = Map.of("all", Arrays.asList("1", "2", "3", "4", "5", "6", "7"),
            "unpay", Arrays.asList("0", "1"), "unsend", Arrays.asList("2"), "send", Arrays.asList("3"),
            "complete", Arrays.asList("4", "7"));
    private final ShopServer s;
    private final ShopApi shop;

    OrderApi(ShopServer s, ShopApi shop) {
        this.s = s;
        this.shop = shop;
    }

    void register(Map<String, Function<ShopServer.Request, Object>> r) {
        r.put("cart/cart_list", req -> {
            JsonArray one = new JsonArray();
            one.add(cart(uid(req), req.get("store_id")));
            return one;
        });
        r.put("my/cart", this::myCart);
        r.put("cart/quantity", this::quantity);
        r.put("cart/delete", req -> {
            for (String id : req.all("cart_id[]")) {
                s.list("carts").remove(line(req, id));
            }
            return "删除成功";
        });
        r.put("cart/pay", this::payCart);
        r.put("order/user_all", this::userOrders);
        r.put("order/detail", req -> detail(order(req)));
        r.put("order/cancel", req -> move(req, "1", "5", "订单已取消"));
        r.put("order/receive", req -> move(req, "3", "7", "已确认收货"));
        r.put("order/complete", req -> move(req, "7", "4", "交易已完成"));
        r.put("express/index", req -> {
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("package") && req.get("express_no").equals(str(o.getAsJsonObject("package"), "express_no"))) {
                    return obj("data", o.getAsJsonObject("package").get("tracks"));
                }
            }
            throw new ShopServer.Fail(4003, "没有该运单的物流信息");
        });
        r.put("comment/order", req -> products(orderById(req)));
        r.put("comment/add", this::comment);
        for (String kind : new String[]{"return", "rights"}) {
            r.put(kind + "/apply", req -> {
                JsonObject o = order(req);
                JsonObject line = claimable(o, req, kind);
                return obj("order_no", str(o, "order_no"), "name", str(line, "name"), "pro_price", str(line, "price"),
                        "pro_num", str(line, "pro_num"), "add_time", str(o, "add_time"),
                        "phone", str(s.requireUser(req), "phone"));
            });
            r.put(kind + "/save", req -> {
                JsonObject o = order(req);
                JsonObject line = claimable(o, req, kind);
                String id = String.valueOf(s.nextId(kind, "pigcms_id"));
                s.list(kind).add(obj("pigcms_id", id, "uid", str(o, "uid"), "order_no", str(o, "order_no"),
                        "product_name", str(line, "name"), "image", str(line, "image"), "price", str(line, "price"),
                        "pro_num", req.get("number"), "type_txt", "return".equals(kind) ? "退货退款" : "维权",
                        "reason", req.get("reason") + (req.get("content").isEmpty() ? "" : "：" + req.get("content")),
                        "phone", req.get("phone"), "status", "1", "add_time", System.currentTimeMillis() / 1000));
                line.addProperty(kind + "_id", id);
                return "申请已提交";
            });
        }
    }

    private String uid(ShopServer.Request req) {
        return str(s.requireUser(req), "uid");
    }

    /** The user's cart of one shop, in the shape the cart screens read. */
    private JsonObject cart(String uid, String storeId) {
        JsonObject store = find(s.list("stores"), "store_id", storeId);
        JsonArray lines = new JsonArray();
        for (JsonElement e : s.list("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "uid")) && storeId.equals(str(c, "store_id"))) {
                JsonObject p = find(s.list("products"), "product_id", str(c, "product_id"));
                JsonObject holder = shop.stockHolder(p, str(c, "sku_id"));
                JsonObject item = shop.orderItem(p, holder, str(c, "sku_id"), Integer.parseInt(str(c, "pro_num")));
                lines.add(obj("pigcms_id", str(c, "pigcms_id"), "product_id", str(p, "product_id"),
                        "sku_id", str(c, "sku_id"), "name", str(item, "name"), "image", str(p, "image"),
                        "pro_price", str(holder, "price"), "pro_num", str(c, "pro_num"),
                        "quantity", str(holder, "quantity"), "chooseStatue", "0"));
            }
        }
        JsonObject cart = obj("store_id", storeId, "store_name", store == null ? "" : str(store, "name"),
                "logo", store == null ? "" : str(store, "logo"));
        cart.add("cart_list", lines);
        return cart;
    }

    private Object myCart(ShopServer.Request req) {
        String uid = uid(req);
        String current = req.get("store_id");
        JsonArray others = new JsonArray();
        for (JsonElement e : s.list("stores")) {
            String id = str(e.getAsJsonObject(), "store_id");
            JsonObject cart = cart(uid, id);
            if (cart.getAsJsonArray("cart_list").size() == 0) {
                continue;
            }
            if (current.isEmpty()) {
                current = id;
            }
            if (!id.equals(current)) {
                others.add(cart);
            }
        }
        JsonObject mine = obj("store_cart_list", others);
        if (!current.isEmpty()) {
            mine.add("store_cart", cart(uid, current));
        }
        return mine;
    }

    private JsonObject line(ShopServer.Request req, String cartId) {
        JsonObject c = find(s.list("carts"), "pigcms_id", cartId);
        if (c == null || !uid(req).equals(str(c, "uid"))) {
            throw new ShopServer.Fail(4001, "购物车中没有该商品");
        }
        return c;
    }

    private Object quantity(ShopServer.Request req) {
        JsonObject c = line(req, req.get("cart_id"));
        JsonObject p = find(s.list("products"), "product_id", str(c, "product_id"));
        int n = Integer.parseInt(req.get("number"));
        if (n < 1) {
            throw new ShopServer.Fail(3003, "请输入购买数量");
        }
        if (n > Integer.parseInt(str(shop.stockHolder(p, str(c, "sku_id")), "quantity"))) {
            throw new ShopServer.Fail(3004, "库存不足");
        }
        c.addProperty("pro_num", String.valueOf(n));
        return "修改成功";
    }

    private Object payCart(ShopServer.Request req) {
        JsonArray items = new JsonArray();
        JsonArray taken = new JsonArray();
        for (Map.Entry<String, List<String>> e : req.params.entrySet()) {
            if (e.getKey().startsWith("cart_id[")) {
                JsonObject c = line(req, e.getValue().get(0));
                JsonObject p = find(s.list("products"), "product_id", str(c, "product_id"));
                items.add(shop.orderItem(p, shop.stockHolder(p, str(c, "sku_id")), str(c, "sku_id"),
                        Integer.parseInt(str(c, "pro_num"))));
                taken.add(c);
            }
        }
        if (items.size() == 0) {
            throw new ShopServer.Fail(4002, "请选择商品");
        }
        for (JsonElement c : taken) {
            s.list("carts").remove(c);
        }
        return str(shop.newOrder(s.requireUser(req), req.get("store_id"), items), "order_no");
    }

    private JsonObject order(ShopServer.Request req) {
        JsonObject o = find(s.list("orders"), "order_no", req.get("order_no"));
        if (o == null || !uid(req).equals(str(o, "uid"))) {
            throw new ShopServer.Fail(4004, "订单不存在");
        }
        return o;
    }

    private JsonObject orderById(ShopServer.Request req) {
        JsonObject o = find(s.list("orders"), "order_id", req.get("order_id"));
        if (o == null || !uid(req).equals(str(o, "uid"))) {
            throw new ShopServer.Fail(4004, "订单不存在");
        }
        return o;
    }

    private Object move(ShopServer.Request req, String from, String to, String done) {
        JsonObject o = order(req);
        if (!from.equals(str(o, "status"))) {
            throw new ShopServer.Fail(4005, "订单状态已改变");
        }
        o.addProperty("status", to);
        return done;
    }

    private JsonArray products(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("products")) {
            JsonObject l = e.getAsJsonObject();
            out.add(obj("pigcms_id", str(l, "pigcms_id"), "product_id", str(l, "product_id"), "name", str(l, "name"),
                    "image", str(l, "image"), "sku_data", str(l, "sku_data"), "pro_price", str(l, "price"),
                    "pro_num", str(l, "pro_num"), "return_id", str(l, "return_id"), "rights_id", str(l, "rights_id")));
        }
        return out;
    }

    private Object userOrders(ShopServer.Request req) {
        List<String> statuses = TABS.getOrDefault(req.get("type"), TABS.get("all"));
        JsonArray mine = new JsonArray();
        for (int i = s.list("orders").size() - 1; i >= 0; i--) {
            JsonObject o = s.list("orders").get(i).getAsJsonObject();
            if (uid(req).equals(str(o, "uid")) && statuses.contains(str(o, "status"))
                    && (req.get("store_id").isEmpty() || req.get("store_id").equals(str(o, "store_id")))) {
                JsonObject v = obj("order_id", str(o, "order_id"), "order_no_txt", str(o, "order_no"),
                        "store_id", str(o, "store_id"), "status", str(o, "status"), "total", total(o),
                        "is_offline", "0");
                v.add("order_product_list", products(o));
                mine.add(v);
            }
        }
        return HomeApi.page(req, "order_list", mine);
    }

    /** What the order costs: goods and postage, less the coupons' and the points' money, as checkout shows it. */
    private static String total(JsonObject o) {
        double total = Double.parseDouble(str(o, "sub_total")) + Double.parseDouble(o.has("postage") ? str(o, "postage") : "0");
        if (o.has("coupons")) {
            for (JsonElement c : o.getAsJsonArray("coupons")) {
                total -= Double.parseDouble(str(c.getAsJsonObject(), "money"));
            }
        }
        if (o.has("point")) {
            total -= Double.parseDouble(str(o.getAsJsonObject("point"), "money"));
        }
        return String.format("%.2f", Math.max(0, total));
    }

    private JsonObject detail(JsonObject o) {
        JsonObject store = find(s.list("stores"), "store_id", str(o, "store_id"));
        JsonObject order = obj("order_id", str(o, "order_id"), "order_no_txt", str(o, "order_no"),
                "store_id", str(o, "store_id"), "status", str(o, "status"), "type", "0",
                "sub_total", str(o, "sub_total"), "postage", o.has("postage") ? str(o, "postage") : "0.00",
                "total", total(o), "add_time", str(o, "add_time"),
                "paid_time", o.has("paid_time") ? str(o, "paid_time") : "0", "comment", str(o, "comment"),
                "is_offline", "0");
        order.addProperty("is_comment", !str(o, "comment").isEmpty());
        JsonObject d = obj("store", obj("store_id", str(store, "store_id"), "name", str(store, "name")), "order", order);
        if (o.has("address")) {
            d.add("address", o.get("address"));
        }
        d.add("product_list", products(o));
        d.add("reward_list", new JsonArray());
        d.add("order_peerpay_list", new JsonArray());
        d.add("order_conf", new JsonObject());
        JsonArray packages = new JsonArray();
        if (o.has("package")) {
            JsonObject p = o.getAsJsonObject("package");
            packages.add(obj("express_company", str(p, "express_company"), "express_code", str(p, "express_code"),
                    "express_no", str(p, "express_no")));
        }
        d.add("package_list", packages);
        if (o.has("point")) {
            d.add("order_point", o.get("point"));
        }
        d.add("order_coupon_list", o.has("coupons") ? o.get("coupons") : new JsonArray());
        return d;
    }

    private Object comment(ShopServer.Request req) {
        JsonObject o = orderById(req);
        if (!"4".equals(str(o, "status")) && !"7".equals(str(o, "status"))) {
            throw new ShopServer.Fail(4006, "订单完成后才能评价");
        }
        if (o.has("reviews")) {
            throw new ShopServer.Fail(4007, "该订单已评价");
        }
        JsonArray reviews = new JsonArray();
        List<String> ids = req.all("product_id[]");
        for (int i = 0; i < ids.size(); i++) {
            reviews.add(obj("product_id", ids.get(i), "score", req.all("score[]").get(i),
                    "content", req.all("content[]").get(i)));
        }
        o.add("reviews", reviews);
        return "评价成功";
    }

    /** The order's product line that the request names, if the order can still take this claim. */
    private JsonObject claimable(JsonObject o, ShopServer.Request req, String kind) {
        if (!Arrays.asList("3", "4", "7").contains(str(o, "status"))) {
            throw new ShopServer.Fail(4008, "订单发货后才能申请");
        }
        JsonObject line = find(o.getAsJsonArray("products"), "pigcms_id", req.get("pigcms_id"));
        if (line == null) {
            throw new ShopServer.Fail(4009, "订单中没有该商品");
        }
        if (!str(line, kind + "_id").isEmpty()) {
            throw new ShopServer.Fail(4010, "已经申请过了");
        }
        return line;
    }
}
