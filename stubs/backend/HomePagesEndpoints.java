package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the messages tab's own pages and the love rank: the
 * evaluations others made of the caller's trends (HomeFragEndpoints keeps them, PersonalEndpoints
 * the trends) and the rank of givers and receivers of gifts ({@link Store#giftsSent}).
 */
public class HomePagesEndpoints {

    /** Rows per page. */
    static final int PAGE_SIZE = 20;
    static final long DAY_S = 24 * 60 * 60L;

    private final Store store;

    private HomePagesEndpoints(Store store) {
        this.store = store;
    }

    /** Registered after the other parts' endpoints: the rank list and the system parameters are theirs, extended here. */
    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store) {
        HomePagesEndpoints pages = new HomePagesEndpoints(store);
        // POST /trends/get_evaluation_list.php (session; page from 0): the evaluations of the caller's trends by others, newest trend first, PAGE_SIZE a page; data [{userid, nickname, headpho, content "赞了你的动态" or "踩了你的动态" with the trend's title, image_url the trend's first picture, lastmodify when it was made, "yyyy-MM-dd HH:mm"}].
        endpoints.put("/trends/get_evaluation_list.php", pages::evaluationList);
        // POST /friend/get_ranking_list.php with datatype "love" (session; timetype "day", "week", "month" the last 1, 7, 30 days, else all time; pagenum from 0): pairs of giver and receiver by the coins the giver spent on the receiver's gifts, highest first, PAGE_SIZE a page; data [{userid, nickname, headpho, from_userid, from_nickname, from_headpho, num}]. Other datatypes: HomeFragEndpoints.
        BackendServer.Endpoint ranks = endpoints.get("/friend/get_ranking_list.php");
        endpoints.put("/friend/get_ranking_list.php", r -> "love".equals(r.get("datatype")) ? pages.loveRank(r) : ranks.answer(r));
        // GET/POST /setting/get_sys_param.php: rankmenu gains the love rank {type "love", titlename "守护榜", summenu day, week, month}.
        BackendServer.Endpoint sysParam = endpoints.get("/setting/get_sys_param.php");
        endpoints.put("/setting/get_sys_param.php", r -> withLoveRank(sysParam.answer(r)));
    }

    private static JsonObject withLoveRank(JsonObject answer) {
        JsonElement menus = answer.get("rankmenu");
        if (menus == null || !menus.isJsonArray()) return answer;
        JsonObject love = new JsonObject();
        love.addProperty("type", "love");
        love.addProperty("titlename", "守护榜");
        JsonArray summenu = new JsonArray();
        for (String[] s : new String[][]{{"day", "日榜"}, {"week", "周榜"}, {"month", "月榜"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("type", s[0]);
            o.addProperty("name", s[1]);
            summenu.add(o);
        }
        love.add("summenu", summenu);
        menus.getAsJsonArray().add(love);
        return answer;
    }

    private static JsonObject answer(int errno, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        return o;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonObject evaluationList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return answer(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        List<Store.User> members;
        synchronized (store) {
            members = new ArrayList<>(store.users.values());
        }
        List<JsonObject> found = new ArrayList<>();
        // {trendid, userid, title, viewmode, price, dateline, isvideo, pictures}, oldest first
        for (String[] t : BackendServer.startForTests().personal().allTrends()) {
            if (!t[1].equals(self.userid)) continue;
            JsonArray pictures = com.google.gson.JsonParser.parseString(t[7]).getAsJsonArray();
            String picture = pictures.size() == 0 ? "" : pictures.get(0).getAsJsonObject().get("converurl").getAsString();
            for (Store.User u : members) {
                String cmd = HomeFragEndpoints.current().evaluationOf(t[0], u.userid);
                if (cmd == null || u == self) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userid", u.userid);
                o.addProperty("nickname", u.nickname);
                o.addProperty("headpho", u.smallheadpho.isEmpty() ? u.headpho : u.smallheadpho);
                o.addProperty("content", ("Y".equals(cmd) ? "赞了你的动态：" : "踩了你的动态：") + t[2]);
                o.addProperty("image_url", picture);
                o.addProperty("lastmodify", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                        .format(new java.util.Date(HomeFragEndpoints.current().evaluatedAt(t[0], u.userid) * 1000)));
                found.add(0, o);
            }
        }
        JsonArray data = new JsonArray();
        int from = Math.max(0, number(r.get("page"), 0)) * PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) data.add(found.get(i));
        JsonObject answer = answer(0, "");
        answer.add("data", data);
        return answer;
    }

    private JsonObject loveRank(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return answer(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String timetype = r.get("timetype");
        long days = "day".equals(timetype) ? 1 : "week".equals(timetype) ? 7 : "month".equals(timetype) ? 30 : 0;
        long since = days == 0 ? 0 : System.currentTimeMillis() / 1000 - days * DAY_S;
        Map<String, long[]> sums = new LinkedHashMap<>(); // "from/to" -> {coins}
        synchronized (store) {
            for (String[] g : store.giftsSent) { // {from, to, coins, time}
                if (Long.parseLong(g[3]) < since) continue;
                sums.computeIfAbsent(g[0] + "/" + g[1], k -> new long[1])[0] += Long.parseLong(g[2]);
            }
        }
        List<Map.Entry<String, long[]>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        JsonArray data = new JsonArray();
        int from = Math.max(0, number(r.get("pagenum"), 0)) * PAGE_SIZE;
        for (int i = from; i < Math.min(ranked.size(), from + PAGE_SIZE); i++) {
            String[] pair = ranked.get(i).getKey().split("/");
            Store.User giver = store.find(pair[0]);
            Store.User receiver = store.find(pair[1]);
            if (giver == null || receiver == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userid", receiver.userid);
            o.addProperty("nickname", receiver.nickname);
            o.addProperty("headpho", receiver.headpho);
            o.addProperty("from_userid", giver.userid);
            o.addProperty("from_nickname", giver.nickname);
            o.addProperty("from_headpho", giver.headpho);
            o.addProperty("num", ranked.get(i).getValue()[0]);
            data.add(o);
        }
        JsonObject answer = answer(0, "");
        answer.add("data", data);
        return answer;
    }
}
