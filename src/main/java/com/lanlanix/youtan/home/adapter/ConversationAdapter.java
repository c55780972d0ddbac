/*
 * Renders a conversation list for a ListView using the classic convertView and ViewHolder pattern.
 * Each row shows a name, an avatar drawn from a resource id, the last message summary, a formatted
 * time and an unread badge. The badge is hidden at zero or below, shown with one background for
 * 1–9 and another for 10 and up, and its text becomes a string resource above 99.
 */
package com.lanlanix.youtan.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.home.entity.Conversation;
import com.lanlanix.youtan.utils.TimeUtil;

import java.util.List;

public class ConversationAdapter extends ArrayAdapter<Conversation> {

    /**
     * Scratch fields reused by every getView call. They hold meaningful values only during one
     * call.
     */
    private View view;

    private ViewHolder viewHolder;

    /**
     * Row layout passed in the constructor and inflated for each new row.
     */
    private int resourceId = 0;

    public ConversationAdapter(Context context, int textViewResourceId, List<Conversation> objects) {
        // Passing the layout id to the super constructor lets ArrayAdapter back getItem and
        // getCount with the given list.
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    /**
     * 加工复用convertView
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as a tag, set in the branch below, so no view
        // lookups are repeated.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflates with no parent, so the row root's layout params are ignored.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();

            viewHolder.tvName = (TextView) view.findViewById(R.id.name);
            viewHolder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            viewHolder.lastMessage = (TextView) view.findViewById(R.id.last_message);
            viewHolder.time = (TextView) view.findViewById(R.id.message_time);
            viewHolder.unread = (TextView) view.findViewById(R.id.unread_num);
            // Storing the holder as the tag is what lets the reuse branch above cast getTag back
            // to ViewHolder.
            view.setTag(viewHolder);
        }

        //对控件渲染
        Conversation conversation = getItem(position);
        viewHolder.tvName.setText(conversation.getName());
        // The avatar is an int drawable resource id, not a URL.
        viewHolder.avatar.setImageResource(conversation.getAvatar());
        viewHolder.lastMessage.setText(conversation.getLastMessageSummary());

        //显示最近一次聊天时间
        viewHolder.time.setText(TimeUtil.getTimeStr(conversation.getLastMessageTime()));
        //未读消息的显示
        long unreadNum = conversation.getUnreadNum();
        // INVISIBLE rather than GONE keeps the badge's space, so row layout stays the same with or
        // without unread messages.
        if (unreadNum <= 0) {
            viewHolder.unread.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.unread.setVisibility(View.VISIBLE);
            String unReadStr;
            // Worked cases: 7 shows "7" on point1, 42 shows "42" on point2, and 150 shows the
            // time_more string on point2.
            if (unreadNum < 10) {
                unReadStr = String.valueOf(unreadNum);
                viewHolder.unread.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.point1));
            } else {
                viewHolder.unread.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.point2));
                if (unreadNum > 99) {
                    unReadStr = MiChatApplication.getContext().getResources().getString(R.string.time_more);
                } else {
                    unReadStr = String.valueOf(unreadNum);
                }
            }
            viewHolder.unread.setText(unReadStr);
        }

        // The returned row is whichever of the two branches set it.
        return view;
    }

    /**
     * 控件复用的类
     */
    public class ViewHolder {
        //用户名（对话框列表）
        public TextView tvName;
        //用户头像
        public CircleImageView avatar;
        //最后一条聊天信息
        public TextView lastMessage;
        //最近一次聊天时间
        public TextView time;
        //未读数量
        public TextView unread;
    }
}
