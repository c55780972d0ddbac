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
        // POST /user/user_register.php (udid, sex, pwd, mobile, code, nickname, headpho, midleheadpho, smallheadpho, location, latitude, longitude, invitation_code): registers a verified number with the password the app chose.
        endpoints.put("/user/user_register.php", r -> register(store, r));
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

    /**
     * POST /user/user_register.php: the registration screen's (ChooseSexActivity) account. The
     * number's SMS code must have been checked (errno 2 otherwise), the number free (3), the sex
     * chosen (4), a nickname, head photo and password given (5). The account keeps the password the
     * app chose and this device; data has the PersonalInfo fields (userid, usersig, pwd, ...).
     */
    static JsonObject register(Store store, BackendServer.Request r) {
        String phone = r.get("mobile");
        if (!phone.matches("1\\d{10}")) return answer(1, "手机号码有误");
        Store.User user;
        synchronized (store) {
            Store.SmsCode sent = store.smsCodes.get(phone);
            if (sent == null || !sent.verified || !sent.code.equals(r.get("code"))) return answer(2, "验证码错误");
            if (store.findByMobile(phone) != null) return answer(3, "该手机号已注册");
            if (!r.get("sex").equals("1") && !r.get("sex").equals("2")) return answer(4, "请选择性别");
            if (r.get("nickname").isEmpty() || r.get("headpho").isEmpty() || r.get("pwd").isEmpty()) {
                return answer(5, "请填写昵称并上传头像");
            }
            user = store.newUser(r.get("pwd"));
            user.mobile = phone;
            user.sex = r.get("sex");
            user.nickname = r.get("nickname");
            user.headpho = r.get("headpho");
            user.midleheadpho = r.get("midleheadpho").isEmpty() ? user.headpho : r.get("midleheadpho");
            user.smallheadpho = r.get("smallheadpho").isEmpty() ? user.headpho : r.get("smallheadpho");
            user.location = r.get("location");
            user.latitude = r.get("latitude");
            user.longitude = r.get("longitude");
            user.invitationCode = r.get("invitation_code");
            if (!r.get("udid").isEmpty()) store.deviceToUser.put(r.get("udid"), user.userid);
            store.consumeSmsCode(phone);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userid", user.userid);
        data.addProperty("usernum", user.usernum);
        data.addProperty("usersig", user.usersig);
        data.addProperty("pwd", user.pwd);
        data.addProperty("sex", user.sex);
        data.addProperty("nickname", user.nickname);
        data.addProperty("headpho", user.headpho);
        JsonObject ok = answer(0, "注册成功");
        ok.add("data", data);
        return ok;
    }
}
