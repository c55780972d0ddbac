package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's endpoints for speed dating ("telephone pair"): men wait in a queue per
 * call type ("3" video, "4" voice), a woman asks for the men waiting and calls the first; her
 * real-person check (auth_status) decides whether she may start. Answers are computed from the
 * queues, the checked women this class holds and the users {@link Store} holds. The call check
 * of a pair call ({@link #pairCheck}) is asked through /call/user_check_call.php (ChatEndpoints).
 */
public class CallEndpoints {

    /** Free seconds of a speed call (the app's pair_free_time), and its price a minute in coins. */
    static final int FREE_SECONDS = 8;
    static final long PRICE = 10;
    /** Seconds a speed call may last. */
    static final int CALL_SECONDS = 600;

    private static CallEndpoints current;

    /** The endpoints of the running server (for a test's checks). */
    public static CallEndpoints current() {
        return current;
    }

    private final Store store;
    private final String base;
    /** Waiting users by call type, in order of arrival. */
    private final Map<String, LinkedHashSet<String>> queues = new java.util.HashMap<>();
    /** Each user's introduction: its video url (or "") and picture urls. */
    private final Map<String, String> showVideos = new java.util.HashMap<>();
    private final Map<String, List<String>> showPictures = new java.util.HashMap<>();
    /** Women whose real-person check passed. */
    private final Set<String> checked = new HashSet<>();

    private CallEndpoints(Store store, String host) {
        this.store = store;
        this.base = "https://" + host;
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store, String host) {
        CallEndpoints c = new CallEndpoints(store, host);
        current = c;
        // POST /telephone_pair/boy_approach.php (call_type): a man joins the queue of the call type; errno 1 for a woman.
        endpoints.put("/telephone_pair/boy_approach.php", c::boyStart);
        // POST /telephone_pair/boy_exit.php (call_type, type): the caller leaves the queue.
        endpoints.put("/telephone_pair/boy_exit.php", c::boyStop);
        // POST /telephone_pair/get_pair_user.php (type "get", call_type, user_list): the users of the other sex waiting in the queue, first come first; data [{user_id, nickname, headpho}].
        endpoints.put("/telephone_pair/get_pair_user.php", c::peoples);
        // POST /telephone_pair/get_show.php (call_type, user_id): auth_status "1" for a checked woman or a man, "2" with auth_url otherwise; data {status, show_url "", type, list {img_url [], video_url}}.
        endpoints.put("/telephone_pair/get_show.php", c::show);
        // POST /telephone_pair/pair_history.php (call_type): video (the caller's introduction video url or ""), data {total_num waiting, price, call_time, quick_pay, isMoney_ok (his coins pay a minute), name_list, gift [{id, name, image, price}] the gift catalogue (HomeEndpoints)}.
        endpoints.put("/telephone_pair/pair_history.php", c::info);
        // POST /telephone_pair/show_upload.php (type "1" a video, "0" pictures; upload_list [{type, img_url, video_url}]): the caller's introduction ("show") for speed dating, replacing the last; errno 1 when nothing was uploaded.
        endpoints.put("/telephone_pair/show_upload.php", c::showUpload);
        // POST /telephone_pair/call_answer.php (call_type, operation "" on answering or "get_time", from_user_id): the caller takes (or goes on with) the call of from_user_id and leaves the queue; data {call_time: the seconds a man's coins pay for at PRICE a minute, at most CALL_SECONDS; quick_pay}; errno -5 when he cannot pay a minute.
        endpoints.put("/telephone_pair/call_answer.php", c::answer);
    }

    /** The woman's real-person check passed (as the check's own page would record it). */
    public synchronized void passRealPersonCheck(String userid) {
        checked.add(userid);
    }

    /** The users waiting in the queue of a call type. */
    public synchronized List<String> waiting(String callType) {
        LinkedHashSet<String> q = queues.get(callType);
        return q == null ? new ArrayList<>() : new ArrayList<>(q);
    }

    private static JsonObject result(int errno, String content) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("content", content);
        return answer;
    }

    private synchronized JsonObject boyStart(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return result(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        if (!"1".equals(self.sex)) return result(1, "仅限男生");
        queues.computeIfAbsent(r.get("call_type"), k -> new LinkedHashSet<>()).add(self.userid);
        return result(0, "");
    }

    private synchronized JsonObject boyStop(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return result(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        LinkedHashSet<String> q = queues.get(r.get("call_type"));
        if (q != null) q.remove(self.userid);
        return result(0, "");
    }

    private synchronized JsonObject peoples(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return result(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        JsonArray data = new JsonArray();
        for (String id : waiting(r.get("call_type"))) {
            Store.User u = store.find(id);
            if (u == null || u.sex.equals(self.sex)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.userid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("headpho", u.headpho);
            data.add(o);
        }
        JsonObject answer = result(0, "");
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject show(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return result(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        boolean passed = "1".equals(self.sex) || checked.contains(self.userid);
        JsonObject answer = result(0, "");
        answer.addProperty("auth_status", passed ? "1" : "2");
        answer.addProperty("auth_url", passed ? "" : base + "/auth/real_person.php?userid=" + self.userid);
        answer.addProperty("price", String.valueOf(PRICE));
        JsonObject data = new JsonObject();
        data.addProperty("status", "0");
        String video = showVideos.getOrDefault(self.userid, "");
        data.addProperty("show_url", video);
        data.addProperty("type", r.get("call_type"));
        JsonObject list = new JsonObject();
        JsonArray pictures = new JsonArray();
        for (String p : showPictures.getOrDefault(self.userid, new ArrayList<>())) pictures.add(p);
        list.add("img_url", pictures);
        list.addProperty("video_url", video);
        data.add("list", list);
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject info(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return result(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        long coins;
        synchronized (store) {
            coins = self.coins;
        }
        JsonObject answer = result(0, "");
        answer.addProperty("video", showVideos.getOrDefault(self.userid, ""));
        JsonObject data = new JsonObject();
        data.addProperty("total_num", String.valueOf(waiting(r.get("call_type")).size()));
        data.addProperty("price", String.valueOf(PRICE));
        data.addProperty("call_time", String.valueOf(CALL_SECONDS));
        data.addProperty("quick_pay", base + "/pay/quick_pay.php?userid=" + self.userid + "&price=" + PRICE);
        data.addProperty("pay_icon", "");
        data.addProperty("isMoney_ok", !"1".equals(self.sex) || coins >= PRICE);
        data.add("name_list", new JsonArray());
        JsonArray gifts = new JsonArray();
        for (HomeEndpoints.Gift g : HomeEndpoints.current().allGifts()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("name", g.name);
            o.addProperty("image", base + "/gift/" + g.id + ".png");
            o.addProperty("price", String.valueOf(g.price));
            gifts.add(o);
        }
        data.add("gift", gifts);
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject showUpload(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return result(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        String video = "";
        List<String> pictures = new ArrayList<>();
        try {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.get("upload_list")).getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("video_url") && !u.get("video_url").isJsonNull() && !u.get("video_url").getAsString().isEmpty()) {
                    video = u.get("video_url").getAsString();
                } else if (u.has("img_url") && !u.get("img_url").isJsonNull() && !u.get("img_url").getAsString().isEmpty()) {
                    pictures.add(u.get("img_url").getAsString());
                }
            }
        } catch (RuntimeException e) {
            return result(1, "上传失败");
        }
        if ("1".equals(r.get("type")) ? video.isEmpty() : pictures.isEmpty()) return result(1, "上传失败");
        showVideos.put(self.userid, "1".equals(r.get("type")) ? video : "");
        showPictures.put(self.userid, pictures);
        return result(0, "上传成功，等待审核");
    }

    /** A user's introduction video url, or "" (for a test's checks). */
    public synchronized String showVideo(String userid) {
        return showVideos.getOrDefault(userid, "");
    }

    private synchronized JsonObject answer(BackendServer.Request r) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return result(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        LinkedHashSet<String> q = queues.get(r.get("call_type"));
        if (q != null) q.remove(self.userid);
        long coins;
        synchronized (store) {
            coins = self.coins;
        }
        boolean man = "1".equals(self.sex);
        JsonObject answer = result(man && coins < PRICE ? -5 : 0, man && coins < PRICE ? "余额不足，请充值" : "");
        JsonObject data = new JsonObject();
        data.addProperty("call_time", String.valueOf(man ? Math.min(CALL_SECONDS, coins / PRICE * 60) : CALL_SECONDS));
        data.addProperty("quick_pay", base + "/pay/quick_pay.php?userid=" + self.userid + "&price=" + PRICE);
        answer.add("data", data);
        return answer;
    }

    /**
     * The call check of a pair (speed) call: a checked woman (or a man) may call a user of the
     * other sex waiting in a queue, or, with no callee yet (to_userid empty), start matching;
     * the call goes through the call screens of the room service (trtc_status "1").
     */
    synchronized JsonObject pairCheck(Store.User from, BackendServer.Request r) {
        String to = r.get("to_userid");
        if (!"1".equals(from.sex) && !checked.contains(from.userid)) {
            JsonObject refused = result(404, "请先完成真人认证");
            return refused;
        }
        if (!to.isEmpty()) {
            boolean waits = false;
            for (LinkedHashSet<String> q : queues.values()) waits |= q.contains(to);
            if (!waits) return result(1, "对方已离开");
        }
        JsonObject answer = result(0, "");
        answer.addProperty("calltime", CALL_SECONDS);
        answer.addProperty("trtc_status", "1");
        return answer;
    }
}
