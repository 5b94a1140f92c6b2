/* The shop server's home, category, shop-list, search and personal-tab endpoints (see ShopServer). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

class HomeApi {
    private static final int PAGE_SIZE = 10;
    private final ShopServer s;

    HomeApi(ShopServer s) {
        this.s = s;
    }

    void register(Map<String, Function<ShopServer.Request, Object>> r) {
        r.put("index/index", this::home);
        r.put("index/near_activity", req -> obj("activity_list", nearActivities(req)));
        r.put("goods/near", req -> obj("product_list", nearProducts(req)));
        r.put("goods/discount", this::discount);
        r.put("goods/search", this::searchGoods);
        r.put("store/near", req -> page(req, "store_list", sortByDistance(req, stores(x -> true))));
        r.put("store/recommend", req -> obj("store_list", stores(x -> "1".equals(str(x, "recommend")))));
        r.put("store/tag_list", this::tagList);
        r.put("store/search", req -> page(req, "store_list",
                stores(x -> str(x, "name").contains(req.get("name")))));
        r.put("category/get_category", req -> categoryTree());
        r.put("my/index", this::personal);
    }

    private JsonObject home(ShopServer.Request req) {
        JsonObject home = new JsonObject();
        home.add("adver_list", s.db.get("banners"));
        home.add("slider_nav_list", s.db.get("nav"));
        home.add("slider_act_list", s.db.get("shortcuts"));
        home.add("article_list", articles(s, req, ""));
        home.add("product_category_list", topCategories());
        home.addProperty("my_url", ShopServer.BASE + "/wap/my.php");
        home.add("activity_list", s.list("activities"));
        home.add("store_list", stores(x -> "1".equals(str(x, "recommend"))));
        home.add("activity_recommend_list", s.list("activities"));
        home.add("product_list", products(x -> true));
        return home;
    }

    // ------------------------------------------------------------ shops and distance

    private JsonArray stores(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (filter.test(st)) {
                out.add(obj("store_id", str(st, "store_id"), "name", str(st, "name"), "logo", str(st, "logo"),
                        "intro", str(st, "intro")));
            }
        }
        return out;
    }

    /** Kilometres from the request's long/lat to a shop, or -1 when the request has no location. */
    private double distance(ShopServer.Request req, String storeId) {
        double lng = parse(req.get("long"));
        double lat = parse(req.get("lat"));
        if (lng == 0 && lat == 0) {
            return -1;
        }
        JsonObject st = find(s.list("stores"), "store_id", storeId);
        double dLat = Math.toRadians(st.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(st.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(st.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Nearest first, each with its distance in juli, when the request has a location. */
    private JsonArray sortByDistance(ShopServer.Request req, JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            double km = distance(req, str(o, "store_id"));
            if (km >= 0) {
                o.addProperty("juli", String.format("%.1fkm", km));
                o.addProperty("km", km);
            }
            list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> o.has("km") ? o.get("km").getAsDouble() : 0));
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            o.remove("km");
            out.add(o);
        }
        return out;
    }

    /** One page (page, limit) of the items, with next_page "false" on the last one. */
    static JsonObject page(ShopServer.Request req, String name, JsonArray items) {
        int page = Math.max(1, (int) parse(req.get("page")));
        int limit = req.get("limit").isEmpty() ? PAGE_SIZE : (int) parse(req.get("limit"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
            out.add(items.get(i));
        }
        return obj(name, out, "next_page", page * limit < items.size() ? "true" : "false");
    }

    private JsonArray tagList(ShopServer.Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("tags")) {
            String tag = str(e.getAsJsonObject(), "tag_id");
            JsonArray inTag = stores(st -> st.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tag)));
            out.add(obj("name", str(e.getAsJsonObject(), "name"), "store_list", inTag));
        }
        return out;
    }

    // ------------------------------------------------------------ products and activities

    JsonArray products(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (filter.test(p)) {
                out.add(obj("product_id", str(p, "product_id"), "name", str(p, "name"), "store_id", str(p, "store_id"),
                        "image", str(p, "image"), "price", str(p, "price"), "original_price", str(p, "original_price")));
            }
        }
        return out;
    }

    private JsonArray nearProducts(ShopServer.Request req) {
        return distance(req, "1") < 0 ? new JsonArray() : sortByDistance(req, products(x -> true));
    }

    private JsonArray nearActivities(ShopServer.Request req) {
        return distance(req, "1") < 0 ? new JsonArray() : sortByDistance(req, s.list("activities").deepCopy());
    }

    private JsonObject discount(ShopServer.Request req) {
        String field = "ZHEKOU".equals(req.get("type")) ? "discount" : "favorable";
        return page(req, "product_list", products(p -> "1".equals(str(p, field))));
    }

    private JsonObject searchGoods(ShopServer.Request req) {
        String keyword = req.get("keyword");
        String catId = req.get("cat_id");
        return page(req, "product_list", products(p -> catId.isEmpty()
                ? !keyword.isEmpty() && str(p, "name").contains(keyword)
                : catId.equals(str(p, "cat_id")) || catId.equals(parentOf(str(p, "cat_id")))));
    }

    // ------------------------------------------------------------ categories

    private String parentOf(String catId) {
        JsonObject c = find(s.list("categories"), "cat_id", catId);
        return c == null ? "" : str(c, "parent_id");
    }

    private JsonArray topCategories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if ("0".equals(str(c, "parent_id"))) {
                out.add(obj("cat_id", str(c, "cat_id"), "cat_name", str(c, "cat_name"), "cat_pic", str(c, "cat_pic")));
            }
        }
        return out;
    }

    private JsonArray categoryTree() {
        JsonArray tree = topCategories();
        for (JsonElement top : tree) {
            JsonArray children = new JsonArray();
            for (JsonElement e : s.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "parent_id").equals(str(top.getAsJsonObject(), "cat_id"))) {
                    children.add(obj("cat_id", str(c, "cat_id"), "cat_name", str(c, "cat_name"), "cat_pic", str(c, "cat_pic")));
                }
            }
            top.getAsJsonObject().add("cat_list", children);
        }
        return tree;
    }

    // ------------------------------------------------------------ articles and the personal tab

    /** The articles of one shop (all shops for ""), with their like counts and whether the user liked each. */
    static JsonArray articles(ShopServer s, ShopServer.Request req, String storeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (!storeId.isEmpty() && !storeId.equals(str(a, "store_id"))) {
                continue;
            }
            JsonObject store = find(s.list("stores"), "store_id", str(a, "store_id"));
            JsonArray likedBy = a.getAsJsonArray("liked_by");
            a.remove("liked_by");
            a.addProperty("collect", String.valueOf(likedBy.size()));
            a.addProperty("mycollected", req.user() != null
                    && likedBy.contains(req.user().get("uid")) ? "1" : "0");
            a.addProperty("shop_name", str(store, "name"));
            a.addProperty("shop_logo", str(store, "logo"));
            a.add("images_arr", a.get("picture_list"));
            out.add(a);
        }
        return out;
    }

    private JsonObject personal(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        JsonObject settings = s.db.getAsJsonObject("settings");
        return obj("user", obj("avatar", str(user, "avatar"), "nickname", str(user, "nickname"),
                        "point_balance", str(user, "point_balance"), "point_gift", str(user, "point_gift"),
                        "cash", str(user, "cash")),
                "credit_setting", obj("platform_credit_name", str(settings, "platform_credit_name"),
                        "platform_credit_open", str(settings, "platform_credit_open")),
                "is_platform_cash_open", str(settings, "is_platform_cash_open"));
    }
}
