package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the dialogs of the home pages and another user's profile
 * pages: the intimacy between two members (grown by the coins of the gifts one sends the other),
 * its titles, ending it for coins, the guard relation of a giver and a receiver (the love rank's
 * pairs), and the profile's trend, photo, video and gift counts.
 */
public class HomeDialogEndpoints {

    /** Intimacy titles: the intimacy from which each holds. */
    static final long[] TITLE_FROM = {1, 100, 520, 1314};
    static final String[] TITLES = {"聊友", "好友", "知己", "恋人"};
    /** Errno of a refusal for want of coins, with data.gotourl the recharge page. */
    static final int ERR_NO_COINS = 502;

    private static HomeDialogEndpoints current;

    private final Store store;
    /** Intimacy of two members: "smaller id/larger id" -> value. */
    private final Map<String, Long> intimacy = new HashMap<>();
    /** The pairs whose intimacy the giver hid. */
    private final java.util.Set<String> hidden = new java.util.HashSet<>();

    private HomeDialogEndpoints(Store store) {
        this.store = store;
    }

    /** The endpoints of the running server (after BackendServer.startForTests()). */
    public static HomeDialogEndpoints current() {
        return current;
    }

    /** The intimacy of two members. */
    public synchronized long intimacyOf(String a, String b) {
        return intimacy.getOrDefault(pair(a, b), 0L);
    }

    /** Whether a member of the pair hid its intimacy. */
    public synchronized boolean hidden(String a, String b) {
        return hidden.contains(pair(a, b));
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "/" + b : b + "/" + a;
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store, PersonalEndpoints personal) {
        HomeDialogEndpoints d = new HomeDialogEndpoints(store);
        current = d;
        // POST /gift/send_gift.php, as sent before: the coins a gift costs the sender add as much to the intimacy of sender and receiver.
        BackendServer.Endpoint sendGift = endpoints.get("/gift/send_gift.php");
        endpoints.put("/gift/send_gift.php", r -> d.sendGift(r, sendGift));
        // POST /user/get_user_info.php, as answered before, with trendscount, photoscount (the user's trends and photos, PersonalEndpoints), short_video_num (her videos, DouyinEndpoints), gifts (the first page of the gifts she received, /gift/get_gift_byuser.php) and friendlys: the caller's intimacy with the user (friendly "30.0"), its title (friendtitle, empty below TITLE_FROM[0]), the next title (nexttitle, otherfriendtitle) and the intimacy missing to it (kickingvalue), the coins ending it costs (goldcoin), friendhide "1" when the guard hid it, else "0".
        BackendServer.Endpoint userInfo = endpoints.get("/user/get_user_info.php");
        BackendServer.Endpoint receivedGifts = endpoints.get("/gift/get_gift_byuser.php");
        endpoints.put("/user/get_user_info.php", r -> d.userInfo(r, userInfo, receivedGifts, personal));
        // POST /friend/relieve_user_friendly.php (session; userid): the caller ends the intimacy with the user for its goldcoin coins; errno 1 without intimacy, 2 for an unknown user, ERR_NO_COINS with data {gotourl: the recharge page} when the coins fall short.
        endpoints.put("/friend/relieve_user_friendly.php", r -> d.relieve(r, "https://" + BackendServer.startForTests().host() + "/pay/recharge.php"));
        // POST /user/get_guard_info.php (session; fromuserid the giver, userid the receiver, scene, timetype): their guard relation as GuardDialog reads it: img (the giver's head), relation, friendly (their intimacy), names (its title), nexttitle (the next title and the intimacy missing to it), link [{button_type, button_name, url}]: the giver himself may hide (or show) the intimacy and end it, anyone else may send her a gift to guard her; errno 2 for an unknown user.
        endpoints.put("/user/get_guard_info.php", d::guardInfo);
        // POST /user/handle_guard_relation.php (session; userid, mode, type): mode "hide_friendly" hides (or shows again) the caller's intimacy with the user (friendInfo.friendhide "1"), "relieve_friendly" ends it as relieve_user_friendly does, with gotourl "in://money_pay" when the coins fall short; errno 1 for another mode.
        endpoints.put("/user/handle_guard_relation.php", d::handleGuard);
    }

    private JsonObject sendGift(BackendServer.Request r, BackendServer.Endpoint original) {
        Store.User self = store.authenticate(r.userId, r.password);
        long before = self == null ? 0 : self.coins;
        JsonObject answer = original.answer(r);
        if (self != null && answer.get("errno").getAsInt() == 0) {
            synchronized (this) {
                intimacy.merge(pair(self.userid, r.get("userid")), before - self.coins, Long::sum);
            }
        }
        return answer;
    }

