/*
 * Builds the grid of media and game functions shown under the chat input. The grid is inflated and
 * filled with FunctionBean entries, then handed, together with the recipient ID, to
 * FunctionAdapter. Cached system parameters can drop the two video entries. A cached hot-heart
 * JSON response can append a button that uses a remote icon. Only the constructor that takes the
 * recipient inflates the layout and calls init; the attribute-set constructor does neither.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ui.emoticons.emoticonadapter.FunctionAdapter;
import com.lanlanix.youtan.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.api.SettingApi;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.SPUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 描述:展示底部发送多媒体布局
 */
public class MichatMoreGridView extends RelativeLayout {

    protected View view;
    protected Context context;

    private String userId;//接收人Id

    /**
     * This constructor inflates into this view and sets userId before calling init, which reads
     * both.
     */
    public MichatMoreGridView(Context context, String reciveUserId) {
        super(context);
        this.userId = reciveUserId;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_functions, this);
        setBackgroundColor(getResources().getColor(R.color.white));
        init();
    }

    public MichatMoreGridView(Context context, AttributeSet attrs) {
        // view, context and userId stay null here and init is not called, so nothing is populated.
        super(context, attrs);
    }

    protected void init() {
        SPUtil mSystemSetting = new SPUtil("michat_systemsetting");
        // The cached JSON is read under the system-parameter key, defaulting to an empty string
        // when absent; sysParamBean may be null, which the check below allows for.
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(mSystemSetting.getString(HttpApi.Setting.GET_SYS_PARAM, ""));
        GridView gv_funcs = (GridView) view.findViewById(R.id.gv_functions);
        // Padding is converted from dp to px: 12 dp on the left and right, 24 dp on top and 36 dp
        // at the bottom.
        gv_funcs.setPadding(EmoticonsKeyboardUtils.dip2px(context, 12), EmoticonsKeyboardUtils.dip2px(context, 24), EmoticonsKeyboardUtils.dip2px(context, 12), EmoticonsKeyboardUtils.dip2px(context, 36));
        gv_funcs.setLayoutParams((RelativeLayout.LayoutParams) gv_funcs.getLayoutParams());
        gv_funcs.setVerticalSpacing(EmoticonsKeyboardUtils.dip2px(context, 12));
        gv_funcs.setHorizontalSpacing(EmoticonsKeyboardUtils.dip2px(context, 0));
        // Entries appear in the grid in the order they are added.
        ArrayList<FunctionBean> list = new ArrayList<FunctionBean>();
        list.add(new FunctionBean(R.drawable.icon_chuanshipin, getResources().getString(R.string.message_album)));
        list.add(new FunctionBean(R.drawable.icon_paizhaopian, getResources().getString(R.string.message_shoot_photos)));
        // Both video entries are left out only when video_but_show is "false" and SELF_SEX is "2".
        // Missing parameters or any other value keep them.
        if (sysParamBean != null && "false".equals(sysParamBean.video_but_show) && "2".equals(AppConstants.SELF_SEX)) {

        } else {
            list.add(new FunctionBean(R.drawable.icon_chuanzhaopian, getResources().getString(R.string.message_videos)));
            list.add(new FunctionBean(R.drawable.icon_paishipin, getResources().getString(R.string.message_shoot_videos)));
        }
        list.add(new FunctionBean(R.drawable.icon_caiquan, getResources().getString(R.string.message_finger_play)));
        list.add(new FunctionBean(R.drawable.icon_touzi, getResources().getString(R.string.message_play_dice)));

        if (!AppConstants.IS_MI){
            if ("1".equals(AppConstants.SELF_SEX)) {
            }
        }

        SPUtil spUtil = new SPUtil("michat_systemsetting");
        // The cache key is built from the current host; with nothing cached the string is empty
        // and the extra button is skipped.
        String hotHeart = spUtil.getString(SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST),"");
        if(!hotHeart.isEmpty()){
            try {
                JSONObject jsonObject = new JSONObject(hotHeart);
                // The button is added only when errno is 0 and bottom_button.switch is 1.
                if(jsonObject.getInt("errno") == 0){
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject bottom_button = data.getJSONObject("bottom_button");
                    if(bottom_button.getInt("switch") == 1){
                        // This entry carries an icon URL and a title instead of a drawable ID.
                        FunctionBean functionBean = new FunctionBean();
                        functionBean.iconUrl = bottom_button.getString("icon");
                        functionBean.funcName = bottom_button.getString("title");
                        list.add(functionBean);
                    }
                }
            } catch (Exception e) {
                // A malformed response or a missing key only logs the error, and the other entries
                // are still shown.
                e.printStackTrace();
            }

        }

        // The adapter receives the recipient ID along with the entry list.
        FunctionAdapter madapter = new FunctionAdapter(getContext(), list,userId);
        gv_funcs.setAdapter(madapter);
    }
}
