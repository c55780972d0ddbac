/*
 * Centered loading dialog that the user can't close: the back key is swallowed and
 * getCancelOutside reports false to the base class. Code that shows it must call dismiss() to
 * remove it.
 */
package com.lanlanix.youtan.login.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.SharedElementCallback;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;

public class LoadingDialog  extends BaseCenterDialog {


    public void dismiss()
    {
        super.dismiss();
    }


    @Override
    public void setExitSharedElementCallback(SharedElementCallback callback) {
        super.setExitSharedElementCallback(callback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The key listener is attached to the dialog before the base view is built. It returns
        // true for KEYCODE_BACK, which consumes the key; any other key returns false and gets
        // normal handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK)
                {
                    return true;
                }
                return false;
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_loading;
    }

    /**
     * The loading layout has no views that need binding, so this stays empty.
     */
    @Override
    public void bindView(View v) {

    }

    /**
     * Reports false so that touches outside the dialog don't cancel it.
     */
    @Override
    public boolean getCancelOutside() {
        return false;
    }
}
