/*
 * One row for a multi-type list adapter: getItemType returns the type field, which is meant to
 * hold one of the TYPE_ constants 17 to 21, and the row's data goes in the three public payload
 * fields.
 */
package com.lanlanix.youtan.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlanix.youtan.personal.entity.AllListInfo;

public class FollowListRecommendBean implements MultiItemEntity {

    public AllListInfo allListInfo;
    public FollowRecommendUserBean.DataBean followRecommendUserBean;
    public UserVisitBean userVisitBean;
    public static final int TYPE_TOP = 17;
    public static final int TYPE_CENTENT = 18;
    public static final int TYPE_BOTTOM = 19;
    public static final int TYPE_BOTTOM_TITLE = 20;
    public static final int TYPE_NO_DATA = 21;

    /**
     * Defaults to 0, which matches none of the TYPE_ constants, so the creator of a row must set
     * it before the adapter reads getItemType.
     */
    public int type;

    @Override
    public int getItemType() {
        return type;
    }
}
