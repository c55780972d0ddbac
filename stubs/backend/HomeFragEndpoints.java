package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the home tab pages: the user lists of the home tab and the
 * rankings, computed from the members {@link Store} holds.
 */
public class HomeFragEndpoints {

    /** Users per list page. */
    static final int PAGE_SIZE = 20;

    private static HomeFragEndpoints current;

    private final Store store;
    /** The server's "127.0.0.1:port", for the menu pictures' addresses. */
    private final String host;
    /** Reports of users' pictures and trends, each {reporter, userid, type, dataid, content}. */
    private final List<String[]> dataReports = new ArrayList<>();

    /** Memo names a member gave others: "caller/userid" -> memo name. */
    private final Map<String, String> memos = new java.util.HashMap<>();

    /** Likes ("Y") and dislikes ("N") of trends: trendid -> userid -> cmd. */
    private final Map<String, Map<String, String>> evaluations = new java.util.HashMap<>();

    /** When each evaluation was made (seconds): "trendid/userid" -> time. */
    private final Map<String, Long> evaluatedAt = new java.util.HashMap<>();

    private HomeFragEndpoints(Store store, String host) {
        this.store = store;
        this.host = host;
    }

    /** The endpoints of the running server (after BackendServer.startForTests()). */
    public static HomeFragEndpoints current() {
        return current;
    }

    /** The reports filed against a user's picture or trend, each {reporter, type, content}. */
    public synchronized List<String[]> reportsOfData(String dataid) {
        List<String[]> found = new ArrayList<>();
        for (String[] report : dataReports) {
            if (report[3].equals(dataid)) found.add(new String[]{report[0], report[2], report[4]});
        }
        return found;
    }

    /** A member's evaluation of a trend ("Y" liked, "N" disliked), or null. */
    public synchronized String evaluationOf(String trendid, String userid) {
        Map<String, String> of = evaluations.get(trendid);
        return of == null ? null : of.get(userid);
    }

    /** When a member evaluated a trend (seconds), or 0. */
    public synchronized long evaluatedAt(String trendid, String userid) {
        return evaluatedAt.getOrDefault(trendid + "/" + userid, 0L);
    }

    /** The memo name a member gave another member, or null. */
    public synchronized String memoOf(String userid, String other) {
        return memos.get(userid + "/" + other);
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store, String host) {
        HomeFragEndpoints pages = new HomeFragEndpoints(store, host);
        current = pages;
        // POST /friend/accusation_data.php (session; userid, type "1" picture or "2" trend, dataid, content the reason): keeps the report; errno 1 without a reason or data id, 2 for an unknown user.
        endpoints.put("/friend/accusation_data.php", pages::reportData);
        // POST /friend/get_user_list.php (session; tab, page from 1, lasttime, latitude, longitude): members other than the caller, of the other sex when the caller's is known (tab "follow": the members the caller follows, HomeEndpoints' follows); tab "new" newest first, any other tab in joining order; PAGE_SIZE a page; data [{userid, nickname, age, headpho, midleheadpho, smallheadpho, gender, memotext, videoprice, soundprice, memosound (no voice signature: empty), show_content {type "text", text}}], ad_banner [], home_top_menu (the home tab's top grid: BackendServer.MENUS), page.
        endpoints.put("/friend/get_user_list.php", pages::userList);
        // POST /friend/get_ranking_list.php (session; datatype "nvshen" or "fuhao", timetype, pagenum from 0): women by the points they earned ("nvshen") or men by their coins ("fuhao"), highest first, PAGE_SIZE a page; data [{userid, nickname, headpho, memotext, num}]; errno 1 for another datatype.
        endpoints.put("/friend/get_ranking_list.php", pages::rankList);
        // POST /friend/set_user_memo_name.php (session; userid, memoname): keeps the caller's memo name for the user, an empty one drops it; data {nickname: the memo name, or the user's own nickname without one}; errno 2 for an unknown user.
        endpoints.put("/friend/set_user_memo_name.php", pages::setMemoName);
        // POST /trends/get_trends_list.php (session; type "new" newest first, "recomm" most liked first, "follow" the trends of the members the caller follows; page from 1): the trends members published (PersonalEndpoints), TRENDS_PAGE a page; data [TrendsModel fields: trendid, userid, nickname, smallheadpho, title, pictures, evaluationok/evaluationno counts, is_up/is_down the caller's, isfollow], ad_banner [], recomm_user [], is_get_recomm_user false.
        endpoints.put("/trends/get_trends_list.php", pages::trendsList);
        // POST /trends/evaluation_trend.php (session; trendid, cmd "Y" like or "N" dislike): keeps the caller's evaluation of the trend; errno 1 for an unknown trend or another cmd, 2 when the caller evaluated it already.
        endpoints.put("/trends/evaluation_trend.php", pages::evaluateTrend);
    }

