/*
 * What a list row needs from a friend or a group: a fallback picture resource and a display name.
 */
package com.lanlanix.youtan.chat.entity;

/**
 * What a contact list row shows of a friend or group: a picture and a name.
 */
public interface ProfileSummary {

    /** Resource id of the default picture. */
    int getAvatarRes();

    String getName();
}
