/*
 * Binds the register fragment's views from the given source. The head image, nickname edit, two
 * quick-login layouts and register button are assigned to the fragment's fields. Clicks on five
 * views go to onViewClicked through debouncing listeners, and each of those views is kept in a
 * private field so unbind can remove its listener. unbind works once: it nulls the fragment's
 * fields, detaches all five listeners and drops the target, and a second call throws.
 */
package com.lanlanix.youtan.new_login.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
    protected T target;

    private View viewHeadIv;

    private View viewRegisterTv;

    private View viewQuickLoginGirl;

    private View viewQuickLoginMan;

    private View viewRandomIv;

    public RegisterFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The head view serves as both a field and a click source, so it is fetched untyped and
        // then cast to CircleImageView. A view of any other type fails in castView.
        view = finder.findRequiredView(source, R.id.head_iv, "field 'mQuickHead' and method 'onViewClicked'");
        target.mQuickHead = finder.castView(view, R.id.head_iv, "field 'mQuickHead'", CircleImageView.class);
        viewHeadIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The nickname edit gets no listener, so unbind only nulls its field.
        target.mNameEdit = finder.findRequiredViewAsType(source, R.id.nick_edit, "field 'mNameEdit'", EditText.class);
        view = finder.findRequiredView(source, R.id.quick_login_girl, "field 'mQuickGirl' and method 'onViewClicked'");
        target.mQuickGirl = finder.castView(view, R.id.quick_login_girl, "field 'mQuickGirl'", LinearLayout.class);
        viewQuickLoginGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.quick_login_man, "field 'mQuickMan' and method 'onViewClicked'");
        target.mQuickMan = finder.castView(view, R.id.quick_login_man, "field 'mQuickMan'", LinearLayout.class);
        viewQuickLoginMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.register_tv, "field 'rbCommit' and method 'onViewClicked'");
        target.rbCommit = finder.castView(view, R.id.register_tv, "field 'rbCommit'", TextView.class);
        viewRegisterTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The random view has no field on the fragment; viewRandomIv is its only reference here
        // and exists so that unbind can detach the listener.
        view = finder.findRequiredView(source, R.id.random_iv, "method 'onViewClicked'");
        viewRandomIv = view;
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
        // Stops a second unbind, because by then the view fields below are null and would throw
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mQuickHead = null;
        target.mNameEdit = null;
        target.mQuickGirl = null;
        target.mQuickMan = null;
        target.rbCommit = null;

        // Each listener holds the fragment through its captured target, so clearing them keeps the
        // views from holding the fragment alive.
        viewHeadIv.setOnClickListener(null);
        viewHeadIv = null;
        viewQuickLoginGirl.setOnClickListener(null);
        viewQuickLoginGirl = null;
        viewQuickLoginMan.setOnClickListener(null);
        viewQuickLoginMan = null;
        viewRegisterTv.setOnClickListener(null);
        viewRegisterTv = null;
        viewRandomIv.setOnClickListener(null);
        viewRandomIv = null;

        // Nulled only after every listener is removed, so the guard at the top trips only once the
        // full teardown has run.
        this.target = null;
    }
}
