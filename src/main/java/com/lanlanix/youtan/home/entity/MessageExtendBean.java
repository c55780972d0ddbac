/*
 * Carries four text fields that describe the sending app alongside a message. Unlike the reply
 * beans it has no errno or content, and every field stays null until its setter runs, so a sender
 * must fill all four before the object is serialized.
 */
package com.lanlanix.youtan.home.entity;

/** Tag put on each sent message: the app's package, language, version and channel. */
public class MessageExtendBean {
    private String packageName;
    private String language;
    private String version;
    private String channel;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
