/*
 * One row for a multi-type list adapter: getItemType returns itemType, chosen from TYPE_TITLE,
 * TYPE_LINE or TYPE_MEDAL, while the title, count strings, isRepeat and medalBean fields hold the
 * row's data.
 */
package com.lanlanix.youtan.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MedalInfoMultiBean implements MultiItemEntity {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LINE = 2;
    public static final int TYPE_MEDAL = 3;

    public String itemTitle;
    public String have_total;
    public String medal_total;

    /**
     * Defaults to 1, which equals TYPE_TITLE, so a row built with the no-arg constructor is
     * treated as a title until itemType is changed.
     */
    public int itemType = 1;

    public MedalInfoMultiBean(){

    }

    public MedalInfoMultiBean(int itemType){
        this.itemType = itemType;
    }

    public String isRepeat;
    public MedalInfoBean.DataBean.MedalBean.ListBean medalBean;

    @Override
    public int getItemType() {
        return itemType;
    }
}
