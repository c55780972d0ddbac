/*
 * Backs the emoticon GridView, whose count is the data size plus one trailing delete cell. getView
 * builds a centered cell with an image and a text view once per recycled view. It then either
 * hands binding to the display listener or writes the item's text, with a delete glyph in the last
 * cell. Each cell's click sends the item, the text click type and the delete flag to the click
 * listener.
 */
package com.lanlanix.youtan.chat.ui.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanix.youtan.chat.ui.emoticons.Constants;
import com.lanlanix.youtan.chat.ui.keyboard.interfaces.EmoticonClickListener;
import com.lanlanix.youtan.chat.ui.keyboard.interfaces.EmoticonDisplayListener;

import java.util.List;

/**
 * A grid of emoticons with a delete key as the last cell; a tap reports the emoticon (or the delete) to the
 * click listener. A display listener may draw the cells itself.
 */
public class EmoticonsAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final List<T> mData;
    protected EmoticonClickListener mOnEmoticonClickListener;
    protected EmoticonDisplayListener<T> mOnDisplayListener;

    public EmoticonsAdapter(Context context, List<T> data, EmoticonClickListener listener) {
        mContext = context;
        // The list is stored as given, not copied; changes to it show only after
        // notifyDataSetChanged.
        mData = data;
        mOnEmoticonClickListener = listener;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener<T> listener) {
        mOnDisplayListener = listener;
    }

    @Override
    public int getCount() {
        // For example, 20 emoji give 21 cells: positions 0-19 are items and position 20 is the
        // delete key. An empty list gives a single delete cell.
        return mData.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the delete position and beyond, instead of throwing an index error.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isDelBtn(int position) {
        // True only for the position right after the last item.
        return position == mData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells store a holder in their tag and recycled cells reuse it, so the child views
        // are created once per cell view.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout root = new LinearLayout(mContext);
            root.setGravity(Gravity.CENTER);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.ly_root = root;
            holder.iv_emoticon = new ImageView(mContext);
            holder.tv_emoticon = new TextView(mContext);
            // Text size 24 is in sp, which is setTextSize's default unit.
            holder.tv_emoticon.setTextSize(24);
            root.addView(holder.iv_emoticon);
            root.addView(holder.tv_emoticon);
            holder.rootView = root;
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final boolean isDel = isDelBtn(position);
        final T item = isDel ? null : mData.get(position);
        // When a display listener is set it binds everything and no default text is written; for
        // the delete cell it gets a null item.
        if (mOnDisplayListener != null) {
            mOnDisplayListener.onBindView(position, parent, holder, item, isDel);
        } else {
            // String.valueOf calls toString, so an EmojiBean shows its emoji text.
            holder.tv_emoticon.setText(isDel ? "⌫" : String.valueOf(item));
        }
        // A new listener is set on every bind and captures this position's item and flag, so a
        // recycled cell reports its current item.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmoticonClickListener != null) {
                    // Every tap is reported with the text click type; the delete cell reports a
                    // null item and true.
                    mOnEmoticonClickListener.onEmoticonClick(item, Constants.EMOTICON_CLICK_TEXT, isDel);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
        public TextView tv_emoticon;
    }
}
