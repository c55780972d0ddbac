/*
 * Callback for a tapped emoticon, with its action type and delete-button flag.
 */
package com.lanlanix.youtan.chat.ui.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    public void onEmoticonClick(T bean, int actionType, boolean isDelBtn);
}
