/*
 * Profile of one friend, shown in contact rows through ProfileSummary. The id is fixed at
 * construction, and the display name falls back from remark to nickname to id.
 */
package com.lanlanix.youtan.chat.entity;

import com.lanlanix.youtan.R;

/**
 * A friend's profile: id, remark name, nickname and picture.
 */
public class FriendProfile implements ProfileSummary {
    private final String identify;
    private String remark;
    private String nickName;
    private String faceUrl;

    /**
     * The argument order is nickname then remark, unlike the field order; swapping the two changes
     * which name getName prefers.
     */
    public FriendProfile(String identify, String nickName, String remark, String faceUrl) {
        this.identify = identify;
        this.nickName = nickName;
        this.remark = remark;
        this.faceUrl = faceUrl;
    }

    public String getIdentify() {
        return identify;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    @Override
    public int getAvatarRes() {
        // Always returns the same default drawable, whatever faceUrl holds.
        return R.drawable.head_default;
    }

    /** The remark if set, else the nickname, else the id. */
    @Override
    public String getName() {
        // An empty string counts as unset, so remark "" with nickname "nick" gives "nick", and
        // both empty gives the id.
        if (remark != null && !remark.equals("")) {
            return remark;
        } else if (nickName != null && !nickName.equals("")) {
            return nickName;
        }
        return identify;
    }
}
