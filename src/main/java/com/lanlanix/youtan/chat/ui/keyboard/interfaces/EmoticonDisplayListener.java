/*
 * Binds one emoticon item, or the delete button when isDelBtn is set, into an EmoticonsAdapter
 * holder.
 */
package com.lanlanix.youtan.chat.ui.keyboard.interfaces;

import android.view.ViewGroup;

import com.lanlanix.youtan.chat.ui.keyboard.adpater.EmoticonsAdapter;

public interface EmoticonDisplayListener<T> {
    public void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, T t, boolean isDelBtn);
}
