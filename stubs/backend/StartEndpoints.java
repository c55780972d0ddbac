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
