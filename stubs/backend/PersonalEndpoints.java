package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Endpoints of the personal part (my profile, settings, photos, trends, recharge and VIP) for the
 * backend stand-in; registered in BackendServer.registerEndpoints. What they keep lives here, by
 * user id, beside the accounts that {@link Store} holds.
 */
public final class PersonalEndpoints {

    /** Profile fields that set_user_info.php takes, beyond those Store.User holds. */
    static final String[] PROFILE_FIELDS = {"birthday", "memosound", "memomemotime", "area", "work",
            "height", "interest", "wc", "videourl", "checkheadpho", "checkvideourl", "canvideo", "canvoice",
            "canxxoo", "married"};

    private final Store store;
    /** Extra profile fields by user id. */
    private final Map<String, Map<String, String>> profiles = new HashMap<>();
    /** The release published for download: title, message, url, forces ("1": the user must upgrade); null when none. */
    private String[] release;

    /** Publishes a release newer than the installed app (the upgrade check then offers it); a null title withdraws it. */
    public void publishRelease(String title, String message, String url, boolean forces) {
        synchronized (store) {
            release = title == null ? null : new String[]{title, message, url, forces ? "1" : "0"};
        }
    }

    /** Coin packages for sale: id, name, price (yuan), coins, bonus coins. */
    private static final String[][] COIN_PACKAGES = {
            {"coin_60", "60金币", "6", "60", "0"}, {"coin_300", "300金币", "30", "300", "30"},
            {"coin_980", "980金币", "98", "980", "120"}};
    /** The payment ways offered. */
    private static final String[] PAY_WAYS = {"alipay", "wxpay"};

    /** Settings by user id: key to value. */
    private final Map<String, Map<String, String>> configs = new HashMap<>();

    /** The settings every user starts with: key, value; then the switch rows: key, name, value. */
    private static final String[][] CONFIG_DEFAULTS = {
            {"not_disturb_enable", "0"}, {"not_disturb_starttime", "23:00"}, {"not_disturb_endtime", "08:00"},
            {"not_disturb_user", "0"}, {"follow_disturb", "1"}};
    private static final String[][] SWITCH_ROWS = {
            {"canvoice", "接听语音通话", "1"}, {"canvideo", "接听视频通话", "1"}, {"pushmsg", "消息推送", "1"}};

    PersonalEndpoints(Store store) {
        this.store = store;
    }

    /** The endpoints by path; {@code selfInfo} is the server's own profile answer, which this part extends. */
    Map<String, Function<BackendServer.Request, JsonObject>> all(Function<BackendServer.Request, JsonObject> selfInfo) {
        Map<String, Function<BackendServer.Request, JsonObject>> map = new LinkedHashMap<>();
        // POST /user/set_user_info.php (session; nickname, birthday, memotext, area, work, height, interest, wc, headpho, midleheadpho, smallheadpho, canvideo, canvoice, videoprice, soundprice ...): changes the fields sent; a blank value (" ") leaves a field as it is.
        map.put("/user/set_user_info.php", this::setUserInfo);
        // POST /user/get_user_info_byself.php (session): the server's own answer plus the profile fields kept here.
        map.put("/user/get_user_info_byself.php", r -> selfInfo(r, selfInfo));
        // POST /userconfig/get_user_config.php (session): the user's settings: do-not-disturb (not_disturb_enable, not_disturb_starttime, not_disturb_endtime), follow_disturb, the switch rows (new_listparam: name, desc, key, value, type "button") and the bound accounts.
        map.put("/userconfig/get_user_config.php", this::getUserConfig);
        // POST /userconfig/set_user_config.php (session; one KEY=value): changes one setting the server knows.
        map.put("/userconfig/set_user_config.php", this::setUserConfig);
        // POST /setting/get_upgrade_info.php: the release published as newer than the installed app ({errno 0, title, message, url, forces}), or errno 1 when there is none.
        map.put("/setting/get_upgrade_info.php", r -> upgradeInfo());
        // POST /pay/get_pay_list.php (session): the coin packages for sale (id, fastname, price, add_goldcoin, original_coins), the payment ways, the page's advert and the user's coin balance.
        map.put("/pay/get_pay_list.php", this::payList);
        return map;
    }

    private static JsonObject fail(int errno, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        return o;
    }

    private static JsonObject ok(String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", 0);
        o.addProperty("content", content);
        return o;
    }

    private Store.User session(BackendServer.Request r) {
        return store.authenticate(r.userId, r.password);
    }

    private Map<String, String> profile(Store.User user) {
        return profiles.computeIfAbsent(user.userid, k -> new HashMap<>());
    }

    private static boolean given(BackendServer.Request r, String name) {
        return r.params.containsKey(name) && !r.get(name).trim().isEmpty();
    }

