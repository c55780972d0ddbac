package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The backend stand-in's endpoints for the shared layer: another member's profile, which the app
 * caches in its local store (OtherUserInfoDB), answered from what {@link Store} holds.
 */
class SharedEndpoints {

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store) {
        // POST /user/get_user_info.php (userid, getfriendly, get*header): the member's profile as data {userid, usernum, nickname, sex, headpho, midleheadpho, smallheadpho, memotext, area, isfollow "Y"/"N" whether the caller follows them}; 2 for an unknown member.
        endpoints.put("/user/get_user_info.php", r -> userInfo(r, store));
    }

    private static JsonObject userInfo(BackendServer.Request r, Store store) {
        Store.User self = store.authenticate(r.userId, r.password);
        if (self == null) return answer(BackendServer.ERR_NOT_LOGGED_IN, "请先登录");
        Store.User user = store.find(r.get("userid"));
        if (user == null) return answer(2, "用户不存在");
        JsonObject data = new JsonObject();
        synchronized (store) {
            data.addProperty("userid", user.userid);
            data.addProperty("usernum", user.usernum);
            data.addProperty("nickname", user.nickname);
            data.addProperty("sex", user.sex);
            data.addProperty("headpho", user.headpho);
            data.addProperty("midleheadpho", user.midleheadpho);
            data.addProperty("smallheadpho", user.smallheadpho);
            data.addProperty("memotext", user.memotext);
            data.addProperty("area", user.location);
        }
        HomeEndpoints home = HomeEndpoints.current();
        data.addProperty("isfollow", home != null && home.follows(self.userid, user.userid) ? "Y" : "N");
        JsonObject answer = answer(0, "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject answer(int errno, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        return o;
    }
}
