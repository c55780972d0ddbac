/*
 * Looks up each required view of the report dialog inside the source and assigns it to the
 * dialog's fields. It wires the commit and close views to the dialog's onViewClicked through
 * debouncing click listeners. References to those two clickable views are kept so that unbind can
 * detach their listeners, then clear every field and finally the target itself.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class AccusationDialog_ViewBinding<T extends AccusationDialog> implements Unbinder {
    protected T target;

    private View commitView;
    private View ivCloseView;

    public AccusationDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each required lookup fails, naming the quoted field, when the view is absent from the
        // source.
        target.saorao = finder.findRequiredViewAsType(source, R.id.saorao, "field 'saorao'", RadioButton.class);
        target.seqing = finder.findRequiredViewAsType(source, R.id.seqing, "field 'seqing'", RadioButton.class);
        target.sexbufu = finder.findRequiredViewAsType(source, R.id.sexbufu, "field 'sexbufu'", RadioButton.class);
        target.laji = finder.findRequiredViewAsType(source, R.id.laji, "field 'laji'", RadioButton.class);
        target.daoyong = finder.findRequiredViewAsType(source, R.id.daoyong, "field 'daoyong'", RadioButton.class);
        target.qita = finder.findRequiredViewAsType(source, R.id.qita, "field 'qita'", RadioButton.class);
        target.rgReason = finder.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
        view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = finder.castView(view, R.id.commit, "field 'commit'", TextView.class);
        // Kept so that unbind can remove this listener later.
        commitView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, so
        // one tap produces one submission or close.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first unbind sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.saorao = null;
        target.seqing = null;
        target.sexbufu = null;
        target.laji = null;
        target.daoyong = null;
        target.qita = null;
        target.rgReason = null;
        target.commit = null;
        target.ivClose = null;

        // Removing the listeners stops these views from keeping the dialog reachable through the
        // anonymous listener classes.
        commitView.setOnClickListener(null);
        commitView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        this.target = null;
    }
}
