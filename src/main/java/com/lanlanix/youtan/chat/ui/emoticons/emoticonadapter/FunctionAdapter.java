/*
 * Backs a grid of chat function cells: each FunctionBean is drawn as an icon and a label, and a
 * tap runs the action whose localized string resource equals that label. Taps do anything only
 * when the constructor's userId is listed as an official account in the global system parameters,
 * or when the current user is logged in. Picker, camera and location actions start on the hosting
 * Activity with request codes 188, 910 and 1111, so that Activity receives their results. Game,
 * gem and hot-heart actions send a message or open a web page at once.
 */
package com.lanlanix.youtan.chat.ui.emoticons.emoticonadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.bean.HotHeartInfoBean;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.activity.MyLocationActivity;
import com.lanlanix.youtan.chat.ui.emoticons.FunctionBean;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.MediaSelectorUtil;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.message.SendMessage;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FunctionAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount returns 0 when the constructor gets null; otherwise the caller's
     * list object itself is kept.
     */
    private ArrayList<FunctionBean> mDdata = new ArrayList<>();
    private LayoutInflater inflater;
    private String userId;
    /**
     * One shared generator draws both finger-play and dice values.
     */
    private Random random = new Random();

    public FunctionAdapter(Context context, ArrayList<FunctionBean> data, String mUserId) {
        mContext = context;
        this.userId = mUserId;
        inflater = LayoutInflater.from(mContext);
        if(data != null){
            this.mDdata = data;
        }
    }

    @Override
    public int getCount() {
        return mDdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mDdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, matching the index used by getItem.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // item_function is inflated only for a new cell, and its two views are cached in a
        // ViewHolder tag so a recycled cell skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_function, null);
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final FunctionBean appBean = mDdata.get(position);

        if (appBean != null) {
            // A remote icon URL takes precedence; the resource id is used only when no URL is set.
            if (appBean.iconUrl != null){
                GlideLoadUtil.getInstance().glideLoadHead(mContext, appBean.iconUrl, viewHolder.iv_icon);
            } else {
                viewHolder.iv_icon.setImageResource(appBean.getIcon());
            }
            viewHolder.iv_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewHolder.tv_name.setText(appBean.getFuncName());

            // The listener is set again on every bind, so a recycled cell acts on the bean now at
            // its position rather than the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Official accounts pass without the login check; if system parameters are not
                    // loaded, judgeIsOffical returns false and only login counts.
                    if(judgeIsOffical() || UserLoginHelper.isLogin(mContext)){
                        //打开相册
                        if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_album))) {
                            // Album and photo capture share request code 188, so the Activity
                            // tells their results apart by its own means.
                            PictureSelectorUtil.selectPictureForChat((Activity) mContext,188);
                        }
                        if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_shoot_photos))) {
                            PictureSelectorUtil.TakePictureForChat((Activity)mContext,188);
                        }
                        if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_videos))) {
                            PictureSelectorUtil.selectVideoForChat((Activity)mContext,910);
                        }
                        //拍摄视频
                        if (appBean.getFuncName().equals("拍摄视频")) {
                            MediaSelectorUtil.Companion.selectFromCamara((Activity)mContext);

                        }


                        //发送猜拳信息
                        if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_finger_play))) {
                            // nextInt(3) yields 0 to 2, sent as text "1" to "3"; for example a
                            // draw of 2 sends "3".
                            int a = random.nextInt(3);
                            SendMessage.getInstance().sendCustomMsg("caiquan", (a+1)+"");
                        }

                        //投掷色子
                        if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_play_dice))) {
                            // nextInt(6) yields 0 to 5, so the sent value is "1" to "6".
                            int a = random.nextInt(6);
                            SendMessage.getInstance().sendCustomMsg("touzi", (a+1)+"");
                        }

                        //赠送宝石
                        if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_send_gem))) {
                            Intent intent = new Intent(mContext, WebActivity.class);
                            Bundle bundle = new Bundle();
                            // The recipient's userId is appended to the query, so the web page
                            // knows whom the gems are for.
                            bundle.putString("URI", HttpApi.BASE_URL+"/rotate/give_sapphire.php?type=get_list&from=app&user_id=" + userId);
                            bundle.putString("title", "");
                            bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                            // NEW_TASK lets this start even when mContext is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtras( bundle );
                            mContext.startActivity(intent);
                        }

                        //打开定位页面
                        if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_Location))) {
                            Activity act = (Activity) mContext;
                            if(act == null){
                                return;
                            }
                            // Request code 1111 routes the picked location back to the Activity's
                            // result handler.
                            act.startActivityForResult(new Intent(act, MyLocationActivity.class), 1111);
                            act.overridePendingTransition(R.anim.a5, 0);
                        }

                        //带图标的功能项发送热心消息
                        if (appBean.iconUrl != null && mContext instanceof MiChatActivity){

                            MiChatActivity miChatActivity = (MiChatActivity) mContext;
                            HotHeartInfoBean info = new HotHeartInfoBean();
                            info.heartInfo = miChatActivity.hotHeartDesc;
                            info.imgUrl = miChatActivity.hotHeartImg;
                            info.webViewUrl = miChatActivity.hotHeartWebViewUrl;
                            SendMessage.getInstance().sendHotHeartMsg(info);
                        }
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * 判断 userId 是否是官方账号
     */
    private boolean judgeIsOffical() {

        // No loaded parameters means no account can be matched, so the answer is false.
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean == null){
            return false;
        }
        List<SysParamBean.Offical> official_account = sysParamBean.official_account;
        int size = official_account.size();
        String id = userId;
        // Linear scan of the official list; id.equals requires userId to be non-null, and the
        // first match returns true.
        for (int i=0;i<size;i++){
            String officalUserId = official_account.get(i).getUserId();
            if (id.equals(officalUserId)){
                return true;
            }
        }
        return false;
    }

    /**
     * Caches one cell's icon and label views; stored as the cell's tag.
     */
    class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
    }
}
