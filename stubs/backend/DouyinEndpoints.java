package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for short videos: publishing, the video feed, a user's own
 * videos, deleting, and greetings left on a video, answered from the videos and greetings this
 * class holds and the users {@link Store} holds.
 */
public class DouyinEndpoints {

    /** Videos per feed page. */
    static final int PAGE_SIZE = 10;
    /** The like gift of the feed: its id and its price in coins per like. */
    static final String LIKE_GIFT_ID = "xhn";
    static final int LIKE_PRICE = 1;

    /** One published short video. */
    static class Video {
        final String id;
        final String userid;
        final String content;
        final String imgUrl;
        final String videoUrl;
        /** Likes (praise gifts) received. */
        int praise;

        Video(String id, String userid, String content, String imgUrl, String videoUrl) {
            this.id = id;
            this.userid = userid;
            this.content = content;
            this.imgUrl = imgUrl;
            this.videoUrl = videoUrl;
        }
    }

    /** One greeting left on a video for its maker. */
    static class Hello {
        final String fromUserid;
        final String toUserid;
        final String videoId;
        final String content;
        final long time;

        Hello(String fromUserid, String toUserid, String videoId, String content, long time) {
            this.fromUserid = fromUserid;
            this.toUserid = toUserid;
            this.videoId = videoId;
            this.content = content;
            this.time = time;
        }
    }

    /** A golden house: a man's house of a woman, bought for a term, with its posts. */
    static class House {
        final String id;
        final String userid;
        final String toUserid;
        String desc = "";
        String boyName;
        String girlName;
        long expiresAt;
        boolean black;
        /** When the house was last put in the black house, as the list shows it. */
        String blackTime = "";
        final List<String[]> blogs = new ArrayList<>();

        House(String id, String userid, String toUserid) {
            this.id = id;
            this.userid = userid;
            this.toUserid = toUserid;
        }
    }

    /** The house terms on sale: id, name, days, price in coins. */
    static final String[][] HOUSE_PRICES = {{"1", "一周", "7", "70"}, {"2", "一月", "30", "300"}};

    private final List<House> houses = new ArrayList<>();

    /** The harem medals a man confers on a woman with a gift: gift id, medal, gift, price in coins. */
    static final String[][] MEDALS = {{"11", "贵人", "玫瑰", "10"}, {"12", "贵妃", "钻戒", "50"}};
    /** The medals conferred: "man/woman/gift id". */
    private final java.util.Set<String> conferred = new java.util.HashSet<>();

    /** The through train's pages: name, type. */
    static final String[][] TRAIN_MENUS = {{"推荐", "recommend"}, {"新人", "new"}};
    /** Users per through-train page. */
    static final int TRAIN_PAGE_SIZE = 6;
    /** The users holding a through-train pass (bought through the pay page). */
    private final java.util.Set<String> trainPasses = new java.util.HashSet<>();

    private static DouyinEndpoints current;

    /** The endpoints of the running server (for a test's checks). */
    public static DouyinEndpoints current() {
        return current;
    }

    private final Store store;
    /** Newest last. */
    private final List<Video> videos = new ArrayList<>();
    private final List<Hello> hellos = new ArrayList<>();
    private int nextId = 1;

