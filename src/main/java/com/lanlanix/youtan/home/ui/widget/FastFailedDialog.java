/*
 * A plain Dialog subclass with no content of its own; only the one-argument constructor calls
 * init, and init does nothing.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

public class FastFailedDialog extends Dialog {


    public FastFailedDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public FastFailedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init() {


    }

}
