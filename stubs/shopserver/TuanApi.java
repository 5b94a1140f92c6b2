/* The shop server's group-buying endpoints (see ShopServer). */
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

class TuanApi {
    private final ShopServer s;
    private final ShopApi shop;

    TuanApi(ShopServer s, ShopApi shop) {
        this.s = s;
        this.shop = shop;
    }

    void register(Map<String, Function<ShopServer.Request, Object>> r) {
        r.put("tuan/index", this::index);
        r.put("tuan/detail", req -> {
            JsonObject t = tuan(req);
            JsonObject p = find(s.list("products"), "product_id", str(t, "product_id"));
            JsonObject v = obj("product", obj("product_id", str(p, "product_id"), "name", str(p, "name"),
                            "image", str(p, "image"), "price", str(p, "price"), "sales", str(p, "sales"), "info", str(p, "info")),
                    "tuan", obj("tuan_id", str(t, "tuan_id"), "start_time", str(t, "start_time"),
                            "end_time", str(t, "end_time"), "info", str(t, "info")));
            v.add("tuan_config_list", t.get("configs"));
            return v;
        });
        r.put("tuan/tuan_info", req -> {
            JsonObject p = find(s.list("products"), "product_id", str(tuan(req), "product_id"));
            return obj("name", str(p, "name"), "image", str(p, "image"));
        });
        r.put("tuan/buy_list", req -> tuan(req).get("members"));
        r.put("tuan/order", this::order);
    }

    private JsonObject tuan(ShopServer.Request req) {
        JsonObject t = find(s.list("tuans"), "tuan_id", req.get("tuan_id"));
        if (t == null) {
            throw new ShopServer.Fail(7001, "团购不存在");
        }
        return t;
    }

    private Object index(ShopServer.Request req) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : s.list("tuan_groups")) {
            if (req.get("store_id").equals(str(e.getAsJsonObject(), "store_id"))) {
                groups.add(e);
            }
        }
        String group = req.get("group_id").isEmpty() && groups.size() > 0
                ? str(groups.get(0).getAsJsonObject(), "group_id") : req.get("group_id");
        JsonArray tuans = new JsonArray();
        for (JsonElement e : s.list("tuans")) {
            JsonObject t = e.getAsJsonObject();
            if (group.equals(str(t, "group_id"))) {
                JsonObject p = find(s.list("products"), "product_id", str(t, "product_id"));
                JsonObject v = obj("tuan_id", str(t, "tuan_id"), "image", str(p, "image"),
                        "description", str(t, "description"), "price", str(p, "price"));
                v.add("config_1", t.getAsJsonArray("configs").get(0));
                tuans.add(v);
            }
        }
        return obj("product_group_list", groups, "tuan_list", tuans);
    }

    /** Opens or joins the group at the chosen tier: an unpaid order at the tier's price, and the user in its members. */
    private Object order(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        JsonObject t = tuan(req);
        JsonObject tier = find(t.getAsJsonArray("configs"), "item_id", req.get("item_id"));
        if (tier == null) {
            throw new ShopServer.Fail(7002, "请选择团购价格");
        }
        JsonObject p = find(s.list("products"), "product_id", str(t, "product_id"));
        JsonArray items = new JsonArray();
        JsonObject line = shop.orderItem(p, p, "0", 1);
        line.addProperty("price", str(tier, "price"));
        items.add(line);
        JsonObject order = shop.newOrder(user, str(t, "store_id"), items);
        JsonArray members = t.getAsJsonArray("members");
        members.add(obj("avatar", str(user, "avatar"), "nickname", str(user, "nickname"),
                "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                "is_leader", members.size() == 0 ? "true" : "false",
                "data_type", req.get("type")));
        return obj("order_no", str(order, "order_no"));
    }
}
