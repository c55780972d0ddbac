package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The backend stand-in's endpoints for the review UI (com.quatetia): the dynamic feed, user lists,
 * follows, blacklist, file upload and account removal, computed from the members {@link Store}
 * holds and the dynamics, follows and blacklists kept here.
 */
public class QuatetiaEndpoints {

    /** One published dynamic. */
    static class Dynamic {
        final String id;
        final String userid;
        final String content;
        final String tag;
        final String[] sources;
        final long createdAt;
        final List<String[]> replies = new ArrayList<>();

        Dynamic(String id, String userid, String content, String tag, String[] sources) {
            this.id = id;
            this.userid = userid;
            this.content = content;
            this.tag = tag;
            this.sources = sources;
            this.createdAt = System.currentTimeMillis();
        }
    }

    private static QuatetiaEndpoints current;

    private final Store store;
    private final Supplier<String> host;
    private final List<Dynamic> dynamics = new ArrayList<>();
    /** Whom each user follows, by user id. */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** Whom each user blacklisted, by user id. */
    private final Map<String, Set<String>> blacks = new HashMap<>();
    private int nextDynamicId = 1;

    private QuatetiaEndpoints(Store store, Supplier<String> host) {
        this.store = store;
        this.host = host;
    }

    /** The endpoints of the running server (after BackendServer.startForTests()). */
    public static QuatetiaEndpoints current() {
        return current;
    }

    /** The texts of the dynamics a user published, oldest first. */
    public synchronized List<String> dynamicsOf(String userid) {
        List<String> found = new ArrayList<>();
        for (Dynamic d : dynamics) if (d.userid.equals(userid)) found.add(d.content);
        return found;
    }

    /** Whether one user follows another. */
    public synchronized boolean follows(String userid, String other) {
        return follows.getOrDefault(userid, new HashSet<>()).contains(other);
    }

