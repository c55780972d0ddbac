/*
 * Shows a full-width greeting dialog for one target user, with that user's name and avatar, a text
 * box, up to four stock phrases and a send-my-card button. Only the five-argument constructor
 * builds the views, calling bindView straight away rather than in onCreate, and bindView loads the
 * phrases from a JSON list kept in the "say_list" preferences. Every send path hands the work to
 * QuickSendServer through startQuickSendService: type 0 carries text, type 1 carries the caller's
 * own profile fetched from UserService. A typed greeting is also saved, with the first two stock
 * phrases, in the "defaultmessage" preferences, and every click ends by closing the dialog except
 * a send with an empty box.
 */
package com.lanlanix.youtan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.bean.SayListBean;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SayHellowDialog extends Dialog implements View.OnClickListener {
    EditText etSayhellow;
    RoundButton rbSendmessage;
    RoundButton rbOftenone;
    RoundButton rbOftentwo;
    RoundButton rbOftenthree;
    RoundButton rbOftenfour;
    RoundButton rbSendCard;
    TextView tvNickname;
    ImageView ivClose;
    CircleImageView ivHeadpho;
    private Context mContext;
    /**
     * Opened on "defaultmessage" in bindView and used only by the send-message branch.
     */
    SPUtil spUtil;
    private String oftenone;
    private String oftentwo;
    private String oftenthree;
    private String oftenfour;
    private String userid;
    private String nickname;
    private String headphourl;
    // Rejects input once the text would exceed 32 bytes in GB18030
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The check adds the whole current text to the new input, and in GB18030 ASCII
                // takes one byte and common Chinese characters two, so a box holding 30 bytes
                // accepts one more Chinese character (32) but rejects the next (34); a paste that
                // would cross the limit is dropped entirely rather than trimmed.
                if (dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length > 32) {
                    return "";
                }
                // When source is empty, the edit is a deletion. Returning an empty string means
                // the whole deleted range is removed.
                if (source.length() < 1 && dend - dstart >= 1) {
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Reached only when the charset lookup throws; the empty result blocks the change.
            return "";
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_sendmessage:
                String sayhelloonestr = etSayhellow.getText().toString();
                // A non-empty greeting is stored as "defaultone", the first two stock phrases are
                // stored as "defaulttwo" and "defaultthree", and the greeting is then sent as
                // text.
                if (!StringUtil.isEmpty(sayhelloonestr)) {
                    spUtil.put("defaultone", sayhelloonestr);
                    spUtil.put("defaulttwo", oftenone);
                    spUtil.put("defaultthree", oftentwo);
                    startQuickSendService(userid, 0, sayhelloonestr);
                }else {
                    ToastUtil.showToast(getContext(),"请输入打招呼内容",0).show();
                    // Returning here skips the dismiss at the end, so an empty box leaves the
                    // dialog open for another try.
                    return;
                }
                break;
            case R.id.rb_oftenone:
                // Each phrase button sends the label it currently shows, which bindView set from
                // the loaded list.
                String oftenonestr = rbOftenone.getText().toString();
                startQuickSendService(userid, 0, oftenonestr);
                break;
            case R.id.rb_oftentwo:
                String oftentwostr = rbOftentwo.getText().toString();
                startQuickSendService(userid, 0, oftentwostr);
                break;
            case R.id.rb_oftenthree:
                String oftenthreestr = rbOftenthree.getText().toString();
                startQuickSendService(userid, 0, oftenthreestr);
                break;
            case R.id.rb_oftenfour:
                String oftenfourstr = rbOftenfour.getText().toString();
                startQuickSendService(userid, 0, oftenfourstr);
                break;
            // Close has no work of its own; the break leads to the shared dismiss.
            case R.id.close:
                break;
            case R.id.rb_send_card:
                // The dismiss below does not wait for this request's result; whenever a callback
                // runs, the success path still uses this instance's userid, and the failure toast
                // uses the application context instead of the closed dialog.
                new UserService().getUserinfoByself(new PersonalInfo(), new ReqCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo personalInfo) {
                        startQuickSendService(userid,1,personalInfo);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        ToastUtil.showToast(MiChatApplication.getContext(),MiChatApplication.getContext().getString(R.string.net_error),1).show();

                    }
                });
                break;

            default:
                break;

        }
        // Shared exit for every branch that does not return early.
        dismiss();
    }

    public void onViewClicked(View v) {
    }

    public SayHellowDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Stores the target's id, name and avatar URL before bindView, which reads nickname and
     * headphourl to fill the header.
     */
    public SayHellowDialog(@NonNull Context context, int theme, String useid, String nickName, String headphourl) {
        super(context, theme);
        mContext = context;
        userid = useid;
        nickname = nickName;
        this.headphourl = headphourl;
        bindView();
    }

    public void bindView() {
        // Must come before setContentView, since Android refuses a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sayhellow, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        etSayhellow = view.findViewById(R.id.et_sayhellow);
        rbSendmessage = view.findViewById(R.id.rb_sendmessage);
        rbOftenone = view.findViewById(R.id.rb_oftenone);
        rbOftentwo = view.findViewById(R.id.rb_oftentwo);
        rbOftenthree = view.findViewById(R.id.rb_oftenthree);
        rbOftenfour = view.findViewById(R.id.rb_oftenfour);
        rbOftenone.setSingleLine(false);
        rbOftentwo.setSingleLine(false);
        rbOftenthree.setSingleLine(false);
        rbOftenfour.setSingleLine(false);


        ivHeadpho = view.findViewById(R.id.iv_headpho);
        tvNickname = view.findViewById(R.id.tv_nickname);
        ivClose = view.findViewById(R.id.close);
        rbSendCard = view.findViewById(R.id.rb_send_card);

        rbSendmessage.setOnClickListener(this);
        rbOftenone.setOnClickListener(this);
        rbOftentwo.setOnClickListener(this);
        rbOftenthree.setOnClickListener(this);
        rbOftenfour.setOnClickListener(this);
        rbSendCard.setOnClickListener(this);
        ivClose.setOnClickListener(this);


        // Gson turns a missing (null) string into a null bean, so getData throws and the catch
        // leaves all four phrases null; with two entries, only oftenone and oftentwo are filled.
        String oftenstring = new SPUtil("say_list").getString("say_list", null);
        try {
            SayListBean sayListBean = new Gson().fromJson(oftenstring, SayListBean.class);
            List<SayListBean.DataBean> data = sayListBean.getData();
            if (data.size() > 0) {
                oftenone = data.get(0).getContent();
            }
            if (data.size() > 1) {
                oftentwo = data.get(1).getContent();
            }
            if (data.size() > 2) {
                oftenthree = data.get(2).getContent();
            }
            if (data.size() > 3) {
                oftenfour = data.get(3).getContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

       spUtil=new SPUtil("defaultmessage");

        // A null phrase shows as an empty label, because TextView treats null text as empty.
        rbOftenone.setText(oftenone);
        rbOftentwo.setText(oftentwo);
        rbOftenthree.setText(oftenthree);
        rbOftenfour.setText(oftenfour);
        rbSendCard.setText(MiChatApplication.getContext().getResources().getString(R.string.say_hi_push_self));
        // An empty name or URL leaves the layout's default in place.
        if (!StringUtil.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!StringUtil.isEmpty(headphourl)) {
            GlideInstance.with(mContext).asBitmap()
                    .load(headphourl)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(ivHeadpho);
        }
        etSayhellow.setFilters(new InputFilter[]{
                inputFilter
        });
        etSayhellow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etSayhellow.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void startQuickSendService(String userId, int sendType, String msg) {
        Context context;
        // Falls back to the application context when the dialog returns none, so the service can
        // still be started.
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getContext();
        }
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, sendType);
        intent.putExtra(QuickSendServer.QUICK_SEND_CONTENT, msg);
        context.startService(intent);
    }
    /**
     * Same as the text overload, but the profile goes under QUICK_SEND_CARD instead of text under
     * QUICK_SEND_CONTENT.
     */
    void startQuickSendService(String userId, int sendType, PersonalInfo personalInfo) {
        Context context;
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getContext();
        }
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, sendType);
        intent.putExtra(QuickSendServer.QUICK_SEND_CARD, personalInfo);
        context.startService(intent);
    }
}
