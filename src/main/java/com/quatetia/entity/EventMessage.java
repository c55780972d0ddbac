/*
 * Two-string message posted on EventBus; subscribers switch on type and parse message themselves,
 * and the empty constructor allows filling by setters.
 */
package com.quatetia.entity;

/**
 * EventBus 消息：type 指明动作(如 "refresh_message_list")，message 为附带的数据(JSON 或空串)
 */
public class EventMessage {
    private String type;
    private String message;

    public EventMessage() {
    }

    public EventMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
