/** Stand-in for the SMS library's EventHandler (not served by any registry here). */
package cn.smssdk;

public class EventHandler {
    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
