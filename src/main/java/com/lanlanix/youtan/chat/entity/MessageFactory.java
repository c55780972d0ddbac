/*
 * Turns a raw IM message into the ChatMessage wrapper that matches the type of one chosen element.
 * It also reads the first custom element's JSON and returns either its action code through
 * JsonParse or its call fields through Gson. Both readers turn any failure into a sentinel, -1 or
 * null, instead of throwing.
 */
package com.lanlanix.youtan.chat.entity;

import com.google.gson.Gson;
import com.lanlanix.youtan.chat.bean.CallMessageType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;


/**
 * Wraps an IM message in the ChatMessage class of its element type, and reads the call-control
 * code (UserAction) of custom messages.
 */
public class MessageFactory {

    /**
     * @param index element of the message to look at (custom messages may carry several)
     * @return the wrapped message, or null for element types the app does not show
     */
    public static ChatMessage getChatMessage(TIMMessage message, long index) {
        // An index past the last element gives null rather than an exception; for example, a
        // one-element message with index 1 gives 1 <= 1, so null.
        if (message == null || message.getElementCount() <= index) return null;
        TIMElem elem = message.getElement((int) index);
        // Text and Face both become TextMessage, and only CustomMessage gets the index; the other
        // wrappers read element 0 themselves.
        switch (elem.getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Video:
                return new VideoMessage(message);
            case Custom:
                return new CustomMessage(message, (int) index);
            default:
                return null;
        }
    }

    /** The JSON of the message's first custom element, or null. */
    private static String customData(TIMMessage message) {
        if (message == null) return null;
        // Scans the elements in order and returns at the first Custom one; any later custom
        // elements are ignored.
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Custom) {
                byte[] data = ((TIMCustomElem) elem).getData();
                // Decoding as UTF-8 keeps the JSON text independent of the platform's default
                // charset.
                return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The code of a custom message as JsonParse.getUserAction reads it (Ext voice 814, video 815, RevokeMsg 804 ...; else UserAction: call control 129..135, app notices 800 and up), or -1. */
    public static int filterTMVoipCallRecord(TIMMessage message) {
        // A parse failure, including one inside getUserAction, gives -1, the same as a message
        // with no custom element.
        try {
            String data = customData(message);
            return data == null ? -1 : com.lanlanix.youtan.utils.JsonParse.getUserAction(data);
        } catch (Exception e) {
            return -1;
        }
    }

    /** The call-control fields of a custom message, or null. */
    public static CallMessageType getCallType(TIMMessage message) {
        try {
            String data = customData(message);
            // Gson fills CallMessageType from the JSON; malformed JSON is caught and gives null.
            return data == null ? null : new Gson().fromJson(data, CallMessageType.class);
        } catch (Exception e) {
            return null;
        }
    }
}
