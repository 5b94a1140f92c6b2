/* The shop server's accounts, version and area endpoints (see ShopServer). */
package shopserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

class UserApi {
    private final ShopServer s;

    UserApi(ShopServer s) {
        this.s = s;
    }

    void register(Map<String, Function<ShopServer.Request, Object>> r) {
        r.put("user/sms_status", req -> obj("is_used_sms", str(settings(), "is_used_sms"),
                "user_type_list", settings().get("user_type_list")));
        r.put("user/check_login", this::checkLogin);
        r.put("user/session", s::openSession);
        r.put("user/check_user", this::sendCode);
        r.put("user/register", this::registerUser);
        r.put("user/find_password", this::findPassword);
        r.put("user/change_password", this::changePassword);
        r.put("user/login", this::weixinLogin);
        r.put("user/bind", this::bind);
        r.put("user/logout", req -> {
            s.closeSession(req);
            return "退出成功";
        });
        r.put("app/check_version", req -> settings().get("version"));
        r.put("lbs/index", req -> s.list("areas"));
    }

    private JsonObject settings() {
        return s.db.getAsJsonObject("settings");
    }

    private boolean smsOn() {
        return "1".equals(str(settings(), "is_used_sms"));
    }

    private JsonObject userByPhone(String phone) {
        return find(s.list("users"), "phone", phone);
    }

    private Object checkLogin(ShopServer.Request req) {
        JsonObject user = userByPhone(req.get("phone"));
        if (user == null) {
            throw new ShopServer.Fail(1001, "该手机号未注册");
        }
        if (!str(user, "password").equals(req.get("password"))) {
            throw new ShopServer.Fail(1002, "密码错误");
        }
        return obj("uid", str(user, "uid"), "url", s.loginUrl(user));
    }

    private Object sendCode(ShopServer.Request req) {
        String phone = req.get("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new ShopServer.Fail(1006, "手机号格式不正确");
        }
        boolean registered = userByPhone(phone) != null;
        if ("reg".equals(req.get("type")) && registered) {
            throw new ShopServer.Fail(1003, "该手机号已注册");
        }
        if (!"reg".equals(req.get("type")) && !registered) {
            throw new ShopServer.Fail(1001, "该手机号未注册");
        }
        s.newSmsCode(phone);
        return "验证码已发送";
    }

    private void checkCode(ShopServer.Request req) {
        String expected = s.smsCodes.get(req.get("phone"));
        if (expected == null || !expected.equals(req.get("code"))) {
            throw new ShopServer.Fail(1004, "短信验证码错误");
        }
        s.smsCodes.remove(req.get("phone"));
    }

    private Object registerUser(ShopServer.Request req) {
        String phone = req.get("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new ShopServer.Fail(1006, "手机号格式不正确");
        }
        if (userByPhone(phone) != null) {
            throw new ShopServer.Fail(1003, "该手机号已注册");
        }
        if (req.get("password").length() < 6) {
            throw new ShopServer.Fail(1007, "密码至少6位");
        }
        if (!req.get("password").equals(req.get("re_password"))) {
            throw new ShopServer.Fail(1009, "两次输入的密码不一致");
        }
        if (smsOn()) {
            checkCode(req);
        }
        String typeId = req.get("user_type_id").isEmpty() ? "0" : req.get("user_type_id");
        s.list("users").add(newUser(phone, req.get("password"), typeId));
        return "注册成功";
    }

    private JsonObject newUser(String phone, String password, String typeId) {
        return obj("uid", s.nextId("users", "uid"), "phone", phone, "password", password,
                "nickname", phone.substring(0, 3) + "****" + phone.substring(7),
                "avatar", ShopServer.BASE + "/img/avatar_" + phone + ".png", "openid", "",
                "user_type_id", typeId, "point_balance", "0", "point_gift", "0", "cash", "0.00");
    }

    private Object findPassword(ShopServer.Request req) {
        JsonObject user = userByPhone(req.get("phone"));
        if (user == null) {
            throw new ShopServer.Fail(1001, "该手机号未注册");
        }
        if (req.get("password").length() < 6) {
            throw new ShopServer.Fail(1007, "密码至少6位");
        }
        checkCode(req);
        user.addProperty("password", req.get("password"));
        return "密码已重置";
    }

    private Object changePassword(ShopServer.Request req) {
        JsonObject user = s.requireUser(req);
        if (!str(user, "password").equals(req.get("old_password"))) {
            throw new ShopServer.Fail(1008, "原密码错误");
        }
        if (req.get("password").length() < 6) {
            throw new ShopServer.Fail(1007, "密码至少6位");
        }
        user.addProperty("password", req.get("password"));
        return "密码修改成功";
    }

    private Object weixinLogin(ShopServer.Request req) {
        String openid = req.get("openid");
        JsonObject user = openid.isEmpty() ? null : find(s.list("users"), "openid", openid);
        if (user == null) {
            throw new ShopServer.Fail(1005, "请绑定手机号");
        }
        return obj("uid", str(user, "uid"), "url", s.loginUrl(user));
    }

    private Object bind(ShopServer.Request req) {
        String phone = req.get("phone");
        if (!phone.matches("1[3-9]\\d{9}") || req.get("openid").isEmpty()) {
            throw new ShopServer.Fail(1006, "手机号格式不正确");
        }
        JsonObject user = userByPhone(phone);
        if (user == null) {
            user = newUser(phone, "", "0");
            s.list("users").add(user);
        }
        user.addProperty("openid", req.get("openid"));
        if (!req.get("nickname").isEmpty()) {
            user.addProperty("nickname", req.get("nickname"));
        }
        if (!req.get("avatar").isEmpty()) {
            user.addProperty("avatar", req.get("avatar"));
        }
        return "绑定成功";
    }
}
