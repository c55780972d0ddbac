/*
 * Feeds a list view of chat messages, building each row in code instead of from a layout. A row
 * has a centred text line on top, then a vertical left panel with a name above a bubble container,
 * then a horizontal right panel with a progress bar, an error icon and a bubble container, aligned
 * to the end. getView builds a row and its ViewHolder once, stores the holder as the row's tag and
 * passes it to the message, which decides what to fill and show. Rows are recycled, so showMessage
 * must set every part it uses, because a reused row keeps whatever the previous message left.
 */
package com.lanlanix.youtan.chat.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanix.youtan.chat.entity.ChatMessage;

import java.util.List;

/**
 * List adapter of a chat: one row per message, with a time line, the peer's side (sender name and
 * bubble) and the own side (sending state, error mark and bubble). Each message fills its bubble
 * itself (ChatMessage.showMessage).
 */
public class ChatAdapter extends ArrayAdapter<ChatMessage> {

    public ChatAdapter(Context context, int resource, List<ChatMessage> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;
        // A recycled view is reused only if its tag is a ViewHolder, so the cast below cannot
        // fail. A null view or any other view gets a freshly built row.
        if (row == null || !(row.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder();
            row = createRow(getContext(), holder);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        ChatMessage message = getItem(position);
        // A null entry in the list leaves the row as built, or as it was last filled.
        if (message != null) {
            message.showMessage(holder, getContext());
        }
        return row;
    }

    /**
     * Fills every holder field while building the row, so the holder is complete before getView
     * tags the row with it.
     */
    private static View createRow(Context context, ViewHolder holder) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);

        holder.systemMessage = new TextView(context);
        holder.systemMessage.setGravity(Gravity.CENTER);
        row.addView(holder.systemMessage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        holder.sender = new TextView(context);
        left.addView(holder.sender);
        holder.leftMessage = new RelativeLayout(context);
        left.addView(holder.leftMessage);
        holder.leftPanel = left;
        row.addView(left, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        holder.sending = new ProgressBar(context);
        right.addView(holder.sending);
        holder.error = new ImageView(context);
        // The error icon is a platform drawable, so it needs no app resource.
        holder.error.setImageResource(android.R.drawable.stat_notify_error);
        right.addView(holder.error);
        holder.rightMessage = new RelativeLayout(context);
        right.addView(holder.rightMessage);
        holder.rightPanel = right;
        row.addView(right, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** The parts of a row that a message fills. */
    public static class ViewHolder {
        public TextView systemMessage;
        public View leftPanel;
        public View rightPanel;
        public TextView sender;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public ProgressBar sending;
        public ImageView error;
    }
}
