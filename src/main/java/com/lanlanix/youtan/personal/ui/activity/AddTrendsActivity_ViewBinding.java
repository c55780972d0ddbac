/*
 * Connects an AddTrendsActivity to its layout. The constructor finds each view by id in source,
 * casts it and stores it in the activity's fields. It wires five of those views so that any click
 * on them goes to the one target.onViewClicked method, which must tell them apart by the View it
 * receives. The clickable views are also kept in this object's own fields, so unbind can later
 * detach their listeners and null every reference. The expected order is to construct once and
 * then unbind once; a second unbind throws.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.SuperTextView;

public class AddTrendsActivity_ViewBinding<T extends AddTrendsActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener from this view, because the matching
     * activity field is nulled before the listeners are detached.
     */
    private View videomodeClickView;
    private View priceClickView;
    private View verificationClickView;
    private View topbackClickView;
    private View rightClickView;

    public AddTrendsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from source or the view has another
        // type; the quoted text names the field for that failure message.
        target.etTitle = finder.findRequiredViewAsType(source, R.id.text_addstate_et, "field 'etTitle'", EditText.class);
        target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        // Clickable views are fetched untyped first so the same View can be both cast into the
        // field and given a listener, which is why its description names both uses.
        View view = finder.findRequiredView(source, R.id.tv_videomode, "field 'tvVideomode' and method 'onViewClicked'");
        target.tvVideomode = finder.castView(view, R.id.tv_videomode, "field 'tvVideomode'", SuperTextView.class);
        videomodeClickView = view;
        // All five listeners pass the clicked view to the same onViewClicked, so the activity must
        // branch on the view's id; the debouncing base class collapses rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'", SuperTextView.class);
        priceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_trends_verification, "field 'mVerificationBtn' and method 'onViewClicked'");
        target.mVerificationBtn = finder.castView(view, R.id.add_trends_verification, "field 'mVerificationBtn'", TextView.class);
        verificationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
        target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        topbackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRealLayout = finder.findRequiredViewAsType(source, R.id.add_trends_real_layout, "field 'mRealLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails here on a second unbind instead of touching the fields of an activity that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etTitle = null;
        target.gridview = null;
        target.tvVideomode = null;
        target.tvPrice = null;
        target.mVerificationBtn = null;
        target.tvCentertitle = null;
        target.ivTopback = null;
        target.tvRight = null;
        target.mRealLayout = null;

        // Listeners are removed first so the views stop holding inner classes that capture target,
        // and only then are the views themselves released.
        videomodeClickView.setOnClickListener(null);
        videomodeClickView = null;
        priceClickView.setOnClickListener(null);
        priceClickView = null;
        verificationClickView.setOnClickListener(null);
        verificationClickView = null;
        topbackClickView.setOnClickListener(null);
        topbackClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;

        // Cleared last so the guard above trips on any later call.
        this.target = null;
    }
}
