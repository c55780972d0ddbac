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

    /** One published short video. */
    static class Video {
        final String id;
        final String userid;
        final String content;
        final String imgUrl;
        final String videoUrl;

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
            o.addProperty("page", String.valueOf(page));
            o.addProperty("praise", "0");
            o.add("hello_list", new JsonArray());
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
