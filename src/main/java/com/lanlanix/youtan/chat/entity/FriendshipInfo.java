/*
 * Keeps one process-wide map from friend id to FriendProfile, created on the first getInstance
 * call. A lookup returns null for an unknown id, and clear empties the map.
 */
package com.lanlanix.youtan.chat.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The friends known in this session, by id; cleared at logout.
 */
public class FriendshipInfo {
    private static FriendshipInfo instance;

    /**
     * A plain HashMap; only getInstance is synchronized, so reads and clear take no lock.
     */
    private final Map<String, FriendProfile> profiles = new HashMap<>();

    private FriendshipInfo() {
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    /** The friend's profile, or null when the id is no friend. */
    public FriendProfile getProfile(String identify) {
        return profiles.get(identify);
    }

    public void clear() {
        profiles.clear();
    }
}