    private JsonObject setUserInfo(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        if (r.params.containsKey("nickname") && r.get("nickname").trim().isEmpty()) {
            return fail(1, "昵称不能为空");
        }
        synchronized (store) {
            if (given(r, "nickname")) user.nickname = r.get("nickname").trim();
            if (given(r, "memotext")) user.memotext = r.get("memotext").trim();
            if (given(r, "headpho")) user.headpho = r.get("headpho").trim();
            if (given(r, "midleheadpho")) user.midleheadpho = r.get("midleheadpho").trim();
            if (given(r, "smallheadpho")) user.smallheadpho = r.get("smallheadpho").trim();
            if (given(r, "videoprice")) user.videoprice = r.get("videoprice").trim();
            if (given(r, "soundprice")) user.soundprice = r.get("soundprice").trim();
            Map<String, String> profile = profile(user);
            for (String field : PROFILE_FIELDS) {
                if (given(r, field)) profile.put(field, r.get(field).trim());
            }
        }
        return ok("修改成功");
    }

    private JsonObject selfInfo(BackendServer.Request r, Function<BackendServer.Request, JsonObject> base) {
        JsonObject answer = base.apply(r);
        Store.User user = session(r);
        if (user == null || !answer.has("data")) return answer;
        JsonObject data = answer.getAsJsonObject("data");
        synchronized (store) {
            data.addProperty("memotext", user.memotext);
            for (Map.Entry<String, String> e : profile(user).entrySet()) {
                data.addProperty(e.getKey(), e.getValue());
            }
            // Fields never set are answered empty, as the server's row has every column.
            for (String field : PROFILE_FIELDS) if (!data.has(field)) data.addProperty(field, "");
        }
        return answer;
    }

    /** A user's setting as the server keeps it (the user's own settings page shows it). */
    public String setting(String userid, String key) {
        synchronized (store) {
            Store.User user = store.find(userid);
            return user == null ? null : config(user).get(key);
        }
    }

    private Map<String, String> config(Store.User user) {
        return configs.computeIfAbsent(user.userid, k -> {
            Map<String, String> c = new LinkedHashMap<>();
            for (String[] d : CONFIG_DEFAULTS) c.put(d[0], d[1]);
            for (String[] row : SWITCH_ROWS) c.put(row[0], row[2]);
            return c;
        });
    }

    private JsonObject getUserConfig(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonObject data = new JsonObject();
        synchronized (store) {
            Map<String, String> c = config(user);
            for (String[] d : CONFIG_DEFAULTS) data.addProperty(d[0], c.get(d[0]));
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            for (String[] row : SWITCH_ROWS) {
                JsonObject item = new JsonObject();
                item.addProperty("name", row[1]);
                item.addProperty("desc", "");
                item.addProperty("key", row[0]);
                item.addProperty("value", c.get(row[0]));
                item.addProperty("type", "button");
                item.addProperty("viplevle", "0");
                rows.add(item);
            }
            data.add("new_listparam", rows);
            data.add("listparam", new com.google.gson.JsonArray());
            data.addProperty("bind_qq_nickname", "");
            data.addProperty("bind_wx_nickname", "");
            data.addProperty("bind_mobile", user.mobile);
            data.addProperty("bind_mobile_url", "");
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject setUserConfig(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        int changed = 0;
        synchronized (store) {
            Map<String, String> c = config(user);
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (c.containsKey(e.getKey())) {
                    c.put(e.getKey(), e.getValue());
                    changed++;
                }
            }
        }
        return changed == 0 ? fail(1, "未知的设置") : ok("设置成功");
    }

    private JsonObject upgradeInfo() {
        synchronized (store) {
            if (release == null) return fail(1, "已是最新版本");
            JsonObject answer = ok("");
            answer.addProperty("title", release[0]);
            answer.addProperty("message", release[1]);
            answer.addProperty("url", release[2]);
            answer.addProperty("forces", release[3]);
            return answer;
        }
    }

    private JsonObject payList(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonObject data = new JsonObject();
        com.google.gson.JsonArray ways = new com.google.gson.JsonArray();
        for (String way : PAY_WAYS) ways.add(way);
        data.add("pay_list", ways);
        JsonObject ad = new JsonObject();
        ad.addProperty("webUrl", "");
        data.add("ad", ad);
        JsonObject userInfo = new JsonObject();
        synchronized (store) {
            userInfo.addProperty("coinsBalance", String.valueOf(user.coins));
        }
        data.add("userInfo", userInfo);
        com.google.gson.JsonArray products = new com.google.gson.JsonArray();
        for (String[] p : COIN_PACKAGES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", p[0]);
            item.addProperty("fastname", p[1]);
            item.addProperty("price", p[2]);
            item.addProperty("add_goldcoin", p[3]);
            item.addProperty("original_coins", String.valueOf(Long.parseLong(p[3]) + Long.parseLong(p[4])));
            item.addProperty("discounts", p[4]);
            item.addProperty("discounts_type", "0");
            item.addProperty("pay_modes", String.join(",", PAY_WAYS));
            products.add(item);
        }
        data.add("products", products);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }
}
