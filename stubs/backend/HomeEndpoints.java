package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the home part (user search, the gift shop, sending gifts),
 * answered from what {@link Store} and this class hold: users' ages and marital status (which
 * Store does not keep), the gift catalogue by category, and the gifts each user received.
 */
public class HomeEndpoints {

    /** Results per search page. */
    static final int PAGE_SIZE = 20;
    /** errno of a gift the sender cannot pay for. */
    public static final int ERR_NO_MONEY = 3;
    /** The catalogue category answered as the chat's red packets (data.red_packets), not among the gifts. */
    public static final String RED_PACKETS = "红包";

    /** One gift of the catalogue. */
    static class Gift {
        final String id;
        final String name;
        final long price;

        Gift(String id, String name, long price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /** One cash-out product: money paid out for points. */
    static class Product {
        final String name;
        final String money;
        final long credits;

        Product(String name, String money, long credits) {
            this.name = name;
            this.money = money;
            this.credits = credits;
        }
    }

    private static HomeEndpoints current;
    /** Cash-out products by id. */
    private final Map<String, Product> products = new LinkedHashMap<>();
    /** Cash-out requests per user, newest first: product name, credits, time, status, money, mode, real name, account. */
    private final Map<String, List<String[]>> withdrawals = new HashMap<>();

    private final Store store;
    private final Map<String, Integer> ages = new HashMap<>();
    private final Map<String, String> married = new HashMap<>();
    private final Map<String, List<Gift>> catalogue = new LinkedHashMap<>();
    /** Who each user follows. */
    private final Map<String, java.util.Set<String>> follows = new HashMap<>();
    /** Reports filed: reporter, reported user, mode, memo. */
    private final List<String[]> reports = new ArrayList<>();
    /** Received gifts per user: gift id to count. */
    private final Map<String, Map<String, Long>> received = new HashMap<>();

    private HomeEndpoints(Store store) {
        this.store = store;
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store) {
        HomeEndpoints home = new HomeEndpoints(store);
        current = home;
        // POST /user/search_user.php (page, user_id, age "min:max", area "province city", married, canxxoo): members whose id or number equals user_id or whose nickname holds it, in the age range, living in the area, of that marital status; empty values do not filter; PAGE_SIZE a page; data [{user_id, nickname, headpho, sex, age, area, married, memotext, follow "Y" when the caller follows them, else "N"}].
        endpoints.put("/user/search_user.php", home::search);
        // POST /gift/get_gifts_list_bymode.php (mode, userid, fromuserid, timetype, type): the catalogue by category (data.gifts {category: [{id, name, price, url, anim_type "0" (the picture flies), mark, hint, defaultnum}]}), the RED_PACKETS category as data.red_packets (same fields) and the caller's balance (data.money).
        endpoints.put("/gift/get_gifts_list_bymode.php", home::giftList);
        // POST /gift/send_gift.php (userid, giftid, count, immode, timetype): the caller pays price*count coins, the receiver earns as many points and keeps the gifts; data.money is the new balance; errno ERR_NO_MONEY when the balance is short, 2 for an unknown gift or user.
        endpoints.put("/gift/send_gift.php", home::sendGift);
        // POST /gift/get_gift_byuser.php (userid, type, pagenum from 0, lasttime): the gifts the user received, one row a gift ([{id, name, url, num, price, mark}]), PAGE_SIZE a page; 2 for an unknown user.
        endpoints.put("/gift/get_gift_byuser.php", home::receivedGifts);
        // POST /user/get_medal_to_girl.php (user_id): a user's medals, one for each gift of the catalogue, won by receiving that gift; one section a catalogue category: data {user_info {user_id, nickname, have_total_num}, medal [{name, have_total, medal_total, repeat, list [{id, medal_name, img, medal_tips, money, status 1 won else 0, medalNum, gift [{id, name, price, number, url, img_url_to_yes, status, giftNum}]}]}]}; 2 for an unknown user.
        endpoints.put("/user/get_medal_to_girl.php", home::medals);
        // POST /friend/follow_user.php (userid): the caller follows the user; 2 for an unknown user, 1 for oneself.
        endpoints.put("/friend/follow_user.php", r -> home.follow(r, true));
        // POST /friend/cancel_followuser.php (userid): the caller stops following the user.
        endpoints.put("/friend/cancel_followuser.php", r -> home.follow(r, false));
        // POST /friend/get_follow_list.php (type, pagenum from 0, lasttime): type "follow" the members the caller follows, "follower" those who follow the caller, any other type none; PAGE_SIZE a page; data [{userid, nickname, sex, age ("0" unknown), smallheadpho, memotext}] as AllListInfo reads it.
        endpoints.put("/friend/get_follow_list.php", home::followList);
        // POST /friend/accusation_user.php (userid, mode, memo; multipart attachment): files a report; mode "0" needs a memo; content is the thanks the screen shows.
        endpoints.put("/friend/accusation_user.php", home::report);
        // POST /user/get_user_info.php (userid, get*header): another member's profile as OtherUserInfoReqParam reads it: data {userid, usernum, nickname, sex, age, area, married, memotext, headpho, midleheadpho, smallheadpho, charmvalue (points earned), new_medal (a woman's: the medals she won, one for each catalogue gift she received: illume_medal_id, medal_name, img, category_id), is_msg_top "0" (no conversation is pinned here), msgvoiceupload and msgvideoupload "1" (every member's app sends voice and video messages as uploaded files), share {title, body, imgurl, url}, isfollow "Y"/"N", giftscount, photoscount, trendscount, shortVideoNum, red_packet_count, giftsList, red_packet_list}; 2 for an unknown user.
        endpoints.put("/user/get_user_info.php", home::userInfo);
        // POST /exchange/is_bind_wx.php (product_id): the cash-out form of a product (ReflectBean): product_info {image, withdraw_money, exchange_credits}, alipay and wxpay allowed, no bound WeChat; 2 for an unknown product.
        endpoints.put("/exchange/is_bind_wx.php", home::cashOutForm);
        // POST /exchange/submit.php (product_id, mode, open_id, real_name, account): takes the product's credits from the caller's points and records the request as pending (status "0"); errno "1" when the points are short or a field is missing.
        endpoints.put("/exchange/submit.php", home::cashOut);
        // POST /exchange/history.php (page): the caller's requests, newest first (data [{product_name, product_credits, submit_time, status, fail_reason}]), PAGE_SIZE a page, and account {jifen: points left, money: cash asked for in all}.
        endpoints.put("/exchange/history.php", home::cashOutHistory);
    }

    /** The endpoints of the running server (after BackendServer.startForTests()). */
    public static HomeEndpoints current() {
        return current;
    }

    /** Sets a user's age and marital status ("1", "2", "3" as the search screen sends them). */
    public synchronized void setProfile(String userid, int age, String marriedCode) {
        ages.put(userid, age);
        married.put(userid, marriedCode);
    }

    /** Adds a cash-out product. */
    public synchronized void addProduct(String id, String name, String money, long credits) {
        products.put(id, new Product(name, money, credits));
    }

    /** A user's cash-out requests, newest first, each {product name, credits, time, status, money, mode, real name, account}. */
    public synchronized List<String[]> withdrawalsOf(String userid) {
        List<String[]> list = withdrawals.get(userid);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The gifts of the catalogue, category by category (the speed call's gift bar, CallEndpoints). */
    synchronized List<Gift> allGifts() {
        List<Gift> all = new ArrayList<>();
        for (List<Gift> gifts : catalogue.values()) all.addAll(gifts);
        return all;
    }

    /** Gift pictures by gift id (the catalogue's url; none: ""). */
    private final Map<String, String> giftPictures = new HashMap<>();

    /** Sets the picture address of a gift of the catalogue. */
    public synchronized void setGiftPicture(String id, String url) {
        giftPictures.put(id, url);
    }

    /** Adds a gift to a catalogue category. */
    public synchronized void addGift(String category, String id, String name, long price) {
        List<Gift> gifts = catalogue.get(category);
        if (gifts == null) {
            gifts = new ArrayList<>();
            catalogue.put(category, gifts);
        }
        gifts.add(new Gift(id, name, price));
    }

    /** How many of a gift a user received. */
    public synchronized long receivedCount(String userid, String giftId) {
        Map<String, Long> gifts = received.get(userid);
        Long count = gifts == null ? null : gifts.get(giftId);
        return count == null ? 0 : count;
    }

    /** Whether one user follows another. */
    public synchronized boolean follows(String userid, String followed) {
        java.util.Set<String> set = follows.get(userid);
        return set != null && set.contains(followed);
    }

    /** The reports filed against a user, each {reporter, mode, memo}. */
    public synchronized List<String[]> reportsAgainst(String userid) {
        List<String[]> list = new ArrayList<>();
        for (String[] report : reports) {
            if (report[1].equals(userid)) list.add(new String[]{report[0], report[2], report[3]});
        }
        return list;
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject follow(BackendServer.Request r, boolean follow) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User other = store.find(r.get("userid"));
        if (other == null || other.visitor) return fail(2, "用户不存在");
        if (other == self) return fail(1, "不能关注自己");
        synchronized (this) {
            java.util.Set<String> set = follows.get(self.userid);
            if (set == null) {
                set = new java.util.HashSet<>();
                follows.put(self.userid, set);
            }
            if (follow) set.add(other.userid);
            else set.remove(other.userid);
        }
        return ok(follow ? "关注成功" : "已取消关注");
    }

    private JsonObject followList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String type = r.get("type");
        int page = r.get("pagenum").isEmpty() ? 0 : Integer.parseInt(r.get("pagenum"));
        List<Store.User> found = new ArrayList<>();
        synchronized (store) {
            synchronized (this) {
                for (Store.User u : store.users.values()) {
                    if ("follow".equals(type) ? follows(self.userid, u.userid)
                            : "follower".equals(type) && follows(u.userid, self.userid)) found.add(u);
                }
            }
        }
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
            Store.User u = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("userid", u.userid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("sex", u.sex);
            Integer age = ages.get(u.userid);
            o.addProperty("age", age == null ? "0" : String.valueOf(age));
            o.addProperty("smallheadpho", u.smallheadpho);
            o.addProperty("memotext", u.memotext);
            data.add(o);
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject cashOutForm(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Product product;
        synchronized (this) {
            product = products.get(r.get("product_id"));
        }
        if (product == null) return fail(2, "商品不存在");
        JsonObject info = new JsonObject();
        info.addProperty("image", "");
        info.addProperty("withdraw_money", product.money);
        info.addProperty("exchange_credits", String.valueOf(product.credits));
        JsonObject answer = ok("");
        answer.addProperty("tips", "");
        answer.addProperty("notice", "");
        answer.addProperty("alipay", true);
        answer.addProperty("wxpay", true);
        answer.add("product_info", info);
        return answer;
    }

    private JsonObject cashOut(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Product product;
        synchronized (this) {
            product = products.get(r.get("product_id"));
        }
        if (product == null) return fail(1, "商品不存在");
        if (r.get("real_name").trim().isEmpty() || r.get("account").trim().isEmpty()) return fail(1, "请填写姓名和账号");
        synchronized (store) {
            if (self.points < product.credits) return fail(1, "元宝不足");
            self.points -= product.credits;
        }
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
        synchronized (this) {
            List<String[]> list = withdrawals.get(self.userid);
            if (list == null) {
                list = new ArrayList<>();
                withdrawals.put(self.userid, list);
            }
            list.add(0, new String[]{product.name, String.valueOf(product.credits), time, "0", product.money,
                    r.get("mode"), r.get("real_name"), r.get("account")});
        }
        return ok("提现申请已提交");
    }

    private JsonObject cashOutHistory(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<String[]> list = withdrawalsOf(self.userid);
        java.math.BigDecimal money = java.math.BigDecimal.ZERO;
        JsonArray data = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            String[] w = list.get(i);
            money = money.add(new java.math.BigDecimal(w[4]));
            if (i < (page - 1) * PAGE_SIZE || i >= page * PAGE_SIZE) continue;
            JsonObject o = new JsonObject();
            o.addProperty("product_name", w[0]);
            o.addProperty("product_credits", w[1]);
            o.addProperty("submit_time", w[2]);
            o.addProperty("status", w[3]);
            o.addProperty("fail_reason", "");
            data.add(o);
        }
        JsonObject account = new JsonObject();
        synchronized (store) {
            account.addProperty("jifen", String.valueOf(self.points));
        }
        account.addProperty("money", money.toPlainString());
        JsonObject answer = ok("");
        answer.add("account", account);
        answer.add("data", data);
        return answer;
    }

    private JsonObject userInfo(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User u = store.find(r.get("userid"));
        if (u == null || u.visitor) return fail(2, "用户不存在");
        JsonObject o = new JsonObject();
        synchronized (store) {
            o.addProperty("userid", u.userid);
            o.addProperty("usernum", u.usernum);
            o.addProperty("nickname", u.nickname);
            o.addProperty("sex", u.sex);
            o.addProperty("area", u.location);
            o.addProperty("memotext", u.memotext);
            o.addProperty("headpho", u.headpho);
            o.addProperty("midleheadpho", u.midleheadpho.isEmpty() ? u.headpho : u.midleheadpho);
            o.addProperty("smallheadpho", u.smallheadpho.isEmpty() ? u.headpho : u.smallheadpho);
            o.addProperty("charmvalue", String.valueOf(u.points));
        }
        long gifts = 0;
        JsonArray medals = new JsonArray();
        synchronized (this) {
            Integer age = ages.get(u.userid);
            o.addProperty("age", age == null ? "" : String.valueOf(age));
            o.addProperty("married", married.containsKey(u.userid) ? married.get(u.userid) : "");
            Map<String, Long> got = received.get(u.userid);
            if (got != null) for (long n : got.values()) gifts += n;
            for (Map.Entry<String, List<Gift>> category : catalogue.entrySet()) {
                for (Gift g : category.getValue()) {
                    if (got == null || got.getOrDefault(g.id, 0L) == 0) continue;
                    JsonObject medal = new JsonObject();
                    medal.addProperty("illume_medal_id", g.id);
                    medal.addProperty("medal_name", g.name);
                    medal.addProperty("img", giftPictures.getOrDefault(g.id, ""));
                    medal.addProperty("category_id", category.getKey());
                    medals.add(medal);
                }
            }
        }
        if ("2".equals(u.sex)) o.add("new_medal", medals);
        o.addProperty("is_msg_top", "0");
        o.addProperty("msgvoiceupload", "1");
        o.addProperty("msgvideoupload", "1");
        JsonObject share = new JsonObject();
        share.addProperty("title", u.nickname);
        share.addProperty("body", u.memotext);
        share.addProperty("imgurl", u.headpho);
        share.addProperty("url", "https://" + BackendServer.startForTests().host() + "/user/share_user.php?userid=" + u.userid);
        o.add("share", share);
        o.addProperty("isfollow", follows(self.userid, u.userid) ? "Y" : "N");
        o.addProperty("giftscount", String.valueOf(gifts));
        o.addProperty("photoscount", "0");
        o.addProperty("trendscount", "0");
        o.addProperty("shortVideoNum", "0");
        o.addProperty("red_packet_count", "0");
        o.add("giftsList", new JsonArray());
        o.add("red_packet_list", new JsonArray());
        JsonObject answer = ok("");
        answer.add("data", o);
        return answer;
    }

    private JsonObject report(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User other = store.find(r.get("userid"));
        if (other == null) return fail(2, "用户不存在");
        String mode = r.get("mode");
        if (mode.isEmpty()) return fail(1, "请选择举报类型");
        if ("0".equals(mode) && r.get("memo").trim().isEmpty()) return fail(1, "请填写举报内容");
        synchronized (this) {
            reports.add(new String[]{self.userid, other.userid, mode, r.get("memo")});
        }
        return ok("举报成功，我们会尽快处理");
    }

    private JsonObject search(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        String text = r.get("user_id").trim();
        int minAge = 0;
        int maxAge = Integer.MAX_VALUE;
        if (!r.get("age").isEmpty()) {
            String[] range = r.get("age").split(":");
            try {
                minAge = Integer.parseInt(range[0].trim());
                maxAge = range.length > 1 ? Integer.parseInt(range[1].trim()) : minAge;
            } catch (NumberFormatException e) {
                return fail(1, "年龄格式错误");
            }
        }
        String[] area = r.get("area").trim().isEmpty() ? new String[0] : r.get("area").trim().split(" ");
        String marriedCode = r.get("married");
        List<Store.User> found = new ArrayList<>();
        synchronized (store) {
            synchronized (this) {
                for (Store.User u : store.users.values()) {
                    if (u.visitor || u == self || u == store.serviceUser) continue;
                    if (!text.isEmpty() && !text.equals(u.userid) && !text.equals(u.usernum)
                            && !u.nickname.contains(text)) continue;
                    Integer age = ages.get(u.userid);
                    if (!r.get("age").isEmpty() && (age == null || age < minAge || age > maxAge)) continue;
                    boolean inArea = true;
                    for (String part : area) {
                        if (!u.location.contains(part)) inArea = false;
                    }
                    if (!inArea) continue;
                    if (!marriedCode.isEmpty() && !marriedCode.equals(married.get(u.userid))) continue;
                    found.add(u);
                }
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            Store.User u = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.userid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("headpho", u.headpho);
            o.addProperty("sex", u.sex);
            Integer age = ages.get(u.userid);
            o.addProperty("age", age == null ? "" : String.valueOf(age));
            o.addProperty("area", u.location);
            o.addProperty("married", married.containsKey(u.userid) ? married.get(u.userid) : "");
            o.addProperty("memotext", u.memotext);
            o.addProperty("follow", follows(self.userid, u.userid) ? "Y" : "N");
            data.add(o);
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject giftList(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonObject gifts = new JsonObject();
        JsonArray packets = new JsonArray();
        synchronized (this) {
            for (Map.Entry<String, List<Gift>> entry : catalogue.entrySet()) {
                JsonArray list = new JsonArray();
                for (Gift gift : entry.getValue()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", gift.id);
                    o.addProperty("name", gift.name);
                    o.addProperty("price", String.valueOf(gift.price));
                    o.addProperty("url", giftPictures.containsKey(gift.id) ? giftPictures.get(gift.id) : "");
                    o.addProperty("anim_type", "0");
                    o.addProperty("mark", "");
                    o.addProperty("hint", "");
                    o.addProperty("defaultnum", "1");
                    list.add(o);
                }
                if (RED_PACKETS.equals(entry.getKey())) packets.addAll(list);
                else gifts.add(entry.getKey(), list);
            }
        }
        JsonObject data = new JsonObject();
        synchronized (store) {
            data.addProperty("money", String.valueOf(self.coins));
        }
        data.add("gifts", gifts);
        data.add("red_packets", packets);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject medals(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User u = store.find(r.get("user_id"));
        if (u == null || u.visitor) return fail(2, "用户不存在");
        JsonArray sections = new JsonArray();
        int won = 0;
        synchronized (this) {
            Map<String, Long> got = received.get(u.userid);
            for (Map.Entry<String, List<Gift>> category : catalogue.entrySet()) {
                JsonArray list = new JsonArray();
                int have = 0;
                for (Gift g : category.getValue()) {
                    long n = got == null || got.get(g.id) == null ? 0 : got.get(g.id);
                    if (n > 0) have++;
                    JsonObject gift = new JsonObject();
                    gift.addProperty("id", g.id);
                    gift.addProperty("name", g.name);
                    gift.addProperty("price", String.valueOf(g.price));
                    gift.addProperty("number", "1");
                    gift.addProperty("url", "");
                    gift.addProperty("img_url_to_yes", "");
                    gift.addProperty("status", n > 0 ? 1 : 0);
                    gift.addProperty("giftNum", n);
                    JsonArray gifts = new JsonArray();
                    gifts.add(gift);
                    JsonObject medal = new JsonObject();
                    medal.addProperty("id", g.id);
                    medal.addProperty("medal_name", g.name);
                    medal.addProperty("img", "");
                    medal.addProperty("medal_tips", "收到" + g.name + "即可获得");
                    medal.addProperty("money", String.valueOf(g.price));
                    medal.addProperty("status", n > 0 ? 1 : 0);
                    medal.addProperty("medalNum", n);
                    medal.add("gift", gifts);
                    list.add(medal);
                }
                won += have;
                JsonObject section = new JsonObject();
                section.addProperty("name", category.getKey());
                section.addProperty("have_total", String.valueOf(have));
                section.addProperty("medal_total", String.valueOf(category.getValue().size()));
                section.addProperty("repeat", "0");
                section.add("list", list);
                sections.add(section);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_id", u.userid);
        synchronized (store) {
            info.addProperty("nickname", u.nickname);
        }
        info.addProperty("have_total_num", String.valueOf(won));
        JsonObject data = new JsonObject();
        data.add("user_info", info);
        data.add("medal", sections);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject receivedGifts(BackendServer.Request r) {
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
        JsonArray data = new JsonArray();
        synchronized (this) {
            Map<String, Long> got = received.get(u.userid);
            int i = 0;
            for (List<Gift> gifts : catalogue.values()) {
                for (Gift g : gifts) {
                    Long n = got == null ? null : got.get(g.id);
                    if (n == null) continue;
                    if (i >= page * PAGE_SIZE && i < (page + 1) * PAGE_SIZE) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", g.id);
                        o.addProperty("name", g.name);
                        o.addProperty("url", "");
                        o.addProperty("num", String.valueOf(n));
                        o.addProperty("price", String.valueOf(g.price));
                        o.addProperty("mark", "");
                        data.add(o);
                    }
                    i++;
                }
            }
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        answer.addProperty("lasttime", "0");
        return answer;
    }

    private JsonObject sendGift(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User to = store.find(r.get("userid"));
        if (to == null || to.visitor) return fail(2, "用户不存在");
        long count;
        try {
            count = Long.parseLong(r.get("count"));
        } catch (NumberFormatException e) {
            return fail(1, "数量错误");
        }
        if (count <= 0) return fail(1, "数量错误");
        Gift gift = null;
        synchronized (this) {
            for (List<Gift> gifts : catalogue.values()) {
                for (Gift g : gifts) {
                    if (g.id.equals(r.get("giftid"))) gift = g;
                }
            }
        }
        if (gift == null) return fail(2, "礼物不存在");
        long cost = gift.price * count;
        JsonObject data = new JsonObject();
        synchronized (store) {
            if (self.coins < cost) return fail(ERR_NO_MONEY, "余额不足，请充值");
            self.coins -= cost;
            to.points += cost;
            data.addProperty("money", String.valueOf(self.coins));
            store.giftsSent.add(new String[]{self.userid, to.userid, String.valueOf(cost), String.valueOf(System.currentTimeMillis() / 1000)});
        }
        synchronized (this) {
            Map<String, Long> gifts = received.get(to.userid);
            if (gifts == null) {
                gifts = new HashMap<>();
                received.put(to.userid, gifts);
            }
            Long had = gifts.get(gift.id);
            gifts.put(gift.id, (had == null ? 0 : had) + count);
        }
        JsonObject answer = ok("赠送成功");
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
