package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Endpoints of the program's start that the login endpoints do not cover (part of the backend
 * stand-in, registered in BackendServer.registerEndpoints).
 */
final class StartEndpoints {

    private StartEndpoints() {
    }

    /** The tips the start shows on network trouble (abnormalCues): key, text. */
    static final String[][] NETWORK_TIPS = {{"no_network", "无网络链接，请检查网络后重试！"},
            {"have_network", "服务器暂时无法连接，\n请稍后重试！"}, {"ip_err", "当前网络地址异常，\n请切换网络后重试！"},
            {"err_top", "当前版本存在严重问题，请升级到最新版本可用软件。"}, {"err_bot", "或者联系客服，客服ID："},
            {"exit", "退出应用后，请重新启动应用"}};
    /** Hours between two asks to allow notifications (get_push_permission_time_v2). */
    static final int PUSH_PERMISSION_HOURS = 24;

    /** Adds the start's keys to the system configuration (get_sys_param): abnormalCues and get_push_permission_time_v2. */
    static void addStartKeys(JsonObject answer, Store store) {
        JsonObject tips = new JsonObject();
        for (String[] tip : NETWORK_TIPS) tips.addProperty(tip[0], tip[1]);
        tips.addProperty("err_bot", tips.get("err_bot").getAsString() + store.serviceUser.usernum);
        answer.add("abnormalCues", tips);
        answer.addProperty("get_push_permission_time_v2", String.valueOf(PUSH_PERMISSION_HOURS));
    }

    /**
     * POST /setting/get_say_list.php: the greeting phrases a user can send (data: [{content}]),
     * the same the system configuration's hi_message holds.
     */
    static JsonObject sayList(Store store) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (String text : store.hiMessages) {
                JsonObject say = new JsonObject();
                say.addProperty("content", text);
                list.add(say);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("content", "");
        answer.add("data", list);
        return answer;
    }
}
