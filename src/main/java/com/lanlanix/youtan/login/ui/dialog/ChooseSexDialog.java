/*
 * Shows a centered dialog where the user taps one of two gender images and then confirms. The taps
 * only record the choice in the sex field and swap the images. The confirm button posts a
 * LoginEvent.ChoosesexEvent on the default EventBus and closes the dialog; the event carries the
 * picked value and the third-party login type. The image views are looked up by hand in bindView,
 * while ButterKnife binds rbCommit and the click handler.
 */
package com.lanlanix.youtan.login.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;
import com.lanlanix.youtan.login.event.LoginEvent;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ChooseSexDialog extends BaseCenterDialog implements CompoundButton.OnCheckedChangeListener{

    /**
     * ButterKnife binding released in onDestroyView. It is assigned in both bindView and
     * onCreateView, and whichever assignment ran last is the one that gets unbound.
     */
    Unbinder unbinder;

    @BindView(R.id.rb_commit)
    RoundButton rbCommit;

    private String sex;
    private String password;
    private boolean thirdlogin = false;//第三方登录
    private String thirdlogintype = "";//第三方登录类型

    ImageView mQuickGirl;
    ImageView mQuickMan;

    public ChooseSexDialog(){

    }

    /**
     * Constructor for third-party login. thirdlogintype is passed unchanged into the confirm
     * event, and the no-argument constructor leaves it as the empty string.
     */
    public ChooseSexDialog(boolean thirdlogin,String thirdlogintype){
        this.thirdlogin = thirdlogin;
        this.thirdlogintype = thirdlogintype;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        mQuickGirl =  v.findViewById(R.id.quick_login_girl);
        mQuickMan =  v.findViewById( R.id.quick_login_man );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container, savedInstanceState);
        unbinder = ButterKnife.bind( this,view );
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rb_commit,
            R.id.quick_login_girl, R.id.quick_login_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quick_login_girl:
                // Picking a gender stores it ("2" girl, "1" man) and swaps the pressed and normal
                // images.
                sex = "2";
                mQuickGirl.setImageDrawable(getResources().getDrawable(R.drawable.quick_girl_p) );
                mQuickMan.setImageDrawable(getResources().getDrawable(R.drawable.quick_man_n) );
                break;
            case R.id.quick_login_man:
                sex = "1";
                mQuickGirl.setImageDrawable(getResources().getDrawable(R.drawable.quick_girl_n) );
                mQuickMan.setImageDrawable(getResources().getDrawable(R.drawable.quick_man_p) );
                break;
            case R.id.rb_commit:
                // The button is disabled before posting so that a second tap during dismissal
                // can't post a duplicate ChoosesexEvent.
                rbCommit.setClickable(false);
                // sex is posted as picked, or null when no gender was tapped.
                EventBus.getDefault().post(new LoginEvent.ChoosesexEvent(sex,thirdlogintype));
                dismiss();
                break;
        }

    }

    /**
     * Required by the listener interface. The switch has no cases, so checked changes are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.login_choosesex;
    }
}
