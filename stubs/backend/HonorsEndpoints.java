package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's endpoints for honours and the harem: the seven harem ranks a member
 * confers on another by sending all of a rank's gifts (the gift shop's send_gift.php, whose
 * successful sends this class records), a man's harem (each member at the highest rank he lit
 * for her) and his cold palace, his medals, and the members recommended to light one's medals.
 */
public class HonorsEndpoints {

    /** The app's harem ranks, highest first (ManHonorsActivity's names and pictures follow this order). */
    static final String[] RANKS = {"皇后", "贵妃", "妃", "嫔", "贵人", "常在", "答应"};
    /** The in-app link a man's harem medal opens. */
    static final String HAREM_LINK = "in://harem";

    private static HonorsEndpoints current;
    private final Store store;
    /** The gifts that confer each rank: {id, name, price}. */
    private final List<List<String[]>> rankGifts = new ArrayList<>();
    /** Successful sends: {from, to, gift id, count}. */
    private final List<String[]> sent = new ArrayList<>();
    /** Each member's cold palace: the ids sent there. */
    private final Map<String, Set<String>> cold = new HashMap<>();
    /** The members whose content limitation is lifted (profiles and chats show them calls, profiles the harem button). */
    private final Set<String> unlimited = new LinkedHashSet<>();

    private HonorsEndpoints(Store store) {
        this.store = store;
        for (int i = 0; i < RANKS.length; i++) rankGifts.add(new ArrayList<>());
    }

