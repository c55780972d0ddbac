/*
 * A RecyclerView fixed to a reversed vertical LinearLayoutManager; it gives its layout manager and
 * a MessageListViewStyle to the MsgListAdapter before attaching it.
 */
package com.lanlanix.youtan.chat.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lanlanix.youtan.chat.adapter.MsgListAdapter;

/** The chat's message list: newest message at the bottom (item 0 of a reversed vertical list). */
public class MessageListView extends RecyclerView {
    private final MessageListViewStyle mStyle;

    public MessageListView(Context context) {
        this(context, null);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mStyle = new MessageListViewStyle(context);
        // reverseLayout set to true places item 0 at the bottom, so the adapter's first item is
        // the newest message.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }

    public void setAdapter(MsgListAdapter adapter) {
        // Both setters run before super.setAdapter, so the adapter has its layout manager and
        // style before it binds its first rows.
        adapter.setLayoutManager(getLayoutManager());
        adapter.setStyle(getContext(), mStyle);
        super.setAdapter(adapter);
    }
}
