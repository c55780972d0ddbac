package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's endpoints for the home activities: nearby members and greeting them
 * with a gift (MoMoActivity), random members to say hello to (RandSendUserActivity), and the
 * tailored gifts a member designs (PersonalTailorGiftActivity, TailorGiftCompileActivity), which
 * the chat's gift list shows under its exclusive category, sent like the catalogue's gifts and
 * listed among a member's received gifts (OtherUserGiftsActivity2's exclusive tab). Answers come
 * from {@link Store} and what this class holds: the tailored gifts of each member, those each
 * member received, and who greeted whom.
 */
public class HomeActEndpoints {

    /** The category of the chat's gift list that holds the caller's tailored gifts. */
    public static final String EXCLUSIVE = "专属礼物";
    /** The category name of the tailored gifts' own list. */
    static final String TAILORED = "定制礼物";
    /** errno of a greeting the caller cannot pay for (GiftsService reads quick_pay then). */
    static final int ERR_QUICK_PAY = 502;
    /** Members on one page of random members (a 3x3 grid). */
    static final int RAND_PAGE = 9;

    private static HomeActEndpoints current;

    private final Store store;
    private final String host;
    /** Tailored gifts per member, oldest first: {id, name, price, url, gift it was made from}. */
    private final Map<String, List<String[]>> tailored = new HashMap<>();
    private int nextTailoredId = 9001;
    /** Tailored gifts each member received, by gift id: {id, name, url, count, price}. */
    private final Map<String, Map<String, String[]>> receivedTailored = new HashMap<>();
    /** Whom each member greeted. */
    private final Map<String, Set<String>> greeted = new HashMap<>();
    /** What a greeting gift costs in coins (earned by the greeted member as points). */
    private long greetingPrice;

    private HomeActEndpoints(Store store, String host) {
        this.store = store;
        this.host = host;
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store, String host) {
        HomeActEndpoints act = new HomeActEndpoints(store, host);
        current = act;
        // POST /friend/recommend_girl_to_boy.php: the members of the other sex near the caller, as MomoUserBean reads them: data [{userid, nickname, gender, age, headpho, smallheadpho, area, memotext, is_say_hello_gift 1 when the caller greeted them}]; errno 1 when there is nobody.
        endpoints.put("/friend/recommend_girl_to_boy.php", act::nearby);
        // POST /gift/say_hello.php (to_user_id, mode): the caller greets the member with a gift costing greetingPrice coins (the member earns them as points): data {say_msg, gift_url, gift_id, gift_name}; errno 1 for a member already greeted, 2 for an unknown one, ERR_QUICK_PAY with data.quick_pay (the quick-pay page) when the coins are short.
        endpoints.put("/gift/say_hello.php", act::sayHello);
        // POST /friend/get_randsend_users.php: up to RAND_PAGE members of the other sex, in random order, and the greeting phrases: {willmsg, willmsg_list, data [{userid, nickname, smallheadpho}]}.
        endpoints.put("/friend/get_randsend_users.php", act::randomMembers);
        // POST /gift/add_custom_gift.php (mode, name, price, giftid; optional multipart attachment): mode "system" makes a tailored gift from the gift giftid of the catalogue; mode "custom" with an empty giftid makes one from the attached picture, with the id of one of the caller's tailored gifts changes it; errno 1 for an empty name, a price that is no positive number, a missing picture or an unknown tailored gift.
        endpoints.put("/gift/add_custom_gift.php", act::addTailored);
        // POST /gift/delete_custom_gift.php (ids "3,7"): deletes those of the caller's tailored gifts; errno 1 when none of them is his.
        endpoints.put("/gift/delete_custom_gift.php", act::deleteTailored);
        // POST /gift/get_gifts_list_bymode.php: mode "custom" answers the caller's tailored gifts (data.gifts {TAILORED: [...]}, data.custom TAILORED, data.money); mode "message" the catalogue (HomeEndpoints) with the caller's tailored gifts added as the category EXCLUSIVE; other modes the catalogue.
        BackendServer.Endpoint catalogue = endpoints.get("/gift/get_gifts_list_bymode.php");
        endpoints.put("/gift/get_gifts_list_bymode.php", r -> act.giftList(r, catalogue));
        // POST /gift/send_gift.php (userid, giftid, count): a gift id of one of the caller's tailored gifts sends it: he pays price*count coins, the receiver earns as many points and keeps the gifts; data.money is the new balance; errno HomeEndpoints.ERR_NO_MONEY when the balance is short, 2 for an unknown member; any other gift id goes to the catalogue's sending (HomeEndpoints).
        BackendServer.Endpoint sending = endpoints.get("/gift/send_gift.php");
        endpoints.put("/gift/send_gift.php", r -> act.sendTailored(r, sending));
        // POST /gift/get_gift_byuser.php (userid, type, pagenum from 0): type "custom" answers the tailored gifts the member received ([{id, name, url, num, price, mark}], 20 a page); other types the catalogue's gifts (HomeEndpoints).
        BackendServer.Endpoint receivedGifts = endpoints.get("/gift/get_gift_byuser.php");
        endpoints.put("/gift/get_gift_byuser.php", r -> act.receivedTailored(r, receivedGifts));
    }

