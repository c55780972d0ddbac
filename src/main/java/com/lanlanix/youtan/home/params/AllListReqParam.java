/*
 * Holds a paged list request: type takes one of the three constants and starts as "all", pagenum
 * and lasttime locate the page, and alldataList carries the returned entries.
 */
package com.lanlanix.youtan.home.params;

import com.lanlanix.youtan.personal.entity.AllListInfo;

import java.util.List;

public class AllListReqParam {
    public static final String TYPE_ALL = "all";
    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_FOLLOWER = "follower";

    /**
     * type : all
     * pagenum : 0
     * lasttime : 0
     * alldataList:
     * is_get_recomm_user
     *
     */

    public String type = "all";
    public int pagenum = 0;
    public long lasttime;
    public List<AllListInfo> alldataList;
    public boolean is_get_recomm_user = false;
}
