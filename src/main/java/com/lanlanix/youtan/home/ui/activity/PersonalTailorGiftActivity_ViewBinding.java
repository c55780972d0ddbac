/*
 * Binds the views of a PersonalTailorGiftActivity to its fields and sends clicks on five of them
 * to the activity's single onViewClicked handler. The constructor looks up each view id in the
 * source through the Finder and stores the result on the target. For clickable views it also keeps
 * the view in a view2131… field, so that unbind can detach the listener later. unbind reverses the
 * whole process: it nulls all fourteen bound fields, removes the five click listeners and drops
 * the target. A second call to unbind therefore throws.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class PersonalTailorGiftActivity_ViewBinding<T extends PersonalTailorGiftActivity> implements Unbinder {
    /**
     * The target is held until unbind runs. After that it is null, and that null is how unbind
     * recognises that the bindings were already cleared.
     */
    protected T target;
    /**
     * These view fields exist only so that unbind can remove the click listeners it set; the views
     * themselves are also stored on the target.
     */
    private View view2131755383;
    private View view2131755781;
    private View view2131755961;
    private View view2131755966;
    private View view2131755956;

    /**
     * The lookups are required ones, so ButterKnife fails with the quoted description if an id is
     * missing from the source layout.
     */
    public PersonalTailorGiftActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
        View view;
        // Clickable views are first fetched as a plain View and then cast. This lets one reference
        // fill the target field and also the listener field.
        view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
        target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        this.view2131755383 = view;
        // The debouncing listener drops rapid repeat taps. Every clickable view passes itself to
        // the same onViewClicked, so the handler can tell the views apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        this.view2131755781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        target.ivGiftexplain = finder.findRequiredViewAsType(source, R.id.iv_giftexplain, "field 'ivGiftexplain'", ImageView.class);
        target.giftrecycleyview = finder.findRequiredViewAsType(source, R.id.giftrecycleyview, "field 'giftrecycleyview'", EasyRecyclerView.class);
        target.llGiftlist = finder.findRequiredViewAsType(source, R.id.ll_giftlist, "field 'llGiftlist'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.rl_addgift, "field 'rlAddgift' and method 'onViewClicked'");
        target.rlAddgift = finder.castView(view, R.id.rl_addgift, "field 'rlAddgift'", RelativeLayout.class);
        this.view2131755961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbSelectcount = finder.findRequiredViewAsType(source, R.id.cb_selectcount, "field 'cbSelectcount'", CheckBox.class);
        target.tvSelectcount = finder.findRequiredViewAsType(source, R.id.tv_selectcount, "field 'tvSelectcount'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_commitdelete, "field 'tvCommitdelete' and method 'onViewClicked'");
        target.tvCommitdelete = finder.castView(view, R.id.tv_commitdelete, "field 'tvCommitdelete'", TextView.class);
        this.view2131755966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlDeletestate = finder.findRequiredViewAsType(source, R.id.rl_deletestate, "field 'rlDeletestate'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        this.view2131755956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlAddtailorgift = finder.findRequiredViewAsType(source, R.id.rl_addtailorgift, "field 'rlAddtailorgift'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice is refused here rather than failing on a null field further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvCentertitle = null;
        target.ivTopback = null;
        target.tvDelete = null;
        target.rlTitlebar = null;
        target.ivGiftexplain = null;
        target.giftrecycleyview = null;
        target.llGiftlist = null;
        target.rlAddgift = null;
        target.cbSelectcount = null;
        target.tvSelectcount = null;
        target.tvCommitdelete = null;
        target.rlDeletestate = null;
        target.tvCancle = null;
        target.rlAddtailorgift = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners, which capture target.
        this.view2131755383.setOnClickListener(null);
        this.view2131755383 = null;
        this.view2131755781.setOnClickListener(null);
        this.view2131755781 = null;
        this.view2131755961.setOnClickListener(null);
        this.view2131755961 = null;
        this.view2131755966.setOnClickListener(null);
        this.view2131755966 = null;
        this.view2131755956.setOnClickListener(null);
        this.view2131755956 = null;
        // The target is cleared last, which is what makes the guard at the top throw on a second
        // call.
        this.target = null;
    }
}
