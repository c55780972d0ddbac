/*
 * Shows a wait dialog with a message through static helpers that keep one instance in a static
 * field. showLoadDialog dismisses any earlier instance, builds a new one that carries the message
 * as a fragment argument, and shows it under the tag LoadDialog. getBundle reads the message back
 * and initView puts it into the bound TextView. hideLoadDialog dismisses the stored instance and
 * falls back to state-loss dismissal.
 */
package com.lanlanix.youtan.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.utils.LifeCycleUtil;

public class LoadDialog extends BaseDialog {
    /**
     * Only the most recently shown instance is kept; showing a new one dismisses the previous
     * one first, so hideLoadDialog closes the only open dialog.
     */
    private static LoadDialog dialog;
    @BindView(R.id.id_tv_loadingmsg)
    TextView loadMsgTv;
    private String loadMsg;
    private static final String EXTRA_MSG = "extra_msg";
    @Override
    public void getBundle(Bundle bundle) {
        // A null message also yields the default 加载中..., because getString(key, default) returns
        // the default for a null value as well as for a missing key.
        loadMsg = bundle.getString(EXTRA_MSG,"加载中...");
    }
    private static LoadDialog getInstance(String msg){
        LoadDialog loadDialog = new LoadDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MSG,msg);
        loadDialog.setArguments(bundle);
        return loadDialog;
    }
    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.wait_dialog;
    }

    @Override
    public void initView() {
        loadMsgTv.setText(loadMsg);
    }

    @Override
    public int getAnimation() {
        // 0 tells BaseDialog to leave the window animation unset.
        return 0;
    }
    private static void dismissPrevious(){
        if (dialog != null){
            try {
                // State-loss dismissal lets this run even after the host has saved its state; any
                // failure is only printed.
                dialog.dismissAllowingStateLoss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public static void showLoadDialog(FragmentManager manager,String msg){
        dismissPrevious();
        dialog = LoadDialog.getInstance(msg);
        dialog.show(manager,"LoadDialog");
    }
    public static void showLoadDialog(FragmentManager manager,String msg, boolean isCancel){
        dismissPrevious();
        dialog = LoadDialog.getInstance(msg);
        // setCancelable(false) stops back presses and outside touches from closing the dialog.
        dialog.setCancelable(isCancel);
        dialog.show(manager,"LoadDialog");
    }
    public static void hideLoadDialog(){
        // A plain dismiss is tried first; if it throws, dismissAllowingStateLoss is the fallback.
        if (LifeCycleUtil.isAttach(dialog)){
            try {
                dialog.dismiss();
            }catch (Exception e){
                try {
                    dialog.dismissAllowingStateLoss();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        }
    }
}