    private JsonObject userInfo(BackendServer.Request r, BackendServer.Endpoint original, BackendServer.Endpoint receivedGifts, PersonalEndpoints personal) {
        JsonObject answer = original.answer(r);
        if (answer.get("errno").getAsInt() != 0) return answer;
        JsonObject data = answer.getAsJsonObject("data");
        String userid = data.get("userid").getAsString();
        data.addProperty("trendscount", String.valueOf(personal.trendTitlesOf(userid).size()));
        data.addProperty("photoscount", String.valueOf(personal.photosOf(userid).size()));
        data.addProperty("short_video_num", String.valueOf(DouyinEndpoints.current().titlesOf(userid).size()));
        Map<String, String> query = new HashMap<>();
        query.put("userid", userid);
        query.put("type", "gift");
        query.put("pagenum", "0");
        JsonObject gifts = receivedGifts.answer(new BackendServer.Request("/gift/get_gift_byuser.php", query, r.userId, r.password));
        if (gifts.has("data")) data.add("gifts", gifts.get("data"));
        long value = intimacyOf(r.userId, userid);
        int title = title(value);
        String next = title + 1 < TITLES.length ? TITLES[title + 1] : "";
        JsonObject friend = new JsonObject();
        friend.addProperty("friendly", String.valueOf((double) value));
        friend.addProperty("friendtitle", title < 0 ? "" : TITLES[title]);
        friend.addProperty("nexttitle", next);
        friend.addProperty("otherfriendtitle", next);
        friend.addProperty("kickingvalue", next.isEmpty() ? 0 : TITLE_FROM[title + 1] - value);
        friend.addProperty("goldcoin", String.valueOf(cost(value)));
        friend.addProperty("friendhide", hidden(r.userId, userid) ? "1" : "0");
        friend.addProperty("otheruserid", userid);
        data.add("friendlys", friend);
        return answer;
    }

    /** The coins ending an intimacy costs: one for each 10 of it, rounded up. */
    private static long cost(long value) {
        return (value + 9) / 10;
    }

    private JsonObject guardInfo(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User from = store.find(r.get("fromuserid"));
        Store.User to = store.find(r.get("userid"));
        if (from == null || to == null) return fail(2, "用户不存在");
        long value = intimacyOf(from.userid, to.userid);
        int title = title(value);
        JsonObject data = new JsonObject();
        data.addProperty("userid", to.userid);
        data.addProperty("img", from.headpho);
        data.addProperty("relation", "<font color='#ffce21'>" + from.nickname + "</font> 守护 <font color='#ffce21'>" + to.nickname + "</font>");
        data.addProperty("friendly", "亲密度 " + value);
        data.addProperty("names", title < 0 ? "" : TITLES[title]);
        data.addProperty("nexttitle", title + 1 < TITLES.length ? "距离“" + TITLES[title + 1] + "”还差" + (TITLE_FROM[title + 1] - value) : "");
        com.google.gson.JsonArray links = new com.google.gson.JsonArray();
        if (self.userid.equals(from.userid)) {
            links.add(link("hide_friendly", hidden(from.userid, to.userid) ? "显示亲密度" : "隐藏亲密度", ""));
            links.add(link("relieve_friendly", "解除守护", ""));
        } else {
            links.add(link("send_gift", "送礼守护", "guard"));
        }
        data.add("link", links);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject link(String type, String name, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("button_type", type);
        o.addProperty("button_name", name);
        o.addProperty("url", url);
        return o;
    }

    private JsonObject handleGuard(BackendServer.Request r) {
        String mode = r.get("mode");
        if ("relieve_friendly".equals(mode)) return relieve(r, "in://money_pay");
        if (!"hide_friendly".equals(mode)) return fail(1, "不支持的操作");
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User other = store.find(r.get("userid"));
        if (other == null || other.visitor) return fail(2, "用户不存在");
        synchronized (this) {
            String key = pair(self.userid, other.userid);
            return hidden.remove(key) ? ok("已显示亲密度") : ok(hidden.add(key) ? "已隐藏亲密度" : "");
        }
    }

    /** The index of the title an intimacy holds, -1 below the first. */
    private static int title(long value) {
        int title = -1;
        while (title + 1 < TITLES.length && value >= TITLE_FROM[title + 1]) title++;
        return title;
    }

    private JsonObject relieve(BackendServer.Request r, String gotourl) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User other = store.find(r.get("userid"));
        if (other == null || other.visitor) return fail(2, "用户不存在");
        long value = intimacyOf(self.userid, other.userid);
        if (value <= 0) return fail(1, "你们还没有亲密关系");
        long cost = cost(value);
        synchronized (store) {
            if (self.coins < cost) {
                JsonObject answer = fail(ERR_NO_COINS, "金币不足");
                JsonObject data = new JsonObject();
                data.addProperty("gotourl", gotourl);
                answer.add("data", data);
                return answer;
            }
            self.coins -= cost;
        }
        synchronized (this) {
            intimacy.remove(pair(self.userid, other.userid));
        }
        return ok("已解除与" + other.nickname + "的关系");
    }

    private static JsonObject ok(String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", 0);
        o.addProperty("content", content);
        return o;
    }

    private static JsonObject fail(int errno, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        return o;
    }
}