    /**
     * The menus of the home tab pages, added to the system parameters: the home tab's lists
     * (nearlist: recommended, new, online, followed), the trends hall (hallmenu), the rankings
     * (rankmenu: goddess and rich ranks by day, week and month) and the messages tab (messagemenu).
     */
    static void addMenus(JsonObject sysParam) {
        JsonArray nearlist = new JsonArray();
        String[][] lists = {{"recommend", "推荐"}, {"new", "新人"}, {"online", "在线"}, {"follow", "关注"}};
        for (String[] l : lists) {
            JsonObject o = new JsonObject();
            o.addProperty("key", l[0]);
            o.addProperty("title", l[1]);
            o.addProperty("list", "");
            nearlist.add(o);
        }
        sysParam.add("nearlist", nearlist);
        sysParam.add("hallmenu", menus(new String[][]{{"trends", "动态"}}, null));
        String[][] times = {{"day", "日榜"}, {"week", "周榜"}, {"month", "月榜"}};
        sysParam.add("rankmenu", menus(new String[][]{{"nvshen", "女神榜"}, {"fuhao", "富豪榜"}}, times));
        JsonArray messagemenu = menus(new String[][]{{"message", "消息"}}, null);
        // The friends list (FriendListActivity) reads its tabs from the second entry.
        messagemenu.addAll(menus(new String[][]{{"fried", "好友"}}, new String[][]{{"all", "聊友"}, {"follow", "关注"}, {"follower", "粉丝"}}));
        sysParam.add("messagemenu", messagemenu);
    }

