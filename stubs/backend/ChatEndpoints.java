package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the chat part: the messaging service's callback before a
 * message is sent (the messaging service's stand-in, com.tencent.TIMLocalServer, asks it for each
 * message between two users). A user may ask a price in coins for each message she receives; the
 * sender pays it from his balance and she earns as many points. A sender who cannot pay is
 * refused with the recharge pages the app opens (gotourl, quick_pay, pay_list). Before a call the
 * app asks whether the caller may call: the callee's voice or video price a minute against his
 * balance gives the seconds he may talk.
 */
public class ChatEndpoints {

    /** errno of a message the sender cannot pay for. */
    public static final int ERR_NO_MONEY = 1;

    private static ChatEndpoints current;

    private final Store store;
    private final String base;
    /** Coins a user asks for each message she receives. */
    private final Map<String, Long> messagePrices = new HashMap<>();

    private ChatEndpoints(Store store, String host) {
        this.store = store;
        this.base = "https://" + host;
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints, Store store, String host) {
        ChatEndpoints chat = new ChatEndpoints(store, host);
        current = chat;
        // POST /im/callback_before_send.php (From_Account, To_Account, MsgType "Text"/"Image"/"Sound"/"Video"/"Custom"): called by the messaging service before it delivers a message; a Text, Image, Sound or Video message costs the sender the receiver's message price (coins, earned by her as points); errno ERR_NO_MONEY with data{gotourl, quick_pay, pay_list} when his balance is short, 2 for an unknown user.
        endpoints.put("/im/callback_before_send.php", chat::beforeSend);
        // POST /call/user_check_call.php (session; from_userid, to_userid, inmode, isvideo "Y"/"N", type): may the caller call? The callee's voice or video price (coins a minute, Store.User soundprice/videoprice) against his balance: calltime is the seconds he can pay for (3600 when free), trtc_status "0" (the call library's calls); errno ERR_NO_MONEY with data{quick_pay} when he cannot pay one minute, 2 for an unknown user, 401 without a session; a pair (speed) call, type "pair", is checked by CallEndpoints.pairCheck.
        endpoints.put("/call/user_check_call.php", chat::callCheck);
    }

    /** The endpoints of the running server (after BackendServer.startForTests()). */
    public static ChatEndpoints current() {
        return current;
    }

    /** Sets the coins a user asks for each message she receives (0: free). */
    public synchronized void setMessagePrice(String userid, long coins) {
        messagePrices.put(userid, coins);
    }

    private JsonObject callCheck(BackendServer.Request r) {
        Store.User from = store.authenticate(r.userId, r.password);
        JsonObject answer = new JsonObject();
        if (from == null) {
            answer.addProperty("errno", BackendServer.ERR_NOT_LOGGED_IN);
            answer.addProperty("content", "请先登录");
            return answer;
        }
        if ("pair".equals(r.get("type"))) return CallEndpoints.current().pairCheck(from, r);
        Store.User to = store.find(r.get("to_userid"));
        if (to == null) {
            answer.addProperty("errno", 2);
            answer.addProperty("content", "用户不存在");
            return answer;
        }
        long price;
        try {
            price = Long.parseLong(r.get("isvideo").equals("Y") ? to.videoprice : to.soundprice);
        } catch (NumberFormatException e) {
            price = 0;
        }
        long coins;
        synchronized (store) {
            coins = from.coins;
        }
        if (price > 0 && coins < price) {
            answer.addProperty("errno", ERR_NO_MONEY);
            answer.addProperty("content", "余额不足，请充值");
            JsonObject data = new JsonObject();
            data.addProperty("quick_pay", base + "/pay/quick_pay.php?userid=" + from.userid + "&price=" + price);
            answer.add("data", data);
            return answer;
        }
        answer.addProperty("errno", 0);
        answer.addProperty("content", "");
        answer.addProperty("calltime", price > 0 ? coins / price * 60 : 3600);
        answer.addProperty("trtc_status", "0");
        return answer;
    }

    private JsonObject beforeSend(BackendServer.Request r) {
        Store.User from = store.find(r.get("From_Account"));
        Store.User to = store.find(r.get("To_Account"));
        JsonObject answer = new JsonObject();
        if (from == null || to == null) {
            answer.addProperty("errno", 2);
            answer.addProperty("content", "用户不存在");
            return answer;
        }
        String type = r.get("MsgType");
        boolean charged = type.equals("Text") || type.equals("Image") || type.equals("Sound") || type.equals("Video");
        long price;
        synchronized (this) {
            Long asked = messagePrices.get(to.userid);
            price = charged && asked != null ? asked : 0;
        }
        synchronized (store) {
            if (from.coins < price) {
                answer.addProperty("errno", ERR_NO_MONEY);
                answer.addProperty("content", "余额不足，请充值");
                JsonObject data = new JsonObject();
                data.addProperty("gotourl", base + "/pay/recharge.php?userid=" + from.userid);
                data.addProperty("quick_pay", base + "/pay/quick_pay.php?userid=" + from.userid + "&price=" + price);
                data.add("pay_list", new JsonArray());
                answer.add("data", data);
                return answer;
            }
            from.coins -= price;
            to.points += price;
        }
        answer.addProperty("errno", 0);
        answer.addProperty("content", "");
        return answer;
    }
}