    /** Whether one user blacklisted another. */
    public synchronized boolean blacklisted(String userid, String other) {
        return blacks.getOrDefault(userid, new HashSet<>()).contains(other);
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store, Supplier<String> host) {
        QuatetiaEndpoints q = new QuatetiaEndpoints(store, host);
        current = q;
        // POST /new_packet/get_dynamic_list.php (session; user_id: only that user's, else all but the caller's blacklisted; page from 0, page_size): newest first; data.list [{id, userid, nickname, avatar, sex, age, title, content, tag, created_at, view_num, follow_num, source_list, comment_list}].
        endpoints.put("/new_packet/get_dynamic_list.php", q::dynamicList);
        // POST /new_packet/add_dynamic.php (session; content, type, source_list a JSON array of urls): publishes; errno 1 without content or picture.
        endpoints.put("/new_packet/add_dynamic.php", q::addDynamic);
        // POST /new_packet/dynamic_reply.php (session; dynamic_id, content): adds a comment; errno 1 without content, 2 for an unknown dynamic.
        endpoints.put("/new_packet/dynamic_reply.php", q::reply);
        // POST /new_packet/up_file.php (session; multipart file1): stores the file; data.img_url where it is served.
        endpoints.put("/new_packet/up_file.php", q::upFile);
        // POST /new_packet/get_user_list.php (session; type "recomm"/"local" members but the caller, "follow" whom the caller follows, "fans" who follow the caller; page): data.list [{userid, nickname, avatar, sex, age, birthday, is_follow}]; 20 a page.
        endpoints.put("/new_packet/get_user_list.php", q::userList);
        // POST /new_packet/dynamic_user_recommend.php (session; page, page_size): authors of dynamics; data.list [{dynamic_id, userid, nickname, avatar, is_follow, dynamic_avatar, tag, view_people_num_sum}].
        endpoints.put("/new_packet/dynamic_user_recommend.php", q::dynamicUsers);
        // POST /new_packet/get_user_info.php (session; user_id): data.user_info {userid, nickname, avatar, sex, age, city, is_follow, follow_num, fan_num}; errno 2 for an unknown user.
        endpoints.put("/new_packet/get_user_info.php", q::userInfo);
        // POST /new_packet/follow_user.php (session; id, con 1 follow / 0 unfollow): errno 2 for an unknown user, 1 for oneself.
        endpoints.put("/new_packet/follow_user.php", r -> q.relate(r, q.follows, "已关注", "取消关注"));
        // POST /new_packet/user_to_black.php (session; id, con 1 blacklist / 0 undo): the caller no longer sees that user's dynamics.
        endpoints.put("/new_packet/user_to_black.php", r -> q.relate(r, q.blacks, "已拉黑", "已取消拉黑"));
        // POST /user/user_cancellation.php (session): removes the account; its id and password no longer log in.
        endpoints.put("/user/user_cancellation.php", q::removeAccount);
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

    private static JsonObject notLoggedIn() {
        return fail(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
    }

    private static JsonObject list(JsonArray list) {
        JsonObject answer = ok("");
        JsonObject data = new JsonObject();
        data.add("list", list);
        answer.add("data", data);
        return answer;
    }

    private static int number(BackendServer.Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Store.User me(BackendServer.Request r) {
        return store.authenticate(r.userId, r.password);
    }

    private Set<String> of(Map<String, Set<String>> relation, String userid) {
        return relation.computeIfAbsent(userid, k -> new LinkedHashSet<>());
    }

    private JsonObject dynamicList(BackendServer.Request r) {
        Store.User me = me(r);
        if (me == null) return notLoggedIn();
        int page = Math.max(0, number(r, "page", 0));
        int size = Math.max(1, number(r, "page_size", 10));
        JsonArray list = new JsonArray();
        synchronized (store) {
            synchronized (this) {
                List<Dynamic> shown = new ArrayList<>();
                for (int i = dynamics.size() - 1; i >= 0; i--) {
                    Dynamic d = dynamics.get(i);
                    if (!r.get("user_id").isEmpty() ? !d.userid.equals(r.get("user_id"))
                            : of(blacks, me.userid).contains(d.userid) || store.find(d.userid) == null) continue;
                    shown.add(d);
                }
                for (int i = page * size; i < Math.min(shown.size(), (page + 1) * size); i++) {
                    list.add(dynamicJson(shown.get(i)));
                }
            }
        }
        return list(list);
    }

    private JsonObject dynamicJson(Dynamic d) {
        Store.User author = store.find(d.userid);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("userid", d.userid);
        o.addProperty("nickname", author == null ? "" : author.nickname);
        o.addProperty("avatar", author == null ? "" : author.headpho);
        o.addProperty("sex", author == null ? "" : author.sex);
        o.addProperty("age", 0);
        o.addProperty("title", d.content);
        o.addProperty("content", d.content);
        o.addProperty("tag", d.tag);
        o.addProperty("created_at", String.valueOf(d.createdAt / 1000));
        o.addProperty("view_num", String.valueOf(d.replies.size()));
        o.addProperty("follow_num", fansOf(d.userid));
        JsonArray sources = new JsonArray();
        for (String s : d.sources) sources.add(s);
        o.add("source_list", sources);
        JsonArray comments = new JsonArray();
        for (String[] reply : d.replies) {
            Store.User from = store.find(reply[0]);
            JsonObject content = new JsonObject();
            content.addProperty("user_id", reply[0]);
            content.addProperty("nickname", from == null ? "" : from.nickname);
            content.addProperty("avatar", from == null ? "" : from.headpho);
            content.addProperty("content", reply[1]);
            content.addProperty("type", 0);
            JsonObject comment = new JsonObject();
            comment.add("content", content);
            comments.add(comment);
        }
        o.add("comment_list", comments);
        return o;
    }

    private int fansOf(String userid) {
        int n = 0;
        for (Set<String> followed : follows.values()) if (followed.contains(userid)) n++;
        return n;
    }

    private JsonObject addDynamic(BackendServer.Request r) {
        Store.User me = me(r);
        if (me == null) return notLoggedIn();
        String content = r.get("content").trim();
        if (content.isEmpty()) return fail(1, "请输入内容");
        List<String> sources = new ArrayList<>();
        try {
            for (com.google.gson.JsonElement e : JsonParser.parseString(r.get("source_list")).getAsJsonArray()) {
                sources.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            return fail(1, "找不到图片");
        }
        if (sources.isEmpty()) return fail(1, "找不到图片");
        synchronized (this) {
            dynamics.add(new Dynamic(String.valueOf(nextDynamicId++), me.userid, content, r.get("type"),
                    sources.toArray(new String[0])));
        }
        return ok("发布成功");
    }

    private JsonObject reply(BackendServer.Request r) {
        Store.User me = me(r);
        if (me == null) return notLoggedIn();
        if (r.get("content").trim().isEmpty()) return fail(1, "请输入内容");
        synchronized (this) {
            for (Dynamic d : dynamics) {
                if (d.id.equals(r.get("dynamic_id"))) {
                    d.replies.add(new String[]{me.userid, r.get("content").trim()});
                    return ok("评论成功");
                }
            }
        }
        return fail(2, "动态不存在");
    }

    private JsonObject upFile(BackendServer.Request r) {
        if (me(r) == null) return notLoggedIn();
        byte[] bytes = r.files.get("file1");
        if (bytes == null || bytes.length == 0) return fail(1, "没有文件");
        String name = r.get("file1");
        String key = "quatetia/" + store.token(16) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        store.putFile(key, bytes);
        JsonObject answer = ok("上传成功");
        JsonObject data = new JsonObject();
        data.addProperty("img_url", "https://" + host.get() + BackendServer.FILES_PATH + key);
        answer.add("data", data);
        return answer;
    }

    private JsonObject userList(BackendServer.Request r) {
        Store.User me = me(r);
        if (me == null) return notLoggedIn();
        String type = r.get("type");
        int page = Math.max(0, number(r, "page", 0));
        int size = 20;
        JsonArray list = new JsonArray();
        synchronized (store) {
            synchronized (this) {
                List<Store.User> found = new ArrayList<>();
                for (Store.User u : store.users.values()) {
                    if (u == me || u.visitor || u == store.serviceUser) continue;
                    boolean take;
                    if ("follow".equals(type)) take = of(follows, me.userid).contains(u.userid);
                    else if ("fans".equals(type)) take = of(follows, u.userid).contains(me.userid);
                    else take = !of(blacks, me.userid).contains(u.userid);
                    if (take) found.add(u);
                }
                for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
                    Store.User u = found.get(i);
                    JsonObject o = new JsonObject();
                    o.addProperty("userid", u.userid);
                    o.addProperty("nickname", u.nickname);
                    o.addProperty("avatar", u.headpho);
                    o.addProperty("sex", u.sex);
                    o.addProperty("age", "");
                    o.addProperty("birthday", "");
                    o.addProperty("is_follow", of(follows, me.userid).contains(u.userid));
                    list.add(o);
                }
            }
        }
        return list(list);
    }

    private JsonObject dynamicUsers(BackendServer.Request r) {
        Store.User me = me(r);
        if (me == null) return notLoggedIn();
        JsonArray list = new JsonArray();
        synchronized (store) {
            synchronized (this) {
                Set<String> seen = new HashSet<>();
                for (int i = dynamics.size() - 1; i >= 0; i--) {
                    Dynamic d = dynamics.get(i);
                    Store.User author = store.find(d.userid);
                    if (author == null || !seen.add(d.userid)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("dynamic_id", d.id);
                    o.addProperty("userid", d.userid);
                    o.addProperty("nickname", author.nickname);
                    o.addProperty("avatar", author.headpho);
                    o.addProperty("is_follow", of(follows, me.userid).contains(d.userid) ? 1 : 0);
                    o.addProperty("dynamic_avatar", d.sources.length > 0 ? d.sources[0] : "");
                    o.addProperty("tag", d.tag);
                    o.addProperty("view_people_num_sum", String.valueOf(d.replies.size()));
                    list.add(o);
                }
            }
        }
        return list(list);
    }

    private JsonObject userInfo(BackendServer.Request r) {
        Store.User me = me(r);
        if (me == null) return notLoggedIn();
        Store.User u = store.find(r.get("user_id"));
        if (u == null) return fail(2, "用户不存在");
        JsonObject o = new JsonObject();
        synchronized (this) {
            o.addProperty("userid", u.userid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("avatar", u.headpho);
            o.addProperty("sex", u.sex);
            o.addProperty("age", "");
            o.addProperty("city", u.location);
            o.addProperty("is_follow", of(follows, me.userid).contains(u.userid));
            o.addProperty("follow_num", of(follows, u.userid).size());
            o.addProperty("fan_num", fansOf(u.userid));
        }
        JsonObject data = new JsonObject();
        data.add("user_info", o);
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject relate(BackendServer.Request r, Map<String, Set<String>> relation, String done, String undone) {
        Store.User me = me(r);
        if (me == null) return notLoggedIn();
        Store.User other = store.find(r.get("id"));
        if (other == null) return fail(2, "用户不存在");
        if (other == me) return fail(1, "不能对自己操作");
        synchronized (this) {
            if ("0".equals(r.get("con"))) {
                of(relation, me.userid).remove(other.userid);
                return ok(undone);
            }
            of(relation, me.userid).add(other.userid);
        }
        return ok(done);
    }

    private JsonObject removeAccount(BackendServer.Request r) {
        Store.User me = me(r);
        if (me == null) return notLoggedIn();
        synchronized (store) {
            store.users.remove(me.userid);
            store.deviceToUser.values().removeIf(me.userid::equals);
        }
        synchronized (this) {
            follows.remove(me.userid);
            for (Set<String> s : follows.values()) s.remove(me.userid);
        }
        return ok("账号已注销");
    }
}
