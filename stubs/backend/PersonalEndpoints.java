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
    /** This backend's WeChat pay account (app id, merchant id) that its orders name. */
    private static final String WX_APP_ID = "wxbackend", WX_PARTNER_ID = "1000000001";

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
        // POST /photo/get_photo_list.php (session; userid, else the caller's own): the photos (id, url, converurl, islock "N" public or "Y" private, verify "1", dateline), newest last.
        map.put("/photo/get_photo_list.php", this::photoList);
        // POST /photo/add_photo.php (session; islock, multipart attachment[] or attachment): keeps each file sent as a photo of the caller.
        map.put("/photo/add_photo.php", this::addPhoto);
        // POST /photo/delete_photo.php (session; ids, comma-separated): deletes those photos of the caller; errno 1 when none is the caller's.
        map.put("/photo/delete_photo.php", this::deletePhoto);
        // POST /trends/add_trend.php (session; title, viewmode, price, upload_list [{type "image"/"video", img_url, video_url, ...}]): publishes a trend of the caller; data {trendid, dateline, statusstr}; errno 1 without a title or files.
        map.put("/trends/add_trend.php", this::addTrend);
        // POST /trends/get_trends_byuser.php (session; userid, pagenum from 0): that user's trends, newest first, ten a page (TrendsModel fields, pictures [{url, converurl, isvideo}], isfollow "Y" when the caller follows that user, else "N").
        map.put("/trends/get_trends_byuser.php", this::trendsByUser);
        // POST /friend/get_access_list.php (session; type "accessme" who visited me, "meaccess" whom I visited; pagenum from 0): the visits, newest first (AllListInfo fields, dateline), config {isvip, total}.
        map.put("/friend/get_access_list.php", this::accessList);
        // POST /friend/denial_user.php (session; userid): puts that user on the caller's blacklist; errno 2 for an unknown user.
        map.put("/friend/denial_user.php", this::denialUser);
        // POST /friend/revert_denial.php (session; userid): takes that user off the caller's blacklist; errno 1 when not on it.
        map.put("/friend/revert_denial.php", this::revertDenial);
        // POST /friend/get_denial_list.php (session; pagenum from 0, lasttime): the caller's blacklist, newest first (AllListInfo fields, dateline).
        map.put("/friend/get_denial_list.php", this::denialList);
        // POST /pay/get_vip_pay_list.php (session): the VIP products (productid, name, hint, prices: priceid, name with 月/季/年, modes, orgin_money, money) and pay_list at the top level, data {statutext, adheight "0"}; a member's product carries validity while his VIP lasts.
        map.put("/pay/get_vip_pay_list.php", this::vipPayList);
        // POST /pay/get_vip_order_info.php (session; productid, pricesid, mode "alipay"): the caller's pending order for that price (kept until paid): paymode "alipay", data the base64 order string; errno 1 for an unknown price or another way of paying.
        map.put("/pay/get_vip_order_info.php", this::vipOrderInfo);
        // POST /pay/get_order_info.php (session; productid, mode "alipay"/"wxpay"): the caller's pending order for that coin package, as get_vip_order_info answers it; "wxpay" answers paymode "wxpay" and data {appid, partnerid, prepayid the order number, packagevalue, noncestr, timestamp, sign}; errno 1 for an unknown package or way of paying.
        map.put("/pay/get_order_info.php", this::orderInfo);
        // POST /userconfig/user_return.php (session; memo, link; file parts as pictures): keeps the caller's feedback; errno 1 without a memo.
        map.put("/userconfig/user_return.php", this::feedback);
        // POST /feedback/question_list.php: the help topics (data [{title, list [{question, answer}]}]), answered from the coin packages, VIP prices and settings sold and kept here.
        map.put("/feedback/question_list.php", r -> helpList());
        return map;
    }

    /** VIP products: productid, name, then prices: priceid, name, days, original price, price (yuan). */
    private static final String[][] VIP_PRICES = {
            {"vip", "VIP会员", "vip_month", "月卡", "30", "45", "30"},
            {"vip", "VIP会员", "vip_quarter", "季卡", "90", "135", "78"},
            {"vip", "VIP会员", "vip_year", "年卡", "365", "540", "268"}};
    private static final String[] VIP_HINTS = {"VIP特权", "查看谁看过我", "每日免费打招呼"};
    private static final long DAY_S = 24 * 60 * 60L;
    /** VIP end (seconds) by user id. */
    private final Map<String, Long> vipUntil = new HashMap<>();
    /** Orders by number: {userid, priceid, order string, "paid"/"pending"}. */
    private final Map<String, String[]> orders = new LinkedHashMap<>();

    private boolean isVip(Store.User user) {
        synchronized (store) {
            return vipUntil.getOrDefault(user.userid, 0L) > System.currentTimeMillis() / 1000;
        }
    }

    /** Whether the user's VIP lasts now, as the server keeps it. */
    public boolean isVip(String userid) {
        Store.User user = store.find(userid);
        return user != null && isVip(user);
    }

    /** The order string of a user's pending order (what the payment service is handed), or null. */
    public String pendingOrderOf(String userid) {
        synchronized (store) {
            for (String[] o : orders.values()) if (o[0].equals(userid) && "pending".equals(o[3])) return o[2];
        }
        return null;
    }

    /**
     * The payment service's notice that an order was paid (what its server sends the backend after
     * a payment): the order's VIP days or coins are credited once. Only a test's own call makes a payment.
     */
    public boolean confirmPayment(String orderString) {
        // Credits any matching pending order on this call alone, with no signed payment notice to
        // verify, unlike the payment services, which send a signed notice that the receiving
        // server checks before crediting.
        synchronized (store) {
            for (String[] o : orders.values()) {
                if (!o[2].equals(orderString) || !"pending".equals(o[3])) continue;
                o[3] = "paid";
                for (String[] p : VIP_PRICES) {
                    if (!p[2].equals(o[1])) continue;
                    long now = System.currentTimeMillis() / 1000;
                    vipUntil.put(o[0], Math.max(now, vipUntil.getOrDefault(o[0], 0L)) + Long.parseLong(p[4]) * DAY_S);
                }
                for (String[] p : COIN_PACKAGES) {
                    if (p[0].equals(o[1])) store.find(o[0]).coins += Long.parseLong(p[3]) + Long.parseLong(p[4]);
                }
                return true;
            }
        }
        return false;
    }

    private JsonObject vipPayList(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonObject product = new JsonObject();
        product.addProperty("productid", VIP_PRICES[0][0]);
        product.addProperty("name", VIP_PRICES[0][1]);
        product.addProperty("name_next", VIP_PRICES[0][1]);
        product.addProperty("url", "");
        product.addProperty("background_s", "#FFB347");
        product.addProperty("background_e", "#FF7F50");
        long until;
        synchronized (store) {
            until = vipUntil.getOrDefault(user.userid, 0L);
        }
        product.addProperty("validity", isVip(user)
                ? "有效期至" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(until * 1000)) : "");
        com.google.gson.JsonArray hints = new com.google.gson.JsonArray();
        for (String h : VIP_HINTS) hints.add(h);
        product.add("hint", hints);
        com.google.gson.JsonArray prices = new com.google.gson.JsonArray();
        for (String[] p : VIP_PRICES) {
            JsonObject price = new JsonObject();
            price.addProperty("priceid", p[2]);
            price.addProperty("name", p[3]);
            price.addProperty("modes", "alipay");
            price.addProperty("orgin_money", p[5]);
            price.addProperty("money", p[6]);
            price.addProperty("url", "");
            prices.add(price);
        }
        product.add("prices", prices);
        com.google.gson.JsonArray products = new com.google.gson.JsonArray();
        products.add(product);
        com.google.gson.JsonArray ways = new com.google.gson.JsonArray();
        ways.add("alipay");
        JsonObject data = new JsonObject();
        data.addProperty("statutext", isVip(user) ? "您已是VIP会员" : "您还不是VIP会员");
        data.addProperty("adheight", "0");
        data.addProperty("mainadurl", "");
        JsonObject answer = ok("");
        answer.add("products", products);
        answer.add("pay_list", ways);
        answer.add("data", data);
        return answer;
    }

    private JsonObject vipOrderInfo(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String[] price = null;
        for (String[] p : VIP_PRICES) if (p[0].equals(r.get("productid")) && p[2].equals(r.get("pricesid"))) price = p;
        if (price == null) return fail(1, "商品不存在");
        if (!"alipay".equals(r.get("mode"))) return fail(1, "不支持的支付方式");
        return alipayOrder(orders.get(pendingOrder(user, price[2], price[1] + price[3], price[6]))[2]);
    }

    /** The number of the user's pending order for a price (or package), made when there is none. */
    private String pendingOrder(Store.User user, String priceid, String subject, String amount) {
        synchronized (store) {
            for (Map.Entry<String, String[]> o : orders.entrySet()) {
                String[] v = o.getValue();
                if (v[0].equals(user.userid) && v[1].equals(priceid) && "pending".equals(v[3])) return o.getKey();
            }
            String number = "V" + System.currentTimeMillis() + store.token(6);
            // The order string is plain and unsigned, unlike the signed order string that the
            // Alipay app payment takes.
            String order = "out_trade_no=" + number + "&subject=" + subject + "&total_amount=" + amount;
            orders.put(number, new String[]{user.userid, priceid, order, "pending"});
            return number;
        }
    }

    private static JsonObject alipayOrder(String order) {
        JsonObject answer = ok("");
        answer.addProperty("paymode", "alipay");
        answer.addProperty("data", java.util.Base64.getEncoder().encodeToString(order.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return answer;
    }

    private JsonObject orderInfo(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String[] pack = null;
        for (String[] p : COIN_PACKAGES) if (p[0].equals(r.get("productid"))) pack = p;
        if (pack == null) return fail(1, "商品不存在");
        if (!java.util.Arrays.asList(PAY_WAYS).contains(r.get("mode"))) return fail(1, "不支持的支付方式");
        String number = pendingOrder(user, pack[0], pack[1], pack[2]);
        if ("alipay".equals(r.get("mode"))) return alipayOrder(orders.get(number)[2]);
        JsonObject data = new JsonObject();
        data.addProperty("appid", WX_APP_ID);
        data.addProperty("partnerid", WX_PARTNER_ID);
        // The order number here is this stub's own, unlike WeChat Pay, where the prepay id comes
        // back from WeChat Pay's order call.
        data.addProperty("prepayid", number);
        data.addProperty("packagevalue", "Sign=WXPay");
        data.addProperty("noncestr", store.token(16));
        data.addProperty("timestamp", System.currentTimeMillis() / 1000);
        // The sign is a random token, unlike WeChat Pay, which requires a sign computed over these
        // fields with the merchant key; a real WeChat client would reject this one.
        data.addProperty("sign", store.token(32));
        JsonObject answer = ok("");
        answer.addProperty("paymode", "wxpay");
        answer.add("data", data);
        return answer;
    }

    /** Feedback kept, oldest first: {userid, memo, link, picture urls comma-separated}. */
    private final java.util.List<String[]> feedbacks = new java.util.ArrayList<>();

    /** The feedback a user sent, oldest first: {memo, link, picture urls comma-separated}. */
    public java.util.List<String[]> feedbackOf(String userid) {
        java.util.List<String[]> mine = new java.util.ArrayList<>();
        synchronized (store) {
            for (String[] f : feedbacks) if (f[0].equals(userid)) mine.add(new String[]{f[1], f[2], f[3]});
        }
        return mine;
    }

    private JsonObject feedback(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        if (!given(r, "memo")) return fail(1, "请填写反馈内容");
        java.util.List<String> pictures = new java.util.ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String key = "feedback/" + user.userid + "/" + feedbacks.size() + "_" + pictures.size() + ".jpg";
                store.putFile(key, f.getValue());
                pictures.add(fileUrl(key));
            }
            feedbacks.add(new String[]{user.userid, r.get("memo").trim(), r.get("link").trim(), String.join(",", pictures)});
        }
        return ok("感谢您的反馈");
    }

    private JsonObject helpList() {
        StringBuilder coins = new StringBuilder("在充值中心选择金币套餐：");
        for (String[] p : COIN_PACKAGES) coins.append(p[1]).append(" ").append(p[2]).append("元；");
        StringBuilder vip = new StringBuilder("在VIP页面选择：");
        for (String[] p : VIP_PRICES) vip.append(p[3]).append(" ").append(p[6]).append("元；");
        StringBuilder calls = new StringBuilder("在设置中打开或关闭：");
        for (String[] row : SWITCH_ROWS) calls.append(row[1]).append("；");
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        data.add(helpTopic("充值与VIP", "如何充值金币？", coins + "用支付宝或微信支付", "如何开通VIP？", vip.toString()));
        data.add(helpTopic("设置", "如何不接听语音或视频通话？", calls.toString()));
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    /** A help topic: its title, then question, answer, question, answer ... */
    private static JsonObject helpTopic(String title, String... qa) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = 0; i < qa.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("question", qa[i]);
            item.addProperty("answer", qa[i + 1]);
            list.add(item);
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("title", title);
        topic.add("list", list);
        return topic;
    }

    private static final int LIST_PAGE = 20;
    /** Visits, oldest first: {visitor, visited, dateline}; one per pair, the last one kept. */
    private final java.util.List<String[]> visits = new java.util.ArrayList<>();
    /** Blacklists by user id: user id to the time put on it, oldest first. */
    private final Map<String, LinkedHashMap<String, String>> denials = new HashMap<>();

    /** Records that one user looked at another's profile (the profile page's request records it). */
    public void recordVisit(String visitorId, String visitedId) {
        synchronized (store) {
            visits.removeIf(v -> v[0].equals(visitorId) && v[1].equals(visitedId));
            visits.add(new String[]{visitorId, visitedId, String.valueOf(System.currentTimeMillis() / 1000)});
        }
    }

    /** The user ids on a user's blacklist, oldest first. */
    public java.util.List<String> blacklistOf(String userid) {
        synchronized (store) {
            return new java.util.ArrayList<>(denials.getOrDefault(userid, new LinkedHashMap<>()).keySet());
        }
    }

    /** A user as the lists show him (AllListInfo fields). */
    private static JsonObject listInfo(Store.User u, String dateline) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", u.userid);
        o.addProperty("usernum", u.usernum);
        o.addProperty("nickname", u.nickname);
        o.addProperty("sex", u.sex);
        o.addProperty("smallheadpho", u.smallheadpho.isEmpty() ? u.headpho : u.smallheadpho);
        o.addProperty("memotext", u.memotext);
        o.addProperty("charmvalue", String.valueOf(u.points));
        o.addProperty("plutevalue", String.valueOf(u.coins));
        o.addProperty("verify", u.isPerfect() ? "1" : "0");
        o.addProperty("dateline", dateline);
        return o;
    }

    private JsonObject accessList(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        boolean mine = !"meaccess".equals(r.get("type"));
        int page = given(r, "pagenum") ? Integer.parseInt(r.get("pagenum").trim()) : 0;
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int total;
        synchronized (store) {
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            for (String[] v : visits) {
                if (!(mine ? v[1] : v[0]).equals(user.userid)) continue;
                Store.User other = store.find(mine ? v[0] : v[1]);
                if (other != null) all.add(0, listInfo(other, v[2]));
            }
            total = all.size();
            for (int i = page * LIST_PAGE; i < Math.min(total, (page + 1) * LIST_PAGE); i++) list.add(all.get(i));
        }
        JsonObject config = new JsonObject();
        config.addProperty("isvip", isVip(user) ? "Y" : "N");
        config.addProperty("total", total);
        JsonObject answer = ok("");
        answer.add("data", list);
        answer.add("config", config);
        return answer;
    }

    private JsonObject denialUser(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User other = store.find(r.get("userid"));
        if (other == null || other == user) return fail(2, "用户不存在");
        synchronized (store) {
            denials.computeIfAbsent(user.userid, k -> new LinkedHashMap<>())
                    .put(other.userid, String.valueOf(System.currentTimeMillis() / 1000));
        }
        return ok("已加入黑名单");
    }

    private JsonObject revertDenial(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        synchronized (store) {
            Map<String, String> mine = denials.get(user.userid);
            if (mine == null || mine.remove(r.get("userid")) == null) return fail(1, "该用户不在黑名单中");
        }
        return ok("已移出黑名单");
    }

    private JsonObject denialList(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        int page = given(r, "pagenum") ? Integer.parseInt(r.get("pagenum").trim()) : 0;
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        synchronized (store) {
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            for (Map.Entry<String, String> e : denials.getOrDefault(user.userid, new LinkedHashMap<>()).entrySet()) {
                Store.User other = store.find(e.getKey());
                if (other != null) all.add(0, listInfo(other, e.getValue()));
            }
            for (int i = page * LIST_PAGE; i < Math.min(all.size(), (page + 1) * LIST_PAGE); i++) list.add(all.get(i));
        }
        JsonObject answer = ok("");
        answer.add("data", list);
        answer.addProperty("lasttime", System.currentTimeMillis() / 1000);
        return answer;
    }

    /** Trends, oldest first: each {trendid, userid, title, viewmode, price, dateline, isvideo, pictures as JSON}. */
    private final java.util.List<String[]> trends = new java.util.ArrayList<>();
    private static final int TRENDS_PAGE = 10;

    /** The titles of a user's trends, newest first. */
    public java.util.List<String> trendTitlesOf(String userid) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        synchronized (store) {
            for (String[] t : trends) if (t[1].equals(userid)) titles.add(0, t[2]);
        }
        return titles;
    }

    /** The trends published, oldest first (copies of the rows above). */
    public java.util.List<String[]> allTrends() {
        java.util.List<String[]> copy = new java.util.ArrayList<>();
        synchronized (store) {
            for (String[] t : trends) copy.add(t.clone());
        }
        return copy;
    }

    private JsonObject addTrend(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        if (!given(r, "title")) return fail(1, "请输入动态内容");
        com.google.gson.JsonArray uploads;
        try {
            uploads = com.google.gson.JsonParser.parseString(r.get("upload_list")).getAsJsonArray();
        } catch (RuntimeException e) {
            uploads = new com.google.gson.JsonArray();
        }
        if (uploads.size() == 0) return fail(1, "请添加图片或视频");
        com.google.gson.JsonArray pictures = new com.google.gson.JsonArray();
        boolean video = false;
        for (com.google.gson.JsonElement e : uploads) {
            JsonObject u = e.getAsJsonObject();
            boolean isVideo = "video".equals(text(u, "type"));
            video |= isVideo;
            JsonObject p = new JsonObject();
            p.addProperty("url", isVideo ? text(u, "video_url") : text(u, "img_url"));
            p.addProperty("converurl", text(u, "img_url"));
            p.addProperty("isvideo", isVideo ? "1" : "0");
            pictures.add(p);
        }
        String dateline = String.valueOf(System.currentTimeMillis() / 1000);
        String trendid;
        synchronized (store) {
            trendid = String.valueOf(trends.size() + 1);
            trends.add(new String[]{trendid, user.userid, r.get("title").trim(), r.get("viewmode"),
                    given(r, "price") ? r.get("price") : "0", dateline, video ? "1" : "0", pictures.toString()});
        }
        JsonObject data = new JsonObject();
        data.addProperty("trendid", trendid);
        data.addProperty("dateline", dateline);
        data.addProperty("statusstr", "发布成功");
        JsonObject answer = ok("发布成功");
        answer.add("data", data);
        return answer;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private JsonObject trendsByUser(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User owner = store.find(r.get("userid"));
        if (owner == null) return fail(2, "用户不存在");
        int page = given(r, "pagenum") ? Integer.parseInt(r.get("pagenum").trim()) : 0;
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        synchronized (store) {
            java.util.List<String[]> theirs = new java.util.ArrayList<>();
            for (String[] t : trends) if (t[1].equals(owner.userid)) theirs.add(0, t);
            for (int i = page * TRENDS_PAGE; i < Math.min(theirs.size(), (page + 1) * TRENDS_PAGE); i++) {
                String[] t = theirs.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("trendid", t[0]);
                item.addProperty("userid", owner.userid);
                item.addProperty("usernum", owner.usernum);
                item.addProperty("nickname", owner.nickname);
                item.addProperty("smallheadpho", owner.smallheadpho.isEmpty() ? owner.headpho : owner.smallheadpho);
                item.addProperty("title", t[2]);
                item.addProperty("viewmode", t[3]);
                item.addProperty("price", t[4]);
                item.addProperty("dateline", t[5]);
                item.addProperty("isvideo", t[6]);
                item.addProperty("islock", "N");
                item.addProperty("lockhint", "");
                item.addProperty("unlocktick", "0");
                item.addProperty("evaluationok", "0");
                item.addProperty("evaluationno", "0");
                item.addProperty("is_up", "0");
                item.addProperty("is_down", "0");
                item.addProperty("status", "1");
                item.addProperty("sex", owner.sex);
                item.addProperty("isfollow", HomeEndpoints.current().follows(user.userid, owner.userid) ? "Y" : "N");
                item.add("pictures", com.google.gson.JsonParser.parseString(t[7]));
                list.add(item);
            }
        }
        JsonObject answer = ok("");
        answer.add("data", list);
        return answer;
    }

    /** Photos by user id, each {id, url, islock, dateline}. */
    private final Map<String, java.util.List<String[]>> photos = new HashMap<>();
    private int nextPhotoId = 1;

    /** The urls of a user's photos as the server keeps them. */
    public java.util.List<String> photosOf(String userid) {
        java.util.List<String> urls = new java.util.ArrayList<>();
        synchronized (store) {
            for (String[] p : photos.getOrDefault(userid, java.util.Collections.emptyList())) urls.add(p[1]);
        }
        return urls;
    }

    /** Where a stored file is served. */
    private static String fileUrl(String key) {
        return "https://" + BackendServer.startForTests().host() + BackendServer.FILES_PATH + key;
    }

    private JsonObject photoList(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String owner = given(r, "userid") ? r.get("userid") : user.userid;
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        synchronized (store) {
            for (String[] p : photos.getOrDefault(owner, java.util.Collections.emptyList())) {
                JsonObject item = new JsonObject();
                item.addProperty("id", p[0]);
                item.addProperty("url", p[1]);
                item.addProperty("converurl", p[1]);
                item.addProperty("islock", p[2]);
                item.addProperty("verify", "1");
                item.addProperty("dateline", p[3]);
                list.add(item);
            }
        }
        JsonObject answer = ok("");
        answer.add("data", list);
        return answer;
    }

    private JsonObject addPhoto(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        if (r.files.isEmpty()) return fail(1, "请选择照片");
        String islock = "Y".equals(r.get("islock")) ? "Y" : "N";
        synchronized (store) {
            for (byte[] data : r.files.values()) {
                String id = String.valueOf(nextPhotoId++);
                String key = "photo/" + user.userid + "/" + id + ".jpg";
                store.putFile(key, data);
                photos.computeIfAbsent(user.userid, k -> new java.util.ArrayList<>())
                        .add(new String[]{id, fileUrl(key), islock, String.valueOf(System.currentTimeMillis() / 1000)});
            }
        }
        return ok("上传成功");
    }

    private JsonObject deletePhoto(BackendServer.Request r) {
        Store.User user = session(r);
        if (user == null) return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        java.util.List<String> ids = java.util.Arrays.asList(r.get("ids").split(","));
        synchronized (store) {
            java.util.List<String[]> mine = photos.getOrDefault(user.userid, new java.util.ArrayList<>());
            if (!mine.removeIf(p -> ids.contains(p[0]))) return fail(1, "照片不存在");
        }
        return ok("删除成功");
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
            data.addProperty("bind_mobile_url", "https://" + BackendServer.startForTests().host() + "/user/bind_mobile.php");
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
