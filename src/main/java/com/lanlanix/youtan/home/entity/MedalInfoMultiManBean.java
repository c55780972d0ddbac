/*
 * Holds one row of a multi-type list, where itemType selects the row kind: a title, a line, or a
 * medal entry with medal_total and have_total as counts.
 */
package com.lanlanix.youtan.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MedalInfoMultiManBean implements MultiItemEntity{


    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LINE = 2;
    public static final int TYPE_MEDAL = 3;


    /**
     * Defaults to TYPE_TITLE, so a row built without an argument reports type 1.
     */
    public int itemType = TYPE_TITLE;
/****************************lineBean**********************/

    public String isRepeat;
    public String itemTitle;

    /***********************MedalInfoManBean*****************/

    public MedalInfoManBean.DataBean.MedalBean.ListBean medalBean;

    public String medal_total;

    public String have_total;

    public MedalInfoMultiManBean() {
    }

    public MedalInfoMultiManBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
