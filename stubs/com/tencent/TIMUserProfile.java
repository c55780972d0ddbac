package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMUserProfile (not served by any registry here): the
 * in-process service knows user ids only, so names and pictures are empty.
 */
public class TIMUserProfile {

    private final String identifier;

    TIMUserProfile(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return "";
    }

    public String getFaceUrl() {
        return "";
    }
}
