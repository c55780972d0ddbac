/*
 * Looks up the code-login fragment's views by resource id in the given source and stores them in
 * the fragment's fields. Clicks on four of those views go to the fragment's handlers through
 * debouncing listeners. Each clicked view is also kept in a private field so that unbind can
 * detach its listener. unbind works once: it nulls the fragment's view fields, removes all four
 * listeners and drops the target, and a second call throws.
 */
package com.lanlanix.youtan.new_login.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class CodeLoginFragment_ViewBinding<T extends CodeLoginFragment> implements Unbinder {
    protected T target;

    private View viewSendTv;

    private View viewUncheck;

    private View viewSpecialLogin;

    private View viewLoginTv;

    public CodeLoginFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.inputPhoneEt = finder.findRequiredViewAsType(source, R.id.phone_edit, "field 'inputPhoneEt'", EditText.class);
        target.inputCodeEt = finder.findRequiredViewAsType(source, R.id.code_edit, "field 'inputCodeEt'", EditText.class);
        // The send view is both stored in a field and wired to onViewClicked, so it is fetched
        // untyped first and then cast to TextView. Its description string names both uses.
        view = finder.findRequiredView(source, R.id.send_tv, "field 'requestCodeBtn' and method 'onViewClicked'");
        target.requestCodeBtn = finder.castView(view, R.id.send_tv, "field 'requestCodeBtn'", TextView.class);
        viewSendTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.wxLogin = finder.findRequiredViewAsType(source, R.id.wx_login, "field 'wxLogin'", ImageView.class);
        target.qqLogin = finder.findRequiredViewAsType(source, R.id.qq_login, "field 'qqLogin'", ImageView.class);
        target.xieTv = finder.findRequiredViewAsType(source, R.id.xie_tv, "field 'xieTv'", TextView.class);
        target.helloTv = finder.findRequiredViewAsType(source, R.id.hello_tv, "field 'helloTv'", TextView.class);
        target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // The uncheck view is stored as a plain View with no cast, and its clicks go to
        // unCheckView rather than to onViewClicked.
        view = finder.findRequiredView(source, R.id.uncheck_view, "field 'unCheckView' and method 'unCheckView'");
        target.unCheckView = view;
        viewUncheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unCheckView(v);
            }
        });
        // The special-login and login views are only wired to onViewClicked, and no fragment field
        // holds them. The private fields here are what let unbind reach them later.
        view = finder.findRequiredView(source, R.id.tv_special_login, "method 'onViewClicked'");
        viewSpecialLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
        viewLoginTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After a first unbind, target is null, so a second call throws here instead of failing
        // with NullPointerException on the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inputPhoneEt = null;
        target.inputCodeEt = null;
        target.requestCodeBtn = null;
        target.wxLogin = null;
        target.qqLogin = null;
        target.xieTv = null;
        target.helloTv = null;
        target.checkBox = null;
        target.unCheckView = null;

        // Each listener captures the fragment through target, so setting the listeners to null
        // stops the views from keeping the fragment reachable.
        viewSendTv.setOnClickListener(null);
        viewSendTv = null;
        viewUncheck.setOnClickListener(null);
        viewUncheck = null;
        viewSpecialLogin.setOnClickListener(null);
        viewSpecialLogin = null;
        viewLoginTv.setOnClickListener(null);
        viewLoginTv = null;

        // Cleared last, once the whole teardown has run, so the guard at the top trips on any
        // later call.
        this.target = null;
    }
}
