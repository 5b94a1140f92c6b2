/* The shop server's member card and favourites endpoints (see ShopServer). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

class PersonalApi {
    private final ShopServer s;

    PersonalApi(ShopServer s) {
        this.s = s;
    }

    void register(Map<String, Function<ShopServer.Request, Object>> r) {
        r.put("my/card", req -> {
            JsonObject user = s.requireUser(req);
            return obj("user", obj("ewm", ShopServer.BASE + "/img/qrcode_" + str(user, "uid") + ".png",
                    "avatar", str(user, "avatar"), "nickname", str(user, "nickname"),
                    "point_balance", str(user, "point_balance")));
        });
        r.put("my/promotion", req -> {
            JsonObject user = s.requireUser(req);
            int invited = 0;
            for (JsonElement e : s.list("users")) {
                invited += str(user, "uid").equals(str(e.getAsJsonObject(), "invited_by")) ? 1 : 0;
            }
            return obj("nickname", str(user, "nickname"), "target", "全部会员", "invite_count", invited,
                    "order_count", str(user, "promoted_orders"), "commission", str(user, "commission"),
                    "promote_url", ShopServer.BASE + "/wap/tuan.php?invite=" + str(user, "uid"),
                    "qrcode", ShopServer.BASE + "/img/promote_" + str(user, "uid") + ".png");
        });
        r.put("my/collect", this::myCollect);
        for (String kind : new String[]{"return", "rights"}) {
            r.put(kind + "/all", req -> {
                JsonArray mine = new JsonArray();
                for (JsonElement e : s.list(kind)) {
                    if (str(s.requireUser(req), "uid").equals(str(e.getAsJsonObject(), "uid"))) {
                        mine.add(claimView(e.getAsJsonObject()));
                    }
                }
                return mine;
            });
            r.put(kind + "/detail", req -> claimView(claim(req, kind)));
            r.put(kind + "/cancel", req -> {
                JsonObject c = claim(req, kind);
                if (!"1".equals(str(c, "status"))) {
                    throw new ShopServer.Fail(2004, "该申请已处理，不能取消");
                }
                c.addProperty("status", "0");
                return "申请已取消";
            });
        }
        r.put("collect/add", req -> {
            if (collected(req) != null) {
                throw new ShopServer.Fail(2001, "已经收藏过了");
            }
            s.list("collects").add(obj("uid", str(s.requireUser(req), "uid"), "type", req.get("type"),
                    "dataid", req.get("dataid"), "add_time", System.currentTimeMillis() / 1000));
            return "收藏成功";
        });
        r.put("collect/cancel", req -> {
            JsonObject c = collected(req);
            if (c == null) {
                throw new ShopServer.Fail(2002, "尚未收藏");
            }
            s.list("collects").remove(c);
            return "已取消收藏";
        });
    }

    private static final String[] CLAIM_STATUS = {"已取消", "处理中", "已同意", "已完成", "已拒绝"};

    /** The user's own return or rights claim named by the request's id. */
    private JsonObject claim(ShopServer.Request req, String kind) {
        JsonObject c = find(s.list(kind), "pigcms_id", req.get("id"));
        if (c == null || !str(c, "uid").equals(str(s.requireUser(req), "uid"))) {
            throw new ShopServer.Fail(2003, "申请不存在");
        }
        return c;
    }

    private JsonObject claimView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("uid");
        v.addProperty("status_txt", CLAIM_STATUS[Integer.parseInt(str(c, "status"))]);
        return v;
    }

    /** The user's favourite of this type and id, or null. */
    private JsonObject collected(ShopServer.Request req) {
        String uid = str(s.requireUser(req), "uid");
        for (JsonElement e : s.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "uid")) && req.get("type").equals(str(c, "type"))
                    && req.get("dataid").equals(str(c, "dataid"))) {
                return c;
            }
        }
        return null;
    }

    private JsonObject myCollect(ShopServer.Request req) {
        String uid = str(s.requireUser(req), "uid");
        JsonArray stores = new JsonArray();
        JsonArray products = new JsonArray();
        for (JsonElement e : s.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (!uid.equals(str(c, "uid"))) {
                continue;
            }
            if ("2".equals(str(c, "type"))) {
                JsonObject st = find(s.list("stores"), "store_id", str(c, "dataid"));
                stores.add(obj("store_id", str(st, "store_id"), "name", str(st, "name"), "logo", str(st, "logo"),
                        "add_time", str(c, "add_time")));
            } else {
                JsonObject p = find(s.list("products"), "product_id", str(c, "dataid"));
                products.add(obj("product_id", str(p, "product_id"), "store_id", str(p, "store_id"),
                        "name", str(p, "name"), "image", str(p, "image"), "price", str(p, "price"),
                        "add_time", str(c, "add_time")));
            }
        }
        return obj("store_list", stores, "product_list", products);
    }
}
