/*
 * Shows a password dialog and checks the typed entry against the lock password saved in the
 * sys_setting preferences. The saved value is read once, when the dialog is built, and the commit
 * button compares the trimmed input with it. A match posts DebLockAccountEvent(true) on the
 * default EventBus and dismisses the dialog. An empty or wrong entry shows a centered toast and
 * leaves the dialog open.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.event.DebLockAccountEvent;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DeblockingAccountDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private EditText mEditText;
    private String password;//输入的密码
    private String lockpd;//本地存储的密码

    public DeblockingAccountDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public DeblockingAccountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.center_dialog_deblockaccount, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes the window to 80% of the screen width, with height wrapping its content; e.g. a
        // 1080-pixel-wide screen gives 864.
        lp.width = (int) (DimenUtil.getScreenWidth(mContext) * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mEditText = view.findViewById(R.id.et_deblockpd);
        view.findViewById(R.id.rb_commit).setOnClickListener(this);
        // Read only here, so a lock password saved after the dialog is built is not seen by this
        // instance.
        lockpd = new SPUtil("sys_setting").getString(SPUtil.KEY_LOCKPASSWORD,"");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_commit:
                // Trimming drops surrounding spaces before the comparison, and an entry of only
                // spaces counts as empty.
                password = mEditText.getText().toString().trim();
                if(StringUtil.isEmpty(password)){
                    ToastUtil.showShortToastCenter("请输入密码");
                    return;
                }
                //与本地存储的密码对比，一致则发送解锁事件并关闭，否则提示重新填写
                if(!password.equals(lockpd)){
                    ToastUtil.showShortToastCenter("密码错误，请确认后重新填写");
                }else{
                    // Subscribers to DebLockAccountEvent act on the unlock; the dialog itself only
                    // closes.
                    EventBus.getDefault().post(new DebLockAccountEvent(true));
                    this.dismiss();

                }
                break;
            default:
                break;
        }
    }

}
