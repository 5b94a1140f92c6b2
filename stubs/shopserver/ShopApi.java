/* The shop server's product, cart, order and coupon endpoints (see ShopServer). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.Function;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

class ShopApi {
    private final ShopServer s;
    private int orderSerial;
    private int lineSerial = 1000;

    ShopApi(ShopServer s) {
        this.s = s;
    }

    void register(Map<String, Function<ShopServer.Request, Object>> r) {
        r.put("goods/index", this::product);
        r.put("goods/info", this::product);
        r.put("cart/number", req -> obj("number", cartCount(str(s.requireUser(req), "uid"), req.get("store_id"))));
        r.put("order/add", this::addOrder);
        r.put("coupon/collect", this::collectCoupon);
        r.put("store/index", this::shop);
        r.put("store/page", req -> page(req, "page"));
        r.put("store/pagecat", req -> page(req, "pagecat"));
        r.put("goods/goodcat", req -> page(req, "goodcat"));
        r.put("collect/store", this::followShop);
        r.put("goods/search_in_store", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (req.get("store_id").equals(str(p, "store_id")) && str(p, "name").contains(req.get("keyword"))) {
                    out.add(obj("product_id", str(p, "product_id"), "name", str(p, "name"), "image", str(p, "image"),
                            "price", str(p, "price"), "sales", str(p, "sales"), "is_reservation", "0",
                            "give_points_txt", "", "return_point_txt", ""));
                }
            }
            return out;
        });
        r.put("article/index", req -> HomeApi.articles(s, req, req.get("store_id")));
        r.put("article/collect", req -> {
            JsonObject a = find(s.list("articles"), "pigcms_id", req.get("aid"));
            if (a == null) {
                throw new ShopServer.Fail(3008, "动态不存在");
            }
            JsonArray likedBy = a.getAsJsonArray("liked_by");
            JsonElement uid = s.requireUser(req).get("uid");
            if (likedBy.contains(uid)) {
                likedBy.remove(uid);
                return "已取消点赞";
            }
            likedBy.add(uid);
            return "点赞成功";
        });
    }

    private JsonObject storeOf(ShopServer.Request req) {
        JsonObject store = find(s.list("stores"), "store_id", req.get("store_id"));
        if (store == null) {
            throw new ShopServer.Fail(3009, "店铺不存在");
        }
        return store;
    }

    /** The user's follow of the shop, or null. */
    private JsonObject follow(ShopServer.Request req, String storeId) {
        for (JsonElement e : s.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (req.user() != null && str(req.user(), "uid").equals(str(c, "uid")) && "2".equals(str(c, "type"))
                    && storeId.equals(str(c, "dataid"))) {
                return c;
            }
        }
        return null;
    }

    private int followers(String storeId) {
        int n = 0;
        for (JsonElement e : s.list("collects")) {
            n += "2".equals(str(e.getAsJsonObject(), "type")) && storeId.equals(str(e.getAsJsonObject(), "dataid")) ? 1 : 0;
        }
        return n;
    }

    private Object shop(ShopServer.Request req) {
        JsonObject store = storeOf(req);
        String id = str(store, "store_id");
        JsonObject v = obj("store_id", id, "name", str(store, "name"), "logo", str(store, "logo"),
                "intro", str(store, "intro"), "is_collect", follow(req, id) == null ? "0" : "1",
                "collect", followers(id), "cart_number", req.user() == null ? 0 : cartCount(str(req.user(), "uid"), id));
        boolean physical = false;
        for (JsonElement e : s.list("physical_stores")) {
            physical |= id.equals(str(e.getAsJsonObject(), "store_id"));
        }
        v.addProperty("has_physical", physical ? "1" : "0");
        JsonArray modules = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("modules")) {
            JsonObject m = obj("field_type", str(e.getAsJsonObject(), "field_type"), "content", str(e.getAsJsonObject(), "content"));
            switch (str(m, "field_type")) {
                case "goods":
                case "food":
                    JsonArray goods = new JsonArray();
                    for (JsonElement p : s.list("products")) {
                        if (id.equals(str(p.getAsJsonObject(), "store_id"))) {
                            JsonObject o = p.getAsJsonObject();
                            goods.add(obj("product_id", str(o, "product_id"), "name", str(o, "name"),
                                    "image", str(o, "image"), "price", str(o, "price")));
                        }
                    }
                    m.add("product_list", goods);
                    break;
                case "coupon":
                    JsonArray coupons = new JsonArray();
                    for (JsonElement c : s.list("coupons")) {
                        if (id.equals(str(c.getAsJsonObject(), "store_id"))) {
                            coupons.add(c);
                        }
                    }
                    m.add("coupon_list", coupons);
                    break;
                case "special_navigation":
                    m.add("special_list", e.getAsJsonObject().get("special_list"));
                    break;
                case "article":
                    m.add("article_list", HomeApi.articles(s, req, id));
                    break;
                default:
                    break;
            }
            modules.add(m);
        }
        v.add("modules", modules);
        return v;
    }

    /** A shop's custom page, page category or goods group: its title and products. */
    private Object page(ShopServer.Request req, String kind) {
        for (JsonElement e : s.list("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (kind.equals(str(p, "kind")) && req.get("id").equals(str(p, "id"))
                    && (req.get("store_id").isEmpty() || req.get("store_id").equals(str(p, "store_id")))) {
                JsonArray goods = new JsonArray();
                for (JsonElement id : p.getAsJsonArray("product_ids")) {
                    JsonObject o = find(s.list("products"), "product_id", id.getAsString());
                    goods.add(obj("product_id", str(o, "product_id"), "name", str(o, "name"),
                            "image", str(o, "image"), "price", str(o, "price")));
                }
                JsonObject v = obj("field_type", "goods", "content", str(p, "title"), "show_title", "1",
                        "price", "1", "buy_btn", "1");
                v.add("product_list", goods);
                return v;
            }
        }
        throw new ShopServer.Fail(3010, "页面不存在");
    }

    private Object followShop(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        String id = str(storeOf(req), "store_id");
        JsonObject c = follow(req, id);
        String msg;
        if ("cancel".equals(req.get("type"))) {
            if (c == null) {
                throw new ShopServer.Fail(2002, "尚未关注");
            }
            s.list("collects").remove(c);
            msg = "已取消关注";
        } else {
            if (c != null) {
                throw new ShopServer.Fail(2001, "已经关注过了");
            }
            s.list("collects").add(obj("uid", str(user, "uid"), "type", "2", "dataid", id,
                    "add_time", System.currentTimeMillis() / 1000));
            msg = "关注成功";
        }
        return obj("msg", msg, "is_collect", follow(req, id) == null ? "0" : "1", "collect", followers(id));
    }

    JsonObject productOf(ShopServer.Request req) {
        JsonObject p = find(s.list("products"), "product_id", req.get("product_id"));
        if (p == null) {
            throw new ShopServer.Fail(3001, "商品不存在");
        }
        return p;
    }

    private JsonObject product(ShopServer.Request req) {
        JsonObject p = productOf(req);
        JsonObject store = find(s.list("stores"), "store_id", str(p, "store_id"));
        JsonObject v = obj("product_id", str(p, "product_id"), "store_id", str(p, "store_id"),
                "store_name", str(store, "name"), "store_logo", str(store, "logo"), "name", str(p, "name"),
                "price", str(p, "price"), "original_price", str(p, "original_price"), "quantity", str(p, "quantity"),
                "sales", str(p, "sales"), "info", str(p, "info"));
        JsonArray images = new JsonArray();
        images.add(str(p, "image"));
        if (p.has("images")) {
            images.addAll(p.getAsJsonArray("images"));
        }
        v.add("images", images);
        v.add("sku_list", p.has("skus") ? p.get("skus") : new JsonArray());
        JsonArray coupons = new JsonArray();
        for (JsonElement e : s.list("coupons")) {
            if (str(e.getAsJsonObject(), "store_id").equals(str(p, "store_id"))) {
                coupons.add(e);
            }
        }
        v.add("coupon_list", coupons);
        int likes = 0;
        boolean mine = false;
        for (JsonElement e : s.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if ("1".equals(str(c, "type")) && str(p, "product_id").equals(str(c, "dataid"))) {
                likes++;
                mine |= req.user() != null && str(req.user(), "uid").equals(str(c, "uid"));
            }
        }
        v.addProperty("collect", String.valueOf(likes));
        v.addProperty("is_like", mine ? "1" : "0");
        return v;
    }

    int cartCount(String uid, String storeId) {
        int n = 0;
        for (JsonElement e : s.list("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "uid")) && (storeId.isEmpty() || storeId.equals(str(c, "store_id")))) {
                n += Integer.parseInt(str(c, "pro_num"));
            }
        }
        return n;
    }

    /** The stock of the product, or of its SKU when it has SKUs. */
    JsonObject stockHolder(JsonObject product, String skuId) {
        if (!product.has("skus") || product.getAsJsonArray("skus").size() == 0) {
            return product;
        }
        JsonObject sku = find(product.getAsJsonArray("skus"), "sku_id", skuId);
        if (sku == null) {
            throw new ShopServer.Fail(3002, "请选择规格");
        }
        return sku;
    }

    private Object addOrder(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        JsonObject p = productOf(req);
        JsonObject holder = stockHolder(p, req.get("sku_id"));
        int quantity = (int) Double.parseDouble(req.get("quantity").isEmpty() ? "0" : req.get("quantity"));
        if (quantity < 1) {
            throw new ShopServer.Fail(3003, "请输入购买数量");
        }
        int inCart = 0;
        JsonObject line = null;
        for (JsonElement e : s.list("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(user, "uid").equals(str(c, "uid")) && str(p, "product_id").equals(str(c, "product_id"))
                    && req.get("sku_id").equals(str(c, "sku_id"))) {
                line = c;
                inCart = Integer.parseInt(str(c, "pro_num"));
            }
        }
        boolean buy = "buy".equals(req.get("type"));
        if ((buy ? quantity : quantity + inCart) > Integer.parseInt(str(holder, "quantity"))) {
            throw new ShopServer.Fail(3004, "库存不足");
        }
        if (!buy) {
            if (line == null) {
                s.list("carts").add(obj("pigcms_id", s.nextId("carts", "pigcms_id"), "uid", str(user, "uid"),
                        "store_id", str(p, "store_id"), "product_id", str(p, "product_id"),
                        "sku_id", req.get("sku_id"), "pro_num", quantity));
            } else {
                line.addProperty("pro_num", String.valueOf(inCart + quantity));
            }
            return obj("number", cartCount(str(user, "uid"), str(p, "store_id")));
        }
        JsonArray items = new JsonArray();
        items.add(orderItem(p, holder, req.get("sku_id"), quantity));
        return obj("order_no", str(newOrder(user, str(p, "store_id"), items), "order_no"));
    }

    JsonObject orderItem(JsonObject product, JsonObject holder, String skuId, int quantity) {
        String name = str(product, "name") + (holder == product ? "" : " " + str(holder, "name"));
        return obj("pigcms_id", nextLineId(), "product_id", str(product, "product_id"), "sku_id", skuId,
                "name", name, "sku_data", holder == product ? "" : str(holder, "name"),
                "image", str(product, "image"), "price", str(holder, "price"), "pro_num", quantity);
    }

    int nextLineId() {
        return ++lineSerial;
    }

    /** A new unpaid order (status 1) of these items; its number is 23 digits. */
    JsonObject newOrder(JsonObject user, String storeId, JsonArray items) {
        double total = 0;
        for (JsonElement e : items) {
            total += Double.parseDouble(str(e.getAsJsonObject(), "price")) * Integer.parseInt(str(e.getAsJsonObject(), "pro_num"));
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%09d", ++orderSerial);
        JsonObject order = obj("order_id", s.nextId("orders", "order_id"), "order_no", orderNo, "uid", str(user, "uid"), "store_id", storeId, "status", "1",
                "sub_total", String.format("%.2f", total), "add_time", System.currentTimeMillis() / 1000);
        order.add("products", items);
        s.list("orders").add(order);
        return order;
    }

    private Object collectCoupon(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        JsonObject coupon = find(s.list("coupons"), "coupon_id", req.get("coupon_id"));
        if (coupon == null) {
            throw new ShopServer.Fail(3005, "优惠券不存在");
        }
        for (JsonElement e : s.list("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (str(user, "uid").equals(str(uc, "uid")) && str(coupon, "coupon_id").equals(str(uc, "coupon_id"))) {
                throw new ShopServer.Fail(3006, "您已领取过该优惠券");
            }
        }
        int left = Integer.parseInt(str(coupon, "number"));
        if (left < 1) {
            throw new ShopServer.Fail(3007, "优惠券已领完");
        }
        coupon.addProperty("number", String.valueOf(left - 1));
        s.list("user_coupons").add(obj("uid", str(user, "uid"), "coupon_id", str(coupon, "coupon_id"), "is_use", "0"));
        return "领取成功";
    }
}
