/*
 * Shows a deck of user cards, one per UserlistInfo, through a list adapter that inflates each card
 * once and caches its child views in a ViewHolder stored as the view's tag. getView rebinds the
 * voice-area click and the voice-area visibility on every call, then setData fills the photo,
 * badges, gender and age text, rating and nickname. A voice-area tap goes to the
 * MediaPlayerLisenter given at construction, along with that card's voice-icon animation and the
 * adapter's single MediaPlayer. The adapter itself never starts playback or animation.
 */
package com.lanlanix.youtan.home.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.ui.widget.RoundImageView;
import com.lanlanix.youtan.utils.MathUtils;
import com.lanlanix.youtan.utils.StringUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SwipeAdapter extends BaseAdapter {

    /**
     * 点击事件接口
     */
    public interface MediaPlayerLisenter{
        /**
         * Receives the tapped voice layout, the voice-icon AnimationDrawable of the card that was
         * bound there, and the MediaPlayer that the adapter shares across all cards.
         */
        void click(View view, AnimationDrawable animationDrawable, MediaPlayer mediaPlayer);
    }

    Context context;

    /**
     * Created once with the adapter and passed on every voice click, so all cards share this one
     * player instance.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * 音频点击事件
     */
    private MediaPlayerLisenter mediaPlayerLisenter;
    /**
     * The caller's list is kept by reference, so later changes to it show up on the next getCount
     * or getView.
     */
    private List<UserlistInfo> dataList;

    public SwipeAdapter(Context context, List<UserlistInfo> userlist, MediaPlayerLisenter mediaPlayerLisenter) {
        this.context = context;
        dataList = userlist;
        this.mediaPlayerLisenter = mediaPlayerLisenter;


    }

    @Override
    public int getCount() {
        // A null list gives an empty deck instead of an exception.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must lie in 0..size-1, because List.get throws outside that range.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Inflation and the findViewById lookups run only for a new view; a recycled view gets its
        // cached holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tantanitem, viewGroup, false);
            // The holder records the position it was created for and never updates it when the
            // view is recycled.
            viewHolder = new ViewHolder(i);
            viewHolder.tantan_head = (RoundImageView) convertView.findViewById(R.id.tantan_head);
            viewHolder.tantan_head.setType(1);
            viewHolder.tantan_home_hot = (ImageView) convertView.findViewById(R.id.tantan_home_hot);
            viewHolder.tantan_home_onlie = (ImageView) convertView.findViewById(R.id.tantan_home_onlie);
            viewHolder.tantan_age = (TextView) convertView.findViewById(R.id.tantan_age);
            viewHolder.tantan_name = (TextView) convertView.findViewById(R.id.tantan_name);
            viewHolder.item_home_voice = (ImageView) convertView.findViewById(R.id.item_home_voice);
            viewHolder.ratingbar_wrap = (LinearLayout) convertView.findViewById(R.id.ratingbar_wrap);
            viewHolder.tantan_home_voice_layout = (LinearLayout) convertView.findViewById(R.id.tantan_home_voice_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The background of item_home_voice must be an AnimationDrawable or this cast throws;
        // reading it on each call lets the click pass this view's own drawable.
        AnimationDrawable animationDrawable =
                (AnimationDrawable) viewHolder.tantan_home_voice_layout.findViewById(R.id.item_home_voice).getBackground(); //语音图标动画
        // Setting a new listener replaces the one from the view's earlier binding, so a tap always
        // refers to the current card.
        mediaLisenter(viewHolder,animationDrawable);

        // memosound is dereferenced directly, so each item needs a non-null value; an empty string
        // hides the voice control.
        if (dataList.get(i).memosound.length() > 0){
            viewHolder.tantan_home_voice_layout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tantan_home_voice_layout.setVisibility(View.GONE);
        }

        setData(i, viewHolder);

        return convertView;
    }

    private void setData(int i, ViewHolder viewHolder) {

        // Without a head photo an empty load is bound, so a recycled view drops the previous
        // user's image.
        if (dataList.get(i).headpho != null && !dataList.get(i).headpho.equals(""))
        GlideInstance.with(context).load(dataList.get(i).headpho).into(viewHolder.tantan_head );
        else
        GlideInstance.with(context).load((String) null).into(viewHolder.tantan_head );

        // Only the exact string "0" hides the hot badge; any other value, null included, shows it.
        if("0".equals(dataList.get(i).verify)){
            viewHolder.tantan_home_hot.setVisibility(View.GONE);
        }else{
            viewHolder.tantan_home_hot.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" shows the online badge, so a null value hides it.
        if("1".equals(dataList.get(i).is_online)){
            viewHolder.tantan_home_onlie.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tantan_home_onlie.setVisibility(View.GONE);
        }


        // Gender "1" gives the 男 label and every other value gives 女. A non-empty age follows a
        // full-width comma, so age "25" yields "男，25".
        if("1".equals(dataList.get(i).gender)){
            if(StringUtil.isEmpty(dataList.get(i).age)){
                viewHolder.tantan_age.setText("男");
            }else{
                viewHolder.tantan_age.setText("男，" + dataList.get(i).age);
            }
        }else {
            if(StringUtil.isEmpty(dataList.get(i).age)){
                viewHolder.tantan_age.setText("女");
            }else{
                viewHolder.tantan_age.setText("女，" + dataList.get(i).age);
            }

        }
        // A non-empty assess must parse as a float or parseFloat throws. For example, "4.5" sets
        // the rating to 4.5 and takes the step size from MathUtils.getDecimal(4.5).
        if(!TextUtils.isEmpty(dataList.get(i).assess)){
            float rating = Float.parseFloat( dataList.get(i).assess );
            viewHolder.ratingbar_wrap.setVisibility(View.VISIBLE);
            MaterialRatingBar ratingBar=(MaterialRatingBar) viewHolder.ratingbar_wrap.findViewById(R.id.ratingbar);
            ratingBar.setRating(rating);
            float stepSize = MathUtils.getDecimal(rating);
            ratingBar.setStepSize(stepSize);
        }else{
            viewHolder.ratingbar_wrap.setVisibility(View.GONE);
        }
        viewHolder.tantan_name.setText(dataList.get(i).nickname);



    }

    private void mediaLisenter(ViewHolder viewHolder, final AnimationDrawable animationDrawable) {
        // The click goes straight to the listener supplied to the constructor.
        viewHolder.tantan_home_voice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerLisenter.click(view,animationDrawable,mediaPlayer);
            }
        });
    }

    class ViewHolder {
        int position;
        RoundImageView tantan_head;
        ImageView tantan_home_onlie;
        TextView tantan_age;
        LinearLayout ratingbar_wrap;
        ImageView tantan_home_hot;
        TextView tantan_name;
        ImageView item_home_voice;
        LinearLayout tantan_home_voice_layout;

        public ViewHolder(int position) {
            this.position = position;
        }
    }

}