    private DouyinEndpoints(Store store) {
        this.store = store;
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store) {
        DouyinEndpoints d = new DouyinEndpoints(store);
        current = d;
        // POST /short_video/add_short_video.php (content, upload_type, upload_list [{type, img_url, video_url, ...}]): one video of the caller per uploaded entry holding a video_url.
        endpoints.put("/short_video/add_short_video.php", d::add);
        // POST /short_video/video_list.php (type, user_id, page): the videos, newest first, of user_id when given; PAGE_SIZE a page; data [SVList.DataBean].
        endpoints.put("/short_video/video_list.php", d::feed);
        // POST /short_video/user_video_list.php (user_id, page): user_id's videos, newest first; data [SVMyList.DataBean].
        endpoints.put("/short_video/user_video_list.php", d::userVideos);
        // POST /short_video/del_short_video.php (id): deletes the caller's own video; errno 1 for another's or an unknown one.
        endpoints.put("/short_video/del_short_video.php", d::delete);
        // POST /short_video/say_hello.php (id, to_user_id, content): a greeting to the video's maker; errno 1 for an empty one or an unknown user.
        endpoints.put("/short_video/say_hello.php", d::sayHello);
        // POST /short_video/girl_hello_list.php: the greetings the caller received, newest first; data.list [{nickname, headpho, content, time, img_url}].
        endpoints.put("/short_video/girl_hello_list.php", d::helloList);
        // POST /short_video/evaluation_video.php (user_id, num, video_id, gift_id_xhn): num likes of a video, LIKE_PRICE coins each from the caller; errno 1 for an unknown video, a bad count or too few coins; data {money}.
        endpoints.put("/short_video/evaluation_video.php", d::like);
        // POST /gold_house/gold_house_list.php (page, page_recommend): the caller's houses (a man's, or a woman's where she lives) and, for a man, the women of no house of his as recommendations, 5 a page.
        endpoints.put("/gold_house/gold_house_list.php", d::houseList);
        // POST /gold_house/get_product.php: the house terms on sale (HOUSE_PRICES) in one category.
        endpoints.put("/gold_house/get_product.php", d::products);
        // POST /gold_house/buy_house.php (price_id, to_user_id): the caller buys a house of to_user_id (or extends it) for the term's coins; errno 1 for an unknown term or woman, 104 with too few coins.
        endpoints.put("/gold_house/buy_house.php", d::buyHouse);
        // POST /gold_house/get_house_info.php (house_id): past_time (days left, "0" when expired) and reward_gold.
        endpoints.put("/gold_house/get_house_info.php", d::houseInfo);
        // POST /gold_house/get_house_blog.php (house_id): the house's posts, newest first; created_time "yyyy-MM-dd HH:mm" as the page shows it.
        endpoints.put("/gold_house/get_house_blog.php", d::houseBlogs);
        // POST /gold_house/add_house_blog.php (house_id, content, blog_type, upload_list): a post by one of the house's two; errno 1 for an empty one or an expired house.
        endpoints.put("/gold_house/add_house_blog.php", d::addHouseBlog);
        // POST /gold_house/set_house.php (house_id, desc, boy_name, girl_name): the house's signature and names, by its man.
        endpoints.put("/gold_house/set_house.php", d::setHouse);
        // POST /gold_house/set_black_house.php (house_id): the man puts the house's woman into the black house, or takes her out.
        endpoints.put("/gold_house/set_black_house.php", d::toBlackHouse);
        // POST /gold_house/get_black_house.php: the caller's houses in the black house; black_time "yyyy-MM-dd HH:mm", when each was put there.
        endpoints.put("/gold_house/get_black_house.php", d::blackHouses);
        // POST /gstx/medal_list.php (to_user_id): the MEDALS with whether the caller has conferred each on her, and the price of those not yet conferred.
        endpoints.put("/gstx/medal_list.php", d::medalList);
        // POST /gstx/canonization.php (to_user_id, gift_id; "0" for all not yet conferred): the caller pays the gifts' coins and confers the medals; errno 1 for an unknown woman or medal or nothing left, 104 with quick_pay when the coins fall short.
        endpoints.put("/gstx/canonization.php", d::confer);
        // POST /through_train/get_car.php: errno 0 with data {url, ext, menu [{name, type}]} for a holder of a pass; errno 2 (no crystals) with data.url, the pay page (a path on this server), for anyone else.
        endpoints.put("/through_train/get_car.php", d::trainPermission);
        // POST /through_train/get_user_list.php (type, page): members of the other sex, newest first, TRAIN_PAGE_SIZE a page; data.list [{user_id, nickname, headpho, is_online, is_say_hello_gift}]; errno 2 without a pass.
        endpoints.put("/through_train/get_user_list.php", d::trainUsers);
    }

    /** Marks the user's through-train pass as bought (a payment made). */
    public synchronized void grantThroughTrain(String userid) {
        trainPasses.add(userid);
    }

