/*
 * Wraps one Reply object, set through the constructor and replaceable through its setter.
 */
package com.quatetia.entity;

public class CommentReply {
    private Reply content;

    public CommentReply(Reply content) {
        this.content = content;
    }

    public Reply getContent() {
        return content;
    }
    
    public void setContent(Reply content) {
        this.content = content;
    }
}
