package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The backend stand-in's endpoints for the chat's messages: a voice or video that the
 * app put into the storage is registered before the chat message that carries it goes out.
 */
public class ChatMsgEndpoints {

    private final Store store;

    private ChatMsgEndpoints(Store store) {
        this.store = store;
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store) {
        ChatMsgEndpoints chat = new ChatMsgEndpoints(store);
        // POST /file/upload.php (session; mediatype "voice"/"video"/..., getsmallpic, upload_list [{type, size, name, hash, img_url, video_url}]): registers the caller's files held by the storage; data {url (the video, else the first file), thumburl, midleurl, smallurl (the picture)}; errno 1 for an empty list or a file the storage does not hold, 401 without a session.
        endpoints.put("/file/upload.php", chat::upload);
    }

    private JsonObject upload(BackendServer.Request r) {
        JsonObject answer = new JsonObject();
        if (store.authenticate(r.userId, r.password) == null) {
            answer.addProperty("errno", BackendServer.ERR_NOT_LOGGED_IN);
            answer.addProperty("content", "请先登录");
            return answer;
        }
        JsonArray list;
        try {
            JsonElement e = new JsonParser().parse(r.get("upload_list"));
            list = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            list = new JsonArray();
        }
        if (list.size() == 0) {
            answer.addProperty("errno", 1);
            answer.addProperty("content", "上传失败");
            return answer;
        }
        JsonObject first = list.get(0).getAsJsonObject();
        String picture = text(first, "img_url");
        String video = text(first, "video_url");
        String main = video.isEmpty() ? picture : video;
        if (!held(main)) {
            answer.addProperty("errno", 1);
            answer.addProperty("content", "文件不存在");
            return answer;
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", main);
        data.addProperty("thumburl", picture);
        data.addProperty("midleurl", picture);
        data.addProperty("smallurl", picture);
        answer.addProperty("errno", 0);
        answer.addProperty("content", "");
        answer.add("data", data);
        return answer;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Whether the storage holds the file a url of its (…/files/KEY[?…]) names. */
    private boolean held(String url) {
        int at = url.indexOf(BackendServer.FILES_PATH);
        if (at < 0) return false;
        String key = url.substring(at + BackendServer.FILES_PATH.length());
        int query = key.indexOf('?');
        return store.file(query < 0 ? key : key.substring(0, query)) != null;
    }
}
