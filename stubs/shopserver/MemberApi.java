/* The shop server's member-centre endpoints: a user's centre in one shop, check-in, grades, distributors, coupons and commissions (see ShopServer). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.Function;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

class MemberApi {
    private static final int SIGN_POINTS = 5;
    private final ShopServer s;

    MemberApi(ShopServer s) {
        this.s = s;
    }

    void register(Map<String, Function<ShopServer.Request, Object>> r) {
        r.put("ucenter/index", this::centre);
        r.put("ucenter/sign", req -> signView(req));
        r.put("ucenter/signup", this::signUp);
        r.put("ucenter/degree", this::degree);
        r.put("drp/index", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject store = store(req);
            return obj("agreement", "分销商须遵守店铺的价格与售后规定，佣金按成交订单结算。",
                    "user", obj("phone", str(user, "phone"), "nickname", str(user, "nickname")),
                    "store_data", obj("root_store_name", str(store, "name"), "supplier_store_name", str(store, "name"),
                            "team_name", str(store, "name") + "分销团队"));
        });
        r.put("drp/register", req -> {
            JsonObject user = s.requireUser(req);
            if (mine(req, "distributors") != null) {
                throw new ShopServer.Fail(8001, "您已经是这家店的分销商了");
            }
            s.list("distributors").add(obj("uid", str(user, "uid"), "store_id", str(store(req), "store_id"),
                    "name", req.get("name"), "tel", req.get("tel"), "linkname", req.get("linkname"), "qq", req.get("qq")));
            return "申请成功";
        });
        r.put("coupon/all", this::myCoupons);
        r.put("drp_ucenter/withdrawal_list", req -> commissions(req, null));
        r.put("drp_ucenter/product_detail", req -> commissions(req, req.get("product_id")));
    }

    private JsonObject store(ShopServer.Request req) {
        JsonObject store = find(s.list("stores"), "store_id", req.get("store_id"));
        if (store == null) {
            throw new ShopServer.Fail(3009, "店铺不存在");
        }
        return store;
    }

    /** The user's row for this shop in a per-shop list, or null. */
    private JsonObject mine(ShopServer.Request req, String list) {
        String uid = str(s.requireUser(req), "uid");
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(str(o, "uid")) && req.get("store_id").equals(str(o, "store_id"))) {
                return o;
            }
        }
        return null;
    }

    private String degreeName(ShopServer.Request req) {
        JsonObject d = mine(req, "user_degrees");
        return d == null ? "普通会员" : str(find(s.list("degrees"), "degree_id", str(d, "degree_id")), "name");
    }

    private Object centre(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        JsonObject store = store(req);
        JsonArray liked = new JsonArray();
        for (JsonElement e : s.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = find(s.list("products"), "product_id", str(c, "dataid"));
            if ("1".equals(str(c, "type")) && str(user, "uid").equals(str(c, "uid")) && p != null
                    && str(store, "store_id").equals(str(p, "store_id"))) {
                liked.add(obj("product_id", str(p, "product_id"), "name", str(p, "name"), "image", str(p, "image"),
                        "add_time", str(c, "add_time")));
            }
        }
        return obj("store_name", str(store, "name"), "avatar", str(user, "avatar"), "nickname", str(user, "nickname"),
                "point", str(user, "point_balance"), "degree_name", degreeName(req), "product_list", liked);
    }

    private JsonObject signView(ShopServer.Request req) {
        store(req);
        JsonObject sign = mine(req, "signins");
        boolean today = sign != null && LocalDate.now().toString().equals(str(sign, "last_date"));
        return obj("point", str(s.requireUser(req), "point_balance"), "days", sign == null ? "0" : str(sign, "days"),
                "signed_today", today ? "1" : "0");
    }

    private Object signUp(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        store(req);
        JsonObject sign = mine(req, "signins");
        String today = LocalDate.now().toString();
        if (sign == null) {
            sign = obj("uid", str(user, "uid"), "store_id", req.get("store_id"), "last_date", "", "days", "0");
            s.list("signins").add(sign);
        }
        if (today.equals(str(sign, "last_date"))) {
            throw new ShopServer.Fail(8002, "今天已经签到过了");
        }
        boolean straight = LocalDate.now().minusDays(1).toString().equals(str(sign, "last_date"));
        sign.addProperty("days", String.valueOf(straight ? Integer.parseInt(str(sign, "days")) + 1 : 1));
        sign.addProperty("last_date", today);
        user.addProperty("point_balance", String.valueOf(Integer.parseInt(str(user, "point_balance")) + SIGN_POINTS));
        return "签到成功，积分+" + SIGN_POINTS;
    }

    private Object degree(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        store(req);
        if ("exchange_degree".equals(req.get("action"))) {
            JsonObject d = find(s.list("degrees"), "degree_id", req.get("degree_id"));
            if (d == null || !req.get("store_id").equals(str(d, "store_id"))) {
                throw new ShopServer.Fail(8003, "等级不存在");
            }
            int points = Integer.parseInt(str(user, "point_balance"));
            int cost = Integer.parseInt(str(d, "point"));
            if (points < cost) {
                throw new ShopServer.Fail(8004, "积分不足");
            }
            user.addProperty("point_balance", String.valueOf(points - cost));
            JsonObject mine = mine(req, "user_degrees");
            if (mine == null) {
                s.list("user_degrees").add(obj("uid", str(user, "uid"), "store_id", req.get("store_id"),
                        "degree_id", str(d, "degree_id")));
            } else {
                mine.addProperty("degree_id", str(d, "degree_id"));
            }
            return "兑换成功";
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("degrees")) {
            if (req.get("store_id").equals(str(e.getAsJsonObject(), "store_id"))) {
                list.add(e);
            }
        }
        return obj("point", str(user, "point_balance"), "degree_name", degreeName(req), "degree_list", list);
    }

    private Object myCoupons(ShopServer.Request req) {
        String uid = str(s.requireUser(req), "uid");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            JsonObject c = find(s.list("coupons"), "coupon_id", str(uc, "coupon_id"));
            boolean wanted = "all".equals(req.get("type")) || ("unuse".equals(req.get("type")) == "0".equals(str(uc, "is_use")));
            if (uid.equals(str(uc, "uid")) && req.get("store_id").equals(str(c, "store_id")) && wanted) {
                JsonObject v = c.deepCopy();
                v.addProperty("is_use", str(uc, "is_use"));
                out.add(v);
            }
        }
        return HomeApi.page(req, "coupon_list", out);
    }

    /** The user's commissions in this shop, or those of one product. */
    private JsonArray commissions(ShopServer.Request req, String productId) {
        String uid = str(s.requireUser(req), "uid");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("commissions")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "uid")) && req.get("store_id").equals(str(c, "store_id"))
                    && (productId == null || productId.equals(str(c, "product_id")))) {
                out.add(c);
            }
        }
        return out;
    }
}
