/*
 * Butter Knife binding that looks up the QQ, WX and SMS text views by id in the source and assigns
 * them to the activity's fields. It fails when any view is missing or has another type. unbind
 * clears those fields again.
 */
package com.quatetia;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class DebugLoginActivity_ViewBinding<T extends DebugLoginActivity>
        implements Unbinder {
    protected T target;

    public DebugLoginActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.dcbQqlogin = finder.findRequiredViewAsType(source,
                R.id.tv_qq,
                "field 'dcbQqlogin'",
                TextView.class);
        target.loginWx = finder.findRequiredViewAsType(source,
                R.id.tv_wx,
                "field 'loginWx'",
                TextView.class);
        target.login_by_sms = finder.findRequiredViewAsType(source,
                R.id.login_by_sms,
                "field 'login_by_sms'",
                TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dcbQqlogin = null;
        target.loginWx = null;
        target.login_by_sms = null;

        this.target = null;
    }
}
