package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of the login part that the shared login endpoints of {@link BackendServer} do not
 * cover (registration with a chosen password, phone binding, the account switcher); registered in
 * BackendServer.registerEndpoints.
 */
final class LoginEndpoints {

    private LoginEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store) {
        // POST /user/bind_mobile.php (session; phone, code): the bind-phone page's form.
        endpoints.put("/user/bind_mobile.php", r -> bindMobile(store, r));
        // POST /user/switch_user.php (session; user_list[i]): the accounts used on this device, to switch between.
        endpoints.put("/user/switch_user.php", r -> switchUsers(store, r));
    }

    private static JsonObject answer(int errno, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        return o;
    }

    /**
     * POST /user/bind_mobile.php (session; phone, code): the bind-phone page's form
     * (BindPhoneActivity opens it with the session headers). Without a phone it answers the
     * binding (data.mobile, "" when none); with one it checks the SMS code sent to it
     * (/phone_check/get_phone_code.php) and binds it to the account: errno 1 a malformed
     * number, 2 a wrong or expired code, 3 a number bound to another account.
     */
    static JsonObject bindMobile(Store store, BackendServer.Request r) {
        Store.User user = store.authenticate(r.userId, r.password);
        if (user == null) return answer(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String phone = r.get("phone");
        JsonObject data = new JsonObject();
        if (phone.isEmpty()) {
            data.addProperty("mobile", user.mobile);
            JsonObject ok = answer(0, "");
            ok.add("data", data);
            return ok;
        }
        if (!phone.matches("1\\d{10}")) return answer(1, "手机号码有误");
        synchronized (store) {
            int check = store.checkSmsCode(phone, r.get("code"));
            if (check == 1) return answer(2, "验证码错误");
            if (check == 2) return answer(2, "验证码已过期");
            Store.User holder = store.findByMobile(phone);
            if (holder != null && holder != user) return answer(3, "该手机号已绑定其他账号");
            user.mobile = phone;
            store.consumeSmsCode(phone);
        }
        data.addProperty("mobile", phone);
        JsonObject ok = answer(0, "绑定成功");
        ok.add("data", data);
        return ok;
    }

    /**
     * POST /user/switch_user.php (session; user_list[0..n]): what the account switcher
     * (ChooseIdActivity) shows of each account id the device keeps: data [{user_id, nickname,
     * headpho, sex, gold, jifen}], in the order asked; unknown ids are left out.
     */
    static JsonObject switchUsers(Store store, BackendServer.Request r) {
        if (store.authenticate(r.userId, r.password) == null) return answer(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonArray list = new JsonArray();
        for (int i = 0; r.params.containsKey("user_list[" + i + "]"); i++) {
            Store.User user = store.find(r.get("user_list[" + i + "]"));
            if (user == null || user.visitor) continue;
            JsonObject item = new JsonObject();
            item.addProperty("user_id", user.userid);
            item.addProperty("nickname", user.nickname);
            item.addProperty("headpho", user.headpho);
            item.addProperty("sex", user.sex);
            item.addProperty("gold", String.valueOf(user.coins));
            item.addProperty("jifen", String.valueOf(user.points));
            list.add(item);
        }
        JsonObject ok = answer(0, "");
        ok.add("data", list);
        return ok;
    }
}