    private static JsonArray menus(String[][] entries, String[][] sub) {
        JsonArray menus = new JsonArray();
        for (String[] e : entries) {
            JsonObject menu = new JsonObject();
            menu.addProperty("type", e[0]);
            menu.addProperty("titlename", e[1]);
            JsonArray summenu = new JsonArray();
            if (sub != null) {
                for (String[] s : sub) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", s[0]);
                    o.addProperty("name", s[1]);
                    summenu.add(o);
                }
            }
            menu.add("summenu", summenu);
            menus.add(menu);
        }
        return menus;
    }

    private static JsonObject fail(int errno, String content) {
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

    /** Members that a list may show to this caller. */
    private List<Store.User> others(Store.User self) {
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u.visitor || u == self || u == store.serviceUser) continue;
            found.add(u);
        }
        return found;
    }

    private static <T> List<T> page(List<T> all, int index) {
        return page(all, index, PAGE_SIZE);
    }

    private static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.min(all.size(), index * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonObject userList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        int pageNumber = Math.max(1, number(r.get("page"), 1));
        boolean followed = "follow".equals(r.get("tab"));
        List<Store.User> found = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : others(self)) {
                if (followed ? !HomeEndpoints.current().follows(self.userid, u.userid)
                        : !self.sex.isEmpty() && self.sex.equals(u.sex)) continue;
                found.add(u);
            }
        }
        if ("new".equals(r.get("tab"))) {
            Collections.reverse(found);
        }
        JsonArray data = new JsonArray();
        for (Store.User u : page(found, pageNumber - 1)) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", u.userid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("headpho", u.headpho);
            o.addProperty("midleheadpho", u.midleheadpho);
            o.addProperty("smallheadpho", u.smallheadpho);
            o.addProperty("gender", u.sex);
            o.addProperty("memotext", u.memotext);
            o.addProperty("videoprice", u.videoprice);
            o.addProperty("soundprice", u.soundprice);
            o.addProperty("memosound", "");
            JsonObject content = new JsonObject();
            content.addProperty("type", "text");
            content.addProperty("text", u.memotext);
            o.add("show_content", content);
            data.add(o);
        }
        JsonObject answer = fail(0, "");
        answer.add("data", data);
        answer.add("ad_banner", new JsonArray());
        answer.add("home_top_menu", BackendServer.menu(store, host, "home"));
        answer.addProperty("page", pageNumber);
        return answer;
    }

    private JsonObject reportData(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User other = store.find(r.get("userid"));
        if (other == null) return fail(2, "用户不存在");
        if (r.get("content").trim().isEmpty() || r.get("dataid").isEmpty()) return fail(1, "请选择举报原因");
        synchronized (this) {
            dataReports.add(new String[]{self.userid, other.userid, r.get("type"), r.get("dataid"), r.get("content")});
        }
        return fail(0, "举报成功");
    }

    private JsonObject setMemoName(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User other = store.find(r.get("userid"));
        if (other == null) return fail(2, "用户不存在");
        String memo = r.get("memoname").trim();
        synchronized (this) {
            if (memo.isEmpty()) memos.remove(self.userid + "/" + other.userid);
            else memos.put(self.userid + "/" + other.userid, memo);
        }
        JsonObject data = new JsonObject();
        data.addProperty("nickname", memo.isEmpty() ? other.nickname : memo);
        JsonObject answer = fail(0, "");
        answer.add("data", data);
        return answer;
    }

    private JsonObject rankList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        final String datatype = r.get("datatype");
        final String sex;
        if ("nvshen".equals(datatype)) {
            sex = "2";
        } else if ("fuhao".equals(datatype)) {
            sex = "1";
        } else {
            return fail(1, "没有这个排行榜");
        }
        List<Store.User> ranked = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (!u.visitor && u != store.serviceUser && sex.equals(u.sex)) ranked.add(u);
            }
        }
        Collections.sort(ranked, new Comparator<Store.User>() {
            @Override
            public int compare(Store.User a, Store.User b) {
                return Long.compare(score(b, datatype), score(a, datatype));
            }
        });
        JsonArray data = new JsonArray();
        for (Store.User u : page(ranked, Math.max(0, number(r.get("pagenum"), 0)))) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", u.userid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("headpho", u.headpho);
            o.addProperty("memotext", u.memotext);
            o.addProperty("num", score(u, datatype));
            data.add(o);
        }
        JsonObject answer = fail(0, "");
        answer.add("data", data);
        return answer;
    }

    private static long score(Store.User u, String datatype) {
        return "nvshen".equals(datatype) ? u.points : u.coins;
    }

    /** Trends per feed page. */
    static final int TRENDS_PAGE = 10;

    private static List<String[]> publishedTrends() {
        return BackendServer.startForTests().personal().allTrends();
    }

    private synchronized int evaluationCount(String trendid, String cmd) {
        int count = 0;
        Map<String, String> of = evaluations.get(trendid);
        if (of != null) for (String c : of.values()) if (c.equals(cmd)) count++;
        return count;
    }

    private JsonObject trendsList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String type = r.get("type");
        List<String[]> found = new ArrayList<>();
        for (String[] t : publishedTrends()) { // {trendid, userid, title, viewmode, price, dateline, isvideo, pictures}
            if ("follow".equals(type) && !HomeEndpoints.current().follows(self.userid, t[1])) continue;
            found.add(0, t);
        }
        if ("recomm".equals(type)) {
            Collections.sort(found, (a, b) -> Integer.compare(evaluationCount(b[0], "Y"), evaluationCount(a[0], "Y")));
        }
        JsonArray data = new JsonArray();
        for (String[] t : page(found, Math.max(1, number(r.get("page"), 1)) - 1, TRENDS_PAGE)) {
            Store.User owner = store.find(t[1]);
            if (owner == null) continue;
            String mine = evaluationOf(t[0], self.userid);
            JsonObject item = new JsonObject();
            item.addProperty("trendid", t[0]);
            item.addProperty("userid", owner.userid);
            item.addProperty("usernum", owner.usernum);
            item.addProperty("nickname", owner.nickname);
            item.addProperty("smallheadpho", owner.smallheadpho.isEmpty() ? owner.headpho : owner.smallheadpho);
            item.addProperty("gender", owner.sex);
            item.addProperty("title", t[2]);
            item.addProperty("viewmode", t[3]);
            item.addProperty("price", t[4]);
            item.addProperty("dateline", t[5]);
            item.addProperty("isvideo", t[6]);
            item.addProperty("islock", "N");
            item.addProperty("lockhint", "");
            item.addProperty("unlocktick", "0");
            item.addProperty("evaluationok", String.valueOf(evaluationCount(t[0], "Y")));
            item.addProperty("evaluationno", String.valueOf(evaluationCount(t[0], "N")));
            item.addProperty("is_up", "Y".equals(mine) ? "1" : "0");
            item.addProperty("is_down", "N".equals(mine) ? "1" : "0");
            item.addProperty("isfollow", HomeEndpoints.current().follows(self.userid, owner.userid) ? "Y" : "N");
            item.addProperty("status", "1");
            item.add("pictures", com.google.gson.JsonParser.parseString(t[7]));
            data.add(item);
        }
        JsonObject answer = fail(0, "");
        answer.add("data", data);
        answer.add("ad_banner", new JsonArray());
        answer.add("recomm_user", new JsonArray());
        answer.addProperty("is_get_recomm_user", false);
        return answer;
    }

    private JsonObject evaluateTrend(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String cmd = r.get("cmd");
        boolean known = false;
        for (String[] t : publishedTrends()) known |= t[0].equals(r.get("trendid"));
        if (!known) return fail(1, "动态不存在");
        if (!"Y".equals(cmd) && !"N".equals(cmd)) return fail(1, "参数错误");
        synchronized (this) {
            Map<String, String> of = evaluations.computeIfAbsent(r.get("trendid"), k -> new java.util.HashMap<>());
            if (of.containsKey(self.userid)) return fail(2, "已经评价过了");
            of.put(self.userid, cmd);
            evaluatedAt.put(r.get("trendid") + "/" + self.userid, System.currentTimeMillis() / 1000);
        }
        return fail(0, "Y".equals(cmd) ? "点赞成功" : "");
    }
}
