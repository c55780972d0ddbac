/*
 * Binds a list of ProfileSummary items to rows inflated from the layout resource given to the
 * constructor, showing each item's avatar image and name. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag, so the child views are looked up only when a row is first
 * inflated.
 */
package com.lanlanix.youtan.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.ProfileSummary;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;

import java.util.List;

public class ProfileSummaryAdapter extends ArrayAdapter<ProfileSummary> {

    /**
     * Layout inflated for each new row; the same id is also passed to ArrayAdapter.
     */
    private int resourceId;
    private View view;
    private  ViewHolder viewHolder;

    public ProfileSummaryAdapter(Context context, int textViewResourceId, List<ProfileSummary> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already carries the ViewHolder tag set in the else branch, so its child
        // views are not looked up again.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.des = (TextView) view.findViewById(R.id.description);
            view.setTag(viewHolder);
        }

        ProfileSummary profileSummary = getItem(position);
        viewHolder.avatar.setImageResource(profileSummary.getAvatarRes());
        viewHolder.name.setText(profileSummary.getName());

        return view;
    }

    public class ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView des;
    }

}
