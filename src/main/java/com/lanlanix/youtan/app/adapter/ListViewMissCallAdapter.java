/*
 * Binds a list of missed-call records to the rows of a list view. Each row shows the call count in
 * parentheses, a formatted time, and the caller's avatar and nickname, which are looked up in a
 * local user-info store by user id. If no stored info exists, the row shows the user id and a
 * default avatar instead. Rows are inflated once and then reused through a holder kept in the
 * view's tag. Tapping a row's dial icon passes that row's record to the callback given to the
 * constructor.
 */
package com.lanlanix.youtan.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.event.MissCallOnClick;
import com.lanlanix.youtan.chat.model.MissCallRecordBean;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.utils.TimeUtil;

import java.util.List;

public class ListViewMissCallAdapter extends BaseAdapter {
	private Context mContext;
	List<MissCallRecordBean> data;
	MissCallOnClick missCallOnClick;
	
	public  ListViewMissCallAdapter(Context context,List<MissCallRecordBean> data,MissCallOnClick missCallOnClick){
		this.mContext = context;
		this.data = data;
		this.missCallOnClick = missCallOnClick;
	}

	@Override
	public int getCount() {
		// Requires a non-null list. The adapter keeps the caller's list itself, so changes the
		// caller makes to it show up in the count.
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// The row's position doubles as its id, so ids are not stable when the list is reordered.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.miss_call_item, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_num = (TextView) convertView.findViewById(R.id.num);
			viewHolder.michat_iv_msgitem_avatar = (CircleImageView)convertView.findViewById(R.id.michat_iv_msgitem_avatar);
			viewHolder.txt_nickName = (TextView) convertView.findViewById(R.id.nick_name);
			viewHolder.txt_time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.dial = (ImageView) convertView.findViewById(R.id.dial);
			// Keeps the holder on the view, so a reused row skips the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The store is queried on every bind, including each time a recycled row is shown again.
		OtherUserInfoReqParam userInfo = OtherUserInfoDB.getOtherUserInfo(data.get(position).getUserId());
		viewHolder.txt_num.setText("("+data.get(position).getNum()+")");
		String time = TimeUtil.second2String(data.get(position).getTime());
		viewHolder.txt_time.setText(time);
		// Without local user info the user id is shown as the name and the default avatar is shown.
		if(userInfo != null){
			GlideInstance.with(mContext)
					.load(userInfo.headpho)
					.priority(Priority.HIGH)
					.dontAnimate()
					.centerCrop()
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.error(R.drawable.head_default)
					.into(viewHolder.michat_iv_msgitem_avatar);
			viewHolder.txt_nickName.setText(userInfo.nickname);
		}else{
			// Cancels any load still pending on a recycled view, so the previous row's avatar
			// cannot replace the default image after it is set.
			Glide.with(mContext).clear(viewHolder.michat_iv_msgitem_avatar);
			viewHolder.michat_iv_msgitem_avatar.setImageResource(R.drawable.head_default);
			viewHolder.txt_nickName.setText(data.get(position).getUserId());
		}
		// Each bind installs a new listener, which replaces the recycled one and captures the
		// current position.
		viewHolder.dial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Checks the position again at click time, because the list may have shrunk since
				// the row was bound.
				if(data!=null&&position<data.size()){
					missCallOnClick.call(data.get(position));
				}
			}
		});
		return convertView;
	}
	/**
	 * Caches one row's child views.
	 */
	static class ViewHolder {
		CircleImageView michat_iv_msgitem_avatar;
		TextView txt_num;
		TextView txt_nickName;
		TextView txt_time;
		ImageView dial;
	}
}