    /** Registers after HomeEndpoints: it wraps the gift sending and the profile that one registers. */
    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store) {
        HonorsEndpoints honors = new HonorsEndpoints(store);
        current = honors;
        // POST /gift/send_gift.php: HomeEndpoints' answer; a successful send is also recorded (from, to, gift, count) for the ranks it confers.
        BackendServer.Endpoint send = endpoints.get("/gift/send_gift.php");
        endpoints.put("/gift/send_gift.php", r -> honors.recordSend(r, send.answer(r)));
        // POST /user/get_user_info.php: HomeEndpoints' profile, with bottom_icon [{txt, icon}] (entry 0 the harem button) when it gives none, contentLimitation false for a viewer whose limitation was lifted, and a man's new_medal: his harem, one entry a member (illume_medal_id her id, medal_name her rank, img her picture).
        BackendServer.Endpoint info = endpoints.get("/user/get_user_info.php");
        endpoints.put("/user/get_user_info.php", r -> honors.profileExtras(r, info.answer(r)));
        // POST /gift/get_gifts_list_bymode.php: HomeEndpoints' gift list, with contentLimitation false for a viewer whose limitation was lifted (the chat shows its call keys by it).
        BackendServer.Endpoint gifts = endpoints.get("/gift/get_gifts_list_bymode.php");
        endpoints.put("/gift/get_gifts_list_bymode.php", r -> honors.lifted(r, gifts.answer(r)));
        // POST /user/medal.php: the pick-a-concubine screen: data {userList [{userid, nickname, headpho, gender, age, intimacy}] the members of the other sex, medalMenu [{name, list [rank medal]}]}.
        endpoints.put("/user/medal.php", honors::concubines);
        // POST /user/get_medal_detail.php (user_id, medal_id "rankN"): one rank medal as the caller has lit it for the user: data {medal [{list [{illume_medal_id, name, img, status, medal_tips, btn_name, gift [{id, name, price, number, url, img_url_to_yes, status}], share_info}]}]}; 2 for an unknown medal or user.
        endpoints.put("/user/get_medal_detail.php", honors::medalDetail);
        // POST /user/get_medal_to_boy.php (user_id): the user's harem: data {medal [{medal_name, userList [{user_id, nickname, img, medal_name}]}]}, one entry a rank, highest first; members in the cold palace left out.
        endpoints.put("/user/get_medal_to_boy.php", honors::harem);
        // POST /user/cold_palace_list.php: the caller's harem and cold palace: data {harem [{userid, nickname, headpho}], cold_palace_list [same]}.
        endpoints.put("/user/cold_palace_list.php", honors::coldPalaceList);
        // POST /user/set_cold_palace.php (user_id): sends a member of the caller's harem to the cold palace; 1 when she is not in it.
        endpoints.put("/user/set_cold_palace.php", honors::sendToColdPalace);
        // POST /user/get_boy_medal.php (user_id): the ranks the user has conferred, as medals: data {user_info {user_id, nickname, have_total_num}, medal [{name, have_total, medal_total, list [{name, img, url in://harem}]}]}.
        endpoints.put("/user/get_boy_medal.php", honors::boyMedals);
        // POST /gstx/recommend_user.php: members of the caller's other sex, those who sent the caller most gifts first: data {userList [{user_id, nickname, headpho}]}.
        endpoints.put("/gstx/recommend_user.php", honors::recommend);
    }

    /** The endpoints of the running server (after BackendServer.startForTests()). */
    public static HonorsEndpoints current() {
        return current;
    }

    /** Makes a catalogue gift (HomeEndpoints' category "册封") one of those that confer a rank (0 the highest). */
    public synchronized void addRankGift(int rank, String id, String name, long price) {
        HomeEndpoints.current().addGift("册封", id, name, price);
        rankGifts.get(rank).add(new String[]{id, name, String.valueOf(price)});
    }

    /** Lifts a member's content limitation: the profiles and chats he views offer calls, the profiles the harem button. */
    public synchronized void liftContentLimitation(String userid) {
        unlimited.add(userid);
    }

    /** The rank (0 the highest) a member holds in another's harem, -1 when none or in the cold palace. */
    public synchronized int rankOf(String man, String member) {
        if (cold.getOrDefault(man, new LinkedHashSet<>()).contains(member)) return -1;
        return litRank(man, member);
    }

    // ---------------------------------------------------------------- rules

    private synchronized long sentCount(String from, String to, String giftId) {
        long n = 0;
        for (String[] s : sent) {
            if (s[0].equals(from) && s[1].equals(to) && s[2].equals(giftId)) n += Long.parseLong(s[3]);
        }
        return n;
    }

    /** Whether every gift of a rank (which has some) went from one member to the other. */
    private synchronized boolean lit(String from, String to, int rank) {
        if (rankGifts.get(rank).isEmpty()) return false;
        for (String[] g : rankGifts.get(rank)) {
            if (sentCount(from, to, g[0]) < 1) return false;
        }
        return true;
    }

    private synchronized int litRank(String from, String to) {
        for (int i = 0; i < RANKS.length; i++) {
            if (lit(from, to, i)) return i;
        }
        return -1;
    }

    /** The members a man has lit a rank for, in the order they joined, with or without the cold palace. */
    private List<Store.User> haremOf(String man, boolean coldOnes) {
        List<Store.User> list = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                synchronized (this) {
                    if (u.visitor || litRank(man, u.userid) < 0) continue;
                    if (cold.getOrDefault(man, new LinkedHashSet<>()).contains(u.userid) == coldOnes) list.add(u);
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject recordSend(BackendServer.Request r, JsonObject answer) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self != null && answer.get("errno").getAsInt() == 0) {
            synchronized (this) {
                sent.add(new String[]{self.userid, r.get("userid"), r.get("giftid"), r.get("count")});
            }
        }
        return answer;
    }

    private JsonObject profileExtras(BackendServer.Request r, JsonObject answer) {
        JsonObject data = answer.getAsJsonObject("data");
        if (data == null) return answer;
        if (!data.has("bottom_icon")) {
            JsonObject button = new JsonObject();
            button.addProperty("txt", "册封");
            button.addProperty("icon", "");
            JsonArray icons = new JsonArray();
            icons.add(button);
            data.add("bottom_icon", icons);
        }
        return lifted(r, answer);
    }

    /** The answer's data with contentLimitation false when the viewer's limitation was lifted. */
    private JsonObject lifted(BackendServer.Request r, JsonObject answer) {
        JsonObject data = answer.getAsJsonObject("data");
        Store.User viewer = store.authenticate(r.userId, r.password);
        synchronized (this) {
            if (data != null && viewer != null && unlimited.contains(viewer.userid)) data.addProperty("contentLimitation", false);
        }
        if (!"1".equals(text(data, "sex"))) return answer;
        JsonArray harem = new JsonArray();
        for (Store.User u : haremOf(text(data, "userid"), false)) {
            JsonObject medal = new JsonObject();
            medal.addProperty("illume_medal_id", u.userid);
            medal.addProperty("medal_name", RANKS[litRank(text(data, "userid"), u.userid)]);
            medal.addProperty("img", u.headpho);
            medal.addProperty("category_id", "harem");
            harem.add(medal);
        }
        data.add("new_medal", harem);
        return answer;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** A rank medal as a sender has lit it for a receiver (both null: nobody's). */
    private synchronized JsonObject rankMedal(int rank, String from, String to) {
        boolean lit = from != null && lit(from, to, rank);
        JsonArray gifts = new JsonArray();
        for (String[] g : rankGifts.get(rank)) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", g[0]);
            gift.addProperty("name", g[1]);
            gift.addProperty("price", g[2]);
            gift.addProperty("number", "1");
            gift.addProperty("url", "");
            gift.addProperty("img_url_to_yes", "");
            gift.addProperty("status", from != null && sentCount(from, to, g[0]) >= 1 ? "1" : "0");
            gifts.add(gift);
        }
        JsonObject share = new JsonObject();
        share.addProperty("title", RANKS[rank]);
        share.addProperty("body", "册封" + RANKS[rank]);
        share.addProperty("url", "");
        share.addProperty("imgurl", "");
        JsonObject medal = new JsonObject();
        medal.addProperty("illume_medal_id", "rank" + rank);
        medal.addProperty("name", RANKS[rank]);
        medal.addProperty("img", "");
        medal.addProperty("status", lit ? "1" : "0");
        medal.addProperty("is_mark", "0");
        medal.addProperty("mark_img", "");
        medal.addProperty("medal_tips", "送出全部礼物即可册封为" + RANKS[rank]);
        medal.addProperty("btn_name", lit ? "已册封" : "册封");
        medal.add("gift", gifts);
        medal.add("share_info", share);
        return medal;
    }

    private JsonObject concubines(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonArray users = new JsonArray();
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (u.visitor || u.sex.isEmpty() || u.sex.equals(self.sex)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userid", u.userid);
                o.addProperty("nickname", u.nickname);
                o.addProperty("headpho", u.headpho);
                o.addProperty("gender", u.sex);
                o.addProperty("age", "");
                o.addProperty("intimacy", "");
                users.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < RANKS.length; i++) list.add(rankMedal(i, null, null));
        JsonObject menu = new JsonObject();
        menu.addProperty("name", "后宫");
        menu.add("list", list);
        JsonArray menus = new JsonArray();
        menus.add(menu);
        JsonObject data = new JsonObject();
        data.add("userList", users);
        data.add("medalMenu", menus);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject medalDetail(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User u = store.find(r.get("user_id"));
        if (u == null || u.visitor) return fail(2, "用户不存在");
        int rank = -1;
        for (int i = 0; i < RANKS.length; i++) {
            if (("rank" + i).equals(r.get("medal_id"))) rank = i;
        }
        if (rank < 0) return fail(2, "勋章不存在");
        JsonArray list = new JsonArray();
        list.add(rankMedal(rank, self.userid, u.userid));
        JsonObject group = new JsonObject();
        group.addProperty("name", "后宫");
        group.add("list", list);
        JsonArray medal = new JsonArray();
        medal.add(group);
        JsonObject data = new JsonObject();
        data.add("medal", medal);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject harem(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User man = store.find(r.get("user_id"));
        if (man == null || man.visitor) return fail(2, "用户不存在");
        List<Store.User> members = haremOf(man.userid, false);
        JsonArray ranks = new JsonArray();
        for (int i = 0; i < RANKS.length; i++) {
            JsonArray users = new JsonArray();
            for (Store.User u : members) {
                if (litRank(man.userid, u.userid) != i) continue;
                JsonObject o = new JsonObject();
                synchronized (store) {
                    o.addProperty("user_id", u.userid);
                    o.addProperty("nickname", u.nickname);
                    o.addProperty("img", u.headpho);
                }
                o.addProperty("medal_name", RANKS[i]);
                users.add(o);
            }
            JsonObject rank = new JsonObject();
            rank.addProperty("medal_name", RANKS[i]);
            rank.add("userList", users);
            ranks.add(rank);
        }
        JsonObject data = new JsonObject();
        data.add("medal", ranks);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonArray members(List<Store.User> users) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (Store.User u : users) {
                JsonObject o = new JsonObject();
                o.addProperty("userid", u.userid);
                o.addProperty("nickname", u.nickname);
                o.addProperty("headpho", u.headpho);
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject coldPalaceList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonObject data = new JsonObject();
        data.add("harem", members(haremOf(self.userid, false)));
        data.add("cold_palace_list", members(haremOf(self.userid, true)));
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject sendToColdPalace(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String member = r.get("user_id");
        synchronized (this) {
            if (rankOf(self.userid, member) < 0) return fail(1, "TA不在你的后宫");
            cold.computeIfAbsent(self.userid, k -> new LinkedHashSet<>()).add(member);
        }
        return ok("已打入冷宫");
    }

    private JsonObject boyMedals(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User man = store.find(r.get("user_id"));
        if (man == null || man.visitor) return fail(2, "用户不存在");
        boolean[] held = new boolean[RANKS.length];
        for (Store.User u : haremOf(man.userid, false)) held[litRank(man.userid, u.userid)] = true;
        JsonArray list = new JsonArray();
        for (int i = 0; i < RANKS.length; i++) {
            if (!held[i]) continue;
            JsonObject medal = new JsonObject();
            medal.addProperty("name", RANKS[i]);
            medal.addProperty("img", "");
            medal.addProperty("url", HAREM_LINK);
            list.add(medal);
        }
        JsonObject section = new JsonObject();
        section.addProperty("name", "后宫");
        section.addProperty("have_total", String.valueOf(list.size()));
        section.addProperty("medal_total", String.valueOf(RANKS.length));
        section.add("list", list);
        JsonArray medals = new JsonArray();
        medals.add(section);
        JsonObject info = new JsonObject();
        info.addProperty("user_id", man.userid);
        synchronized (store) {
            info.addProperty("nickname", man.nickname);
        }
        info.addProperty("have_total_num", String.valueOf(list.size()));
        JsonObject data = new JsonObject();
        data.add("user_info", info);
        data.add("medal", medals);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject recommend(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        List<Store.User> others = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (!u.visitor && !u.sex.isEmpty() && !u.sex.equals(self.sex)) others.add(u);
            }
        }
        Map<String, Long> given = new HashMap<>();
        synchronized (this) {
            for (String[] s : sent) {
                if (s[1].equals(self.userid)) given.merge(s[0], Long.parseLong(s[3]), Long::sum);
            }
        }
        others.sort((a, b) -> Long.compare(given.getOrDefault(b.userid, 0L), given.getOrDefault(a.userid, 0L)));
        JsonArray users = new JsonArray();
        synchronized (store) {
            for (Store.User u : others) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", u.userid);
                o.addProperty("nickname", u.nickname);
                o.addProperty("headpho", u.headpho);
                users.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("userList", users);
        JsonObject answer = ok("");
        answer.add("data", data);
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
