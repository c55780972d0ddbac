/*
 * Factory that produces a new view holder whenever the banner needs one.
 */
package com.lanlanix.youtan.common.widget.MZbanner.holder;

/**
 * 轮播切换时改变显示的唯一View
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