    private synchronized JsonObject trainPermission(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonObject data = new JsonObject();
        data.addProperty("url", "/pay/through_train.php");
        JsonArray menus = new JsonArray();
        for (String[] m : TRAIN_MENUS) {
            JsonObject o = new JsonObject();
            o.addProperty("name", m[0]);
            o.addProperty("type", m[1]);
            menus.add(o);
        }
        data.add("menu", menus);
        JsonObject answer = trainPasses.contains(self.userid) ? ok("") : fail(2, "水晶余额不足");
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject trainUsers(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        if (!trainPasses.contains(self.userid)) return fail(2, "水晶余额不足");
        List<Store.User> others = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (!u.visitor && u != store.serviceUser && !u.sex.isEmpty() && !u.sex.equals(self.sex)) others.add(0, u);
            }
        }
        int page = page(r);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * TRAIN_PAGE_SIZE; i < others.size() && i < page * TRAIN_PAGE_SIZE; i++) {
            Store.User u = others.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.userid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("headpho", u.headpho);
            o.addProperty("is_online", 1);
            o.addProperty("is_say_hello_gift", 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject medalList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User her = store.find(r.get("to_user_id"));
        if (her == null) return fail(1, "用户不存在");
        JsonArray list = new JsonArray();
        long left = 0;
        for (String[] m : MEDALS) {
            boolean lit = conferred.contains(self.userid + "/" + her.userid + "/" + m[0]);
            if (!lit) left += Long.parseLong(m[3]);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", her.userid);
            o.addProperty("medal_name", m[1]);
            o.addProperty("medal_status", lit ? 1 : 0);
            o.addProperty("gift_id", m[0]);
            o.addProperty("gift_name", m[2]);
            o.addProperty("gift_img", "");
            o.addProperty("gift_price", m[3]);
            o.addProperty("img_url_to_yes", "");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_price", String.valueOf(left));
        data.add("medalList", list);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject confer(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User her = store.find(r.get("to_user_id"));
        if (her == null) return fail(1, "用户不存在");
        List<String[]> medals = new ArrayList<>();
        long cost = 0;
        for (String[] m : MEDALS) {
            if (!"0".equals(r.get("gift_id")) && !m[0].equals(r.get("gift_id"))) continue;
            if (conferred.contains(self.userid + "/" + her.userid + "/" + m[0])) continue;
            medals.add(m);
            cost += Long.parseLong(m[3]);
        }
        if (medals.isEmpty()) return fail(1, "没有可册封的勋章");
        if (self.coins < cost) {
            JsonObject answer = fail(104, "金币不足");
            answer.addProperty("quick_pay", "");
            return answer;
        }
        self.coins -= cost;
        for (String[] m : medals) conferred.add(self.userid + "/" + her.userid + "/" + m[0]);
        return ok("册封成功");
    }

    /** The medals the man conferred on the woman. */
    public synchronized List<String> medalsOf(String userid, String toUserid) {
        List<String> list = new ArrayList<>();
        for (String[] m : MEDALS) if (conferred.contains(userid + "/" + toUserid + "/" + m[0])) list.add(m[1]);
        return list;
    }

    private synchronized JsonObject houseList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonArray list = new JsonArray();
        int black = 0;
        for (House h : houses) {
            if (!h.userid.equals(self.userid) && !h.toUserid.equals(self.userid)) continue;
            if (h.black) {
                black++;
                continue;
            }
            list.add(houseItem(h));
        }
        JsonArray recommend = new JsonArray();
        if ("1".equals(self.sex)) {
            List<Store.User> women = new ArrayList<>();
            synchronized (store) {
                for (Store.User u : store.users.values()) {
                    if ("2".equals(u.sex) && !u.visitor && u != store.serviceUser && houseOf(self.userid, u.userid) == null) women.add(u);
                }
            }
            int page;
            try {
                page = Math.max(1, Integer.parseInt(r.get("page_recommend")));
            } catch (NumberFormatException e) {
                page = 1;
            }
            int from = women.isEmpty() ? 0 : ((page - 1) * 5) % women.size();
            for (int i = from; i < women.size() && i < from + 5; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", women.get(i).userid);
                o.addProperty("nickname", women.get(i).nickname);
                o.addProperty("headpho", women.get(i).headpho);
                recommend.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("black_count", black);
        data.add("banner", new JsonArray());
        data.add("list", list);
        data.add("recommend", recommend);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject houseItem(House h) {
        Store.User boy = store.find(h.userid);
        Store.User girl = store.find(h.toUserid);
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id);
        o.addProperty("user_id", h.userid);
        o.addProperty("to_user_id", h.toUserid);
        o.addProperty("title", h.girlName);
        o.addProperty("desc", h.desc);
        o.addProperty("boy_name", h.boyName);
        o.addProperty("boy_head", boy == null ? "" : boy.headpho);
        o.addProperty("girl_name", h.girlName);
        o.addProperty("girl_head", girl == null ? "" : girl.headpho);
        o.addProperty("list_bg", "");
        o.addProperty("past_time", pastTime(h));
        return o;
    }

    private synchronized JsonObject products(BackendServer.Request r) {
        JsonArray prices = new JsonArray();
        for (String[] p : HOUSE_PRICES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p[0]);
            o.addProperty("name", p[1]);
            o.addProperty("price", p[3]);
            o.addProperty("old_price", p[3]);
            prices.add(o);
        }
        JsonObject category = new JsonObject();
        category.addProperty("id", "1");
        category.addProperty("name", "金屋");
        category.addProperty("house_bg", "");
        category.add("price_list", prices);
        JsonArray data = new JsonArray();
        data.add(category);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject buyHouse(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String[] price = null;
        for (String[] p : HOUSE_PRICES) if (p[0].equals(r.get("price_id"))) price = p;
        Store.User girl = store.find(r.get("to_user_id"));
        if (price == null || girl == null || !"2".equals(girl.sex)) return fail(1, "参数错误");
        long cost = Long.parseLong(price[3]);
        if (self.coins < cost) {
            JsonObject answer = fail(104, "金币不足");
            JsonObject data = new JsonObject();
            data.addProperty("quick_pay", "");
            answer.add("data", data);
            return answer;
        }
        self.coins -= cost;
        House h = houseOf(self.userid, girl.userid);
        if (h == null) {
            h = new House(String.valueOf(nextId++), self.userid, girl.userid);
            h.boyName = self.nickname;
            h.girlName = girl.nickname;
            h.expiresAt = System.currentTimeMillis();
            houses.add(h);
        }
        h.expiresAt = Math.max(h.expiresAt, System.currentTimeMillis()) + Long.parseLong(price[2]) * 86400000L;
        JsonObject answer = ok("购买成功");
        answer.addProperty("house_id", h.id);
        answer.addProperty("past_time", pastTime(h));
        return answer;
    }

    private synchronized JsonObject houseInfo(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        House h = houseOfCaller(self, r.get("house_id"));
        if (h == null) return fail(1, "金屋不存在");
        JsonObject data = new JsonObject();
        data.addProperty("past_time", pastTime(h));
        data.addProperty("reward_gold", "0");
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject houseBlogs(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        House h = houseOfCaller(self, r.get("house_id"));
        if (h == null) return fail(1, "金屋不存在");
        JsonArray data = new JsonArray();
        for (int i = h.blogs.size() - 1; i >= 0; i--) {
            String[] b = h.blogs.get(i);
            Store.User by = store.find(b[0]);
            JsonObject o = new JsonObject();
            o.addProperty("blog_type", b[1]);
            o.addProperty("nickname", by == null ? "" : by.nickname);
            o.addProperty("my_nickname", self.nickname);
            o.addProperty("content", b[2]);
            o.addProperty("created_time", b[3]);
            o.add("media", new JsonArray());
            data.add(o);
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject addHouseBlog(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        House h = houseOfCaller(self, r.get("house_id"));
        if (h == null) return fail(1, "金屋不存在");
        if ("0".equals(pastTime(h))) return fail(1, "金屋已过期");
        if ("1".equals(r.get("blog_type")) && r.get("content").trim().isEmpty()) return fail(1, "内容不能为空");
        h.blogs.add(new String[]{self.userid, r.get("blog_type"), r.get("content"), shownTime()});
        return ok("发布成功");
    }

    private synchronized JsonObject setHouse(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        House h = houseOfCaller(self, r.get("house_id"));
        if (h == null || !h.userid.equals(self.userid)) return fail(1, "金屋不存在");
        h.desc = r.get("desc");
        if (!r.get("boy_name").isEmpty()) h.boyName = r.get("boy_name");
        if (!r.get("girl_name").isEmpty()) h.girlName = r.get("girl_name");
        return ok("设置成功");
    }

    private synchronized JsonObject toBlackHouse(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        House h = houseOfCaller(self, r.get("house_id"));
        if (h == null || !h.userid.equals(self.userid)) return fail(1, "金屋不存在");
        h.black = !h.black;
        if (h.black) h.blackTime = shownTime();
        return ok(h.black ? "已打入小黑屋" : "已移出小黑屋");
    }

    private synchronized JsonObject blackHouses(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonArray data = new JsonArray();
        for (House h : houses) {
            if (!h.black || !h.userid.equals(self.userid)) continue;
            Store.User girl = store.find(h.toUserid);
            JsonObject o = new JsonObject();
            o.addProperty("id", h.id);
            o.addProperty("to_user_id", h.toUserid);
            o.addProperty("girl_name", h.girlName);
            o.addProperty("girl_head", girl == null ? "" : girl.headpho);
            o.addProperty("black_time", h.blackTime);
            data.add(o);
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private House houseOf(String userid, String toUserid) {
        for (House h : houses) if (h.userid.equals(userid) && h.toUserid.equals(toUserid)) return h;
        return null;
    }

    private House houseOfCaller(Store.User self, String id) {
        for (House h : houses) {
            if (h.id.equals(id) && (h.userid.equals(self.userid) || h.toUserid.equals(self.userid))) return h;
        }
        return null;
    }

    /** Now, as the house's pages show a time. */
    private static String shownTime() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    /** Whole days left, counting a started day; "0" once expired. */
    private static String pastTime(House h) {
        long left = h.expiresAt - System.currentTimeMillis();
        return String.valueOf(left <= 0 ? 0 : (left + 86399999L) / 86400000L);
    }

    /** A house the man bought the woman for some days (as buy_house.php makes it): its id. */
    public synchronized String giveHouse(String userid, String toUserid, int days) {
        House h = new House(String.valueOf(nextId++), userid, toUserid);
        Store.User boy = store.find(userid);
        Store.User girl = store.find(toUserid);
        h.boyName = boy == null ? "" : boy.nickname;
        h.girlName = girl == null ? "" : girl.nickname;
        h.expiresAt = System.currentTimeMillis() + days * 86400000L;
        houses.add(h);
        return h.id;
    }

    /** The signature of the house between the man and the woman. */
    public synchronized String houseSignature(String userid, String toUserid) {
        House h = houseOf(userid, toUserid);
        return h == null ? null : h.desc;
    }

    /** The contents of the posts of the house between the man and the woman, oldest first. */
    public synchronized List<String> housePosts(String userid, String toUserid) {
        List<String> list = new ArrayList<>();
        House h = houseOf(userid, toUserid);
        if (h != null) for (String[] b : h.blogs) list.add(b[2]);
        return list;
    }

    /** The feed's tabs for get_sys_param's video_list_config: newest videos and the ranking. */
    static void addVideoTabs(JsonObject sysParam) {
        JsonArray tabs = new JsonArray();
        String[][] named = {{"最新", "new"}, {"排行", "top"}};
        for (String[] t : named) {
            JsonObject tab = new JsonObject();
            tab.addProperty("name", t[0]);
            tab.addProperty("tab", t[1]);
            tabs.add(tab);
        }
        sysParam.add("video_list_config", tabs);
    }

    private synchronized JsonObject like(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Video v = video(r.get("video_id"));
        if (v == null) return fail(1, "视频不存在");
        int num;
        try {
            num = Integer.parseInt(r.get("num").trim());
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) return fail(1, "数量错误");
        if (self.coins < (long) num * LIKE_PRICE) return fail(1, "余额不足");
        self.coins -= (long) num * LIKE_PRICE;
        v.praise += num;
        JsonObject data = new JsonObject();
        data.addProperty("money", String.valueOf(self.coins));
        JsonObject answer = ok("点赞成功");
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject add(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonArray uploads;
        try {
            JsonElement e = new JsonParser().parse(r.get("upload_list"));
            uploads = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return fail(1, "上传列表错误");
        }
        int added = 0;
        for (JsonElement e : uploads) {
            JsonObject u = e.getAsJsonObject();
            String video = str(u, "video_url");
            if (video.isEmpty()) continue;
            videos.add(new Video(String.valueOf(nextId++), self.userid, r.get("content"), str(u, "img_url"), video));
            added++;
        }
        if (added == 0) return fail(1, "没有视频");
        return ok("发布成功");
    }

    private synchronized JsonObject feed(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String of = r.get("user_id");
        int page = page(r);
        List<Video> list = newest(of);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < list.size() && i < page * PAGE_SIZE; i++) {
            Video v = list.get(i);
            Store.User maker = store.find(v.userid);
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("userid", v.userid);
            o.addProperty("nickname", maker == null ? "" : maker.nickname);
            o.addProperty("smallheadpho", maker == null ? "" : maker.smallheadpho);
            o.addProperty("gender", maker == null ? "" : maker.sex);
            o.addProperty("content", v.content);
            o.addProperty("img_url", v.imgUrl);
            o.addProperty("video_url", v.videoUrl);
            o.addProperty("age", "");
            o.addProperty("city", maker == null ? "" : maker.location);
            o.addProperty("is_online", "1");
            o.addProperty("page", String.valueOf(page));
            o.addProperty("praise", String.valueOf(v.praise));
            o.addProperty("praise_xhn", String.valueOf(v.praise));
            o.addProperty("total_video_praise", String.valueOf(likesOf(v.userid)));
            o.addProperty("total_video_praise_xhn", String.valueOf(likesOf(v.userid)));
            JsonObject gift = new JsonObject();
            gift.addProperty("image", "");
            gift.addProperty("image_xhn", "");
            gift.addProperty("name_xhn", "桃花");
            gift.addProperty("price_xhn", String.valueOf(LIKE_PRICE));
            gift.addProperty("gift_id_xhn", LIKE_GIFT_ID);
            o.add("gift", gift);
            JsonObject share = new JsonObject();
            share.addProperty("title", v.content);
            share.addProperty("body", v.content);
            share.addProperty("url", v.videoUrl);
            share.addProperty("imgurl", v.imgUrl);
            o.add("share", share);
            JsonArray hellosOfVideo = new JsonArray();
            for (Hello h : hellos) {
                if (!h.videoId.equals(v.id)) continue;
                Store.User from = store.find(h.fromUserid);
                JsonObject hello = new JsonObject();
                hello.addProperty("content", h.content);
                hello.addProperty("headpho", from == null ? "" : from.smallheadpho);
                hellosOfVideo.add(hello);
            }
            o.add("hello_list", hellosOfVideo);
            data.add(o);
        }
        JsonObject answer = ok("");
        answer.addProperty("page_size", String.valueOf(PAGE_SIZE));
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject userVideos(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String of = r.get("user_id").isEmpty() ? self.userid : r.get("user_id");
        int page = page(r);
        List<Video> list = newest(of);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < list.size() && i < page * PAGE_SIZE; i++) {
            Video v = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("user_id", v.userid);
            o.addProperty("img_url", v.imgUrl);
            o.addProperty("praise", "0");
            o.addProperty("status", "1");
            o.addProperty("page", String.valueOf(page));
            data.add(o);
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject delete(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        for (Video v : videos) {
            if (v.id.equals(r.get("id")) && v.userid.equals(self.userid)) {
                videos.remove(v);
                return ok("删除成功");
            }
        }
        return fail(1, "视频不存在");
    }

    private synchronized JsonObject sayHello(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User to = store.find(r.get("to_user_id"));
        if (to == null) return fail(1, "用户不存在");
        if (r.get("content").trim().isEmpty()) return fail(1, "内容不能为空");
        hellos.add(new Hello(self.userid, to.userid, r.get("id"), r.get("content"), System.currentTimeMillis()));
        return ok("搭讪成功");
    }

    private synchronized JsonObject helloList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonArray list = new JsonArray();
        for (int i = hellos.size() - 1; i >= 0; i--) {
            Hello h = hellos.get(i);
            if (!h.toUserid.equals(self.userid)) continue;
            Store.User from = store.find(h.fromUserid);
            JsonObject o = new JsonObject();
            o.addProperty("nickname", from == null ? "" : from.nickname);
            o.addProperty("headpho", from == null ? "" : from.headpho);
            o.addProperty("content", h.content);
            o.addProperty("time", String.valueOf(h.time / 1000));
            Video v = video(h.videoId);
            o.addProperty("img_url", v == null ? "" : v.imgUrl);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    /** Publishes a video of the user (as the publish screen does): its id. */
    public synchronized String addVideo(String userid, String content) {
        String id = String.valueOf(nextId++);
        videos.add(new Video(id, userid, content, "", "/files/" + id + ".mp4"));
        return id;
    }

    /** The greetings the user received on videos, oldest first. */
    public synchronized List<String> greetingsTo(String userid) {
        List<String> list = new ArrayList<>();
        for (Hello h : hellos) if (h.toUserid.equals(userid)) list.add(h.content);
        return list;
    }

    /** The likes the user's videos received. */
    public synchronized int likesOf(String userid) {
        int n = 0;
        for (Video v : videos) if (v.userid.equals(userid)) n += v.praise;
        return n;
    }

    /** The titles of the user's videos, newest first. */
    public synchronized List<String> titlesOf(String userid) {
        List<String> titles = new ArrayList<>();
        for (Video v : newest(userid)) titles.add(v.content);
        return titles;
    }

    private List<Video> newest(String userid) {
        List<Video> list = new ArrayList<>();
        for (int i = videos.size() - 1; i >= 0; i--) {
            if (userid == null || userid.isEmpty() || videos.get(i).userid.equals(userid)) list.add(videos.get(i));
        }
        return list;
    }

    private Video video(String id) {
        for (Video v : videos) if (v.id.equals(id)) return v;
        return null;
    }

    private static int page(BackendServer.Request r) {
        try {
            return Math.max(1, Integer.parseInt(r.get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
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
