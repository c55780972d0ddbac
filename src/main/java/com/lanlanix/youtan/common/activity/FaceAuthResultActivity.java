/*
 * Shows the outcome of a face authentication, branching on the "isAuthOK" intent extra that
 * getIntentData stores for initView. On failure it shows the failure image and texts, offers retry
 * and cancel buttons, and offers a customer-service button only when a system user id is stored. A
 * three-column grid lists customer-service WeChat ids read from cached system parameters, and
 * tapping one copies it to the clipboard. onClick sends retry to the face auth screen, broadcasts
 * a CancelAuthFace event on cancel, and opens a message to the system user for the contact button.
 */
package com.lanlanix.youtan.common.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.event.CancelAuthFace;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.widget.RoundButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FaceAuthResultActivity extends MichatBaseActivity {

    ImageView img_result;

    TextView txt_result1;
    TextView txt_result2;
    TextView txt_result3;

    RoundButton btn_1;
    RoundButton btn_2;
    RoundButton rbLianxikefu;

    /**
     * Defaults to false, so a screen opened without the extra is treated as a failed
     * authentication.
     */
    boolean isAuthOK=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.face_auth_result;
    }

    /**
     * Read in initView from the "sys_setting" preferences; an empty value hides the contact
     * button, and onClick uses it as the message recipient.
     */
    String systemUser;

    @Override
    protected void getIntentData() {
        isAuthOK=getIntent().getBooleanExtra("isAuthOK",false);
    }


    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.verify_result);
    }
    @Override
    protected void initView() {
        systemUser = new SPUtil("sys_setting").getString("systemuser", "");
        setImmersive(getResources().getColor(R.color.title_bg),true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        img_result=findViewById(R.id.img_result);
        txt_result1=findViewById(R.id.txt_result1);
        txt_result2=findViewById(R.id.txt_result2);
        txt_result3=findViewById(R.id.txt_result3);

        btn_1=findViewById(R.id.btn_1);
        btn_2=findViewById(R.id.btn_2);
        rbLianxikefu=findViewById(R.id.rb_lianxikefu);

        // Only the failure branch changes the texts and buttons; on success the layout's own texts
        // and button labels stay as they are.
        if(!isAuthOK){
            img_result.setImageDrawable(getResources().getDrawable(R.drawable.face_auth__failed));
            txt_result1.setText(getResourceString(R.string.verify_failed));
            txt_result2.setText(getResourceString(R.string.verify_not_identify));
            txt_result3.setText(getResourceString(R.string.verify_guide));

            btn_1.setText(getResourceString(R.string.reverify));
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setText(getResourceString(R.string.cancel));
            // The contact button only makes sense with a recipient, so it is shown only when a
            // system user id is stored.
            if (!StringUtil.isEmpty(systemUser)) {
                rbLianxikefu.setVisibility(View.VISIBLE);
            } else {
                rbLianxikefu.setVisibility(View.GONE);
            }
        }else{
            img_result.setImageDrawable(getResources().getDrawable(R.drawable.face_auth_ok));
            rbLianxikefu.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.face_auth_recycler);
        // Three items per row, so five WeChat ids fill one row of three and a second row of two.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        // Parses the system-parameter JSON cached under the GET_SYS_PARAM key in
        // "michat_systemsetting"; when nothing is cached, the empty string is parsed instead.
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(spUtil.getString(HttpApi.Setting.GET_SYS_PARAM, ""));
        // Without parsed parameters no adapter is set and the grid stays empty, but the result
        // views above are already filled in.
        if (sysParamBean == null)
            return;
        AboutAdapter adapter = new AboutAdapter(sysParamBean.config.customer_service_wx);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The tapped item's id string is copied as plain text, and a short toast confirms
                // it.
                ClipData mClipData = ClipData.newPlainText("text", (String) adapter.getData().get(position));
                cm.setPrimaryClip(mClipData);
                Toast.makeText(FaceAuthResultActivity.this, "复制成功", Toast.LENGTH_SHORT).show();

            }
        });


    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_1:
                // On success the first button only closes the screen; on failure it reopens face
                // authentication with FaceAuthActivity.temp_midleheadpho and finishes this screen,
                // so Back does not return to the old result.
                if(isAuthOK){
                    finish();
                }else{
                    UserIntentManager.navToFaceAuthActivity(this, FaceAuthActivity.temp_midleheadpho);
                    FaceAuthResultActivity.this.finish();
                }
                break;
            case R.id.btn_2:
                // Posts the event before finishing, so subscribers learn that the user cancelled
                // face authentication.
                EventBus.getDefault().post(new CancelAuthFace());
                finish();
                break;
            case R.id.rb_lianxikefu:
                PaseJsonData.parseWebViewTag("in://sendmsg?userid=" + systemUser, this);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds each WeChat id string into the item_wx row's text view; an inner class of the
     * activity.
     */
    public class AboutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AboutAdapter(List<String> data) {
            super(R.layout.item_wx, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            baseViewHolder.setText(R.id.item_wx_text, s);
        }
    }
    
}