    /** The endpoints of the running server (after BackendServer.startForTests()). */
    public static HomeActEndpoints current() {
        return current;
    }

    /** Sets what a greeting gift costs. */
    public synchronized void setGreetingPrice(long coins) {
        greetingPrice = coins;
    }

    /** Whether one member greeted another. */
    public synchronized boolean greeted(String userid, String other) {
        Set<String> set = greeted.get(userid);
        return set != null && set.contains(other);
    }

    /** A member's tailored gifts, oldest first, each {id, name, price, url, gift it was made from}. */
    public synchronized List<String[]> tailoredOf(String userid) {
        List<String[]> list = tailored.get(userid);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // ---------------------------------------------------------------- endpoints

    /** Members (not visitors, not the service account) whose sex differs from the caller's. */
    private List<Store.User> otherSex(Store.User self) {
        List<Store.User> found = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (u != self && u != store.serviceUser && !u.visitor && !u.sex.isEmpty() && !u.sex.equals(self.sex)) {
                    found.add(u);
                }
            }
        }
        return found;
    }

    private JsonObject nearby(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonArray data = new JsonArray();
        for (Store.User u : otherSex(self)) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", u.userid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("gender", u.sex);
            o.addProperty("age", "");
            o.addProperty("headpho", u.headpho);
            o.addProperty("smallheadpho", u.smallheadpho.isEmpty() ? u.headpho : u.smallheadpho);
            o.addProperty("area", u.location);
            o.addProperty("memotext", u.memotext);
            o.addProperty("is_say_hello_gift", greeted(self.userid, u.userid) ? 1 : 0);
            data.add(o);
        }
        if (data.size() == 0) return fail(1, "附近暂时没有人");
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject sayHello(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User to = store.find(r.get("to_user_id"));
        if (to == null || to.visitor || to == self) return fail(2, "用户不存在");
        if (greeted(self.userid, to.userid)) return fail(1, "今天已经搭讪过了");
        long price;
        synchronized (this) {
            price = greetingPrice;
        }
        String sayMsg;
        synchronized (store) {
            if (self.coins < price) {
                JsonObject answer = fail(ERR_QUICK_PAY, "余额不足，请充值");
                JsonObject data = new JsonObject();
                data.addProperty("quick_pay", "https://" + host + "/pay/quick_pay.php?userid=" + self.userid + "&price=" + price);
                answer.add("data", data);
                return answer;
            }
            self.coins -= price;
            to.points += price;
            sayMsg = store.hiMessages.isEmpty() ? "" : store.hiMessages.get(0);
        }
        synchronized (this) {
            Set<String> set = greeted.get(self.userid);
            if (set == null) {
                set = new HashSet<>();
                greeted.put(self.userid, set);
            }
            set.add(to.userid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("say_msg", sayMsg);
        data.addProperty("gift_url", "");
        data.addProperty("gift_id", "hello");
        data.addProperty("gift_name", "搭讪礼物");
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject randomMembers(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        List<Store.User> members = otherSex(self);
        Collections.shuffle(members);
        JsonArray data = new JsonArray();
        for (Store.User u : members.subList(0, Math.min(RAND_PAGE, members.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", u.userid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("smallheadpho", u.smallheadpho.isEmpty() ? u.headpho : u.smallheadpho);
            data.add(o);
        }
        JsonArray phrases = new JsonArray();
        synchronized (store) {
            for (String s : store.hiMessages) phrases.add(s);
        }
        JsonObject answer = ok("");
        answer.addProperty("willmsg", phrases.size() == 0 ? "" : phrases.get(0).getAsString());
        answer.add("willmsg_list", phrases);
        answer.add("data", data);
        return answer;
    }

    private JsonObject addTailored(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String name = r.get("name").trim();
        if (name.isEmpty()) return fail(1, "请输入礼物名称");
        long price;
        try {
            price = Long.parseLong(r.get("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) return fail(1, "请选择礼物价格");
        String url = null;
        byte[] picture = r.files.get("attachment");
        if (picture != null) {
            String key = "gift/" + self.userid + "/" + store.token(12) + ".png";
            store.putFile(key, picture);
            url = "https://" + host + BackendServer.FILES_PATH + key;
        }
        String giftid = r.get("giftid");
        synchronized (this) {
            List<String[]> mine = tailored.get(self.userid);
            if (mine == null) {
                mine = new ArrayList<>();
                tailored.put(self.userid, mine);
            }
            if ("custom".equals(r.get("mode")) && !giftid.isEmpty()) {
                for (String[] g : mine) {
                    if (g[0].equals(giftid)) {
                        g[1] = name;
                        g[2] = String.valueOf(price);
                        if (url != null) g[3] = url;
                        return ok("礼物已修改");
                    }
                }
                return fail(1, "礼物不存在");
            }
            if ("system".equals(r.get("mode"))) {
                if (giftid.isEmpty()) return fail(1, "请选择礼物");
                mine.add(new String[]{String.valueOf(nextTailoredId++), name, String.valueOf(price), "", giftid});
            } else {
                if (url == null) return fail(1, "请上传礼物图片");
                mine.add(new String[]{String.valueOf(nextTailoredId++), name, String.valueOf(price), url, ""});
            }
        }
        return ok("定制成功");
    }

    private JsonObject deleteTailored(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Set<String> ids = new HashSet<>(java.util.Arrays.asList(r.get("ids").split(",")));
        boolean removed;
        synchronized (this) {
            List<String[]> mine = tailored.get(self.userid);
            removed = mine != null && mine.removeIf(g -> ids.contains(g[0]));
        }
        return removed ? ok("删除成功") : fail(1, "请选择要删除的礼物");
    }

    private JsonObject giftList(BackendServer.Request r, BackendServer.Endpoint catalogue) {
        String mode = r.get("mode");
        if (!"custom".equals(mode) && !"message".equals(mode)) return catalogue.answer(r);
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonArray mine = new JsonArray();
        for (String[] g : tailoredOf(self.userid)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g[0]);
            o.addProperty("name", g[1]);
            o.addProperty("price", g[2]);
            o.addProperty("url", g[3]);
            o.addProperty("mark", "");
            o.addProperty("hint", "");
            o.addProperty("defaultnum", "1");
            mine.add(o);
        }
        if ("message".equals(mode)) {
            JsonObject answer = catalogue.answer(r);
            if (answer.has("data")) answer.getAsJsonObject("data").getAsJsonObject("gifts").add(EXCLUSIVE, mine);
            return answer;
        }
        JsonObject gifts = new JsonObject();
        gifts.add(TAILORED, mine);
        JsonObject data = new JsonObject();
        synchronized (store) {
            data.addProperty("money", String.valueOf(self.coins));
        }
        data.addProperty("custom", TAILORED);
        data.add("gifts", gifts);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject sendTailored(BackendServer.Request r, BackendServer.Endpoint sending) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String[] gift = null;
        for (String[] g : tailoredOf(self.userid)) {
            if (g[0].equals(r.get("giftid"))) gift = g;
        }
        if (gift == null) return sending.answer(r);
        Store.User to = store.find(r.get("userid"));
        if (to == null || to.visitor) return fail(2, "用户不存在");
        long count;
        try {
            count = Long.parseLong(r.get("count"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count <= 0) return fail(1, "数量错误");
        long cost = Long.parseLong(gift[2]) * count;
        JsonObject data = new JsonObject();
        synchronized (store) {
            if (self.coins < cost) return fail(HomeEndpoints.ERR_NO_MONEY, "余额不足，请充值");
            self.coins -= cost;
            to.points += cost;
            data.addProperty("money", String.valueOf(self.coins));
        }
        synchronized (this) {
            Map<String, String[]> got = receivedTailored.get(to.userid);
            if (got == null) {
                got = new java.util.LinkedHashMap<>();
                receivedTailored.put(to.userid, got);
            }
            String[] had = got.get(gift[0]);
            long before = had == null ? 0 : Long.parseLong(had[3]);
            got.put(gift[0], new String[]{gift[0], gift[1], gift[3], String.valueOf(before + count), gift[2]});
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject receivedTailored(BackendServer.Request r, BackendServer.Endpoint receivedGifts) {
        if (!"custom".equals(r.get("type"))) return receivedGifts.answer(r);
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User u = store.find(r.get("userid"));
        if (u == null || u.visitor) return fail(2, "用户不存在");
        int page;
        try {
            page = Math.max(0, Integer.parseInt(r.get("pagenum")));
        } catch (NumberFormatException e) {
            page = 0;
        }
        List<String[]> got;
        synchronized (this) {
            Map<String, String[]> map = receivedTailored.get(u.userid);
            got = map == null ? new ArrayList<>() : new ArrayList<>(map.values());
        }
        JsonArray data = new JsonArray();
        for (int i = page * 20; i < Math.min(got.size(), (page + 1) * 20); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", got.get(i)[0]);
            o.addProperty("name", got.get(i)[1]);
            o.addProperty("url", got.get(i)[2]);
            o.addProperty("num", got.get(i)[3]);
            o.addProperty("price", got.get(i)[4]);
            o.addProperty("mark", "");
            data.add(o);
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        answer.addProperty("lasttime", "0");
        return answer;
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
