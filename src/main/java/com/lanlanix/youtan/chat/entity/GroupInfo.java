/*
 * Keeps one process-wide map from group id to group name, created on the first getInstance call.
 * An unknown id reads as "", and clear empties the map.
 */
package com.lanlanix.youtan.chat.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The groups known in this session: id to name; cleared at logout.
 */
public class GroupInfo {
    private static GroupInfo instance;

    private final Map<String, String> groupNames = new HashMap<>();

    private GroupInfo() {
    }

    public static synchronized GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    /** The group's name, or "" when the group is unknown. */
    public String getGroupName(String identify) {
        // The map lookup gives null for a missing id, which is turned into "" so callers can set
        // text directly.
        String name = groupNames.get(identify);
        return name == null ? "" : name;
    }

    public void clear() {
        groupNames.clear();
    }
}
