/*
 * Pairs a head image URL with a new CircleImageView created from the given context, both public
 * for callers.
 */
package com.lanlanix.youtan.home.entity;

import android.content.Context;

import com.mm.framework.widget.CircleImageView;

public class MomoUserHeadBean {

    public String headUrl;
    public CircleImageView circleImageView;

    public MomoUserHeadBean(String headUrl, Context context) {
        this.headUrl = headUrl;
        circleImageView = new CircleImageView(context);
    }


}
