/*
 * Binds the views of a PayWebActivity target from a layout source and routes its clicks. The
 * constructor looks up eight views by id and stores each in a field of the target. It also
 * attaches debounced click listeners to four of them: go back, close, the title text and reload.
 * Every one of those listeners forwards to the target's onViewClicked. unbind must run once after
 * binding: it nulls the target's view fields, detaches the four listeners and drops its own
 * references, and a second call throws.
 */
package com.lanlanix.youtan.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class PayWebActivity_ViewBinding<T extends PayWebActivity> implements Unbinder {

	/**
	 * Held until unbind; a null value means the bindings were already cleared.
	 */
	protected T target;
	/**
	 * The four clickable views are kept here only so unbind can remove their listeners.
	 */
	private View gobackView;
	private View closeView;
	private View reghttpView;
	private View reloadView;

	/**
	 * Each findRequired lookup fails with an exception naming the description string if the view
	 * is absent, so the layout must contain every id used here.
	 */
	public PayWebActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'",
		WebView.class);
		View gobackView;
		gobackView = finder.findRequiredView(source, R.id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
		target.ivTitleGoback = finder.castView(gobackView, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
		this.gobackView = gobackView;
		// Butter Knife's debouncing listener drops a repeat click that arrives before the previous
		// one has been handled, so a quick double tap calls onViewClicked once.
		gobackView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		View closeView;
		closeView = finder.findRequiredView(source, R.id.iv_title_close, "field 'ivTitleClose' and method 'onViewClicked'");
		target.ivTitleClose = finder.castView(closeView, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
		this.closeView = closeView;
		closeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// This id comes from the cn.smssdk.gui R class, not the app's own R, so the layout must
		// contain a view with that id.
		target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'",
		TextView.class);
		View reghttpView;
		reghttpView = finder.findRequiredView(source, R.id.tv_reghttitle, "field 'tvReghttitle' and method 'onViewClicked'");
		target.tvReghttitle = finder.castView(reghttpView, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
		this.reghttpView = reghttpView;
		reghttpView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		View reloadView;
		reloadView = finder.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
		target.ivReload = finder.castView(reloadView, R.id.iv_reload, "field 'ivReload'", ImageView.class);
		this.reloadView = reloadView;
		reloadView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		target.rlWebviewTitle = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rlWebviewTitle'",
		RelativeLayout.class);
		target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'",
		ProgressBar.class);
	}

	@Override
	public void unbind() {
		// The null check makes unbind one-shot: after the first call the target is cleared and a
		// second call throws IllegalStateException.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.webView = null;
		target.ivTitleGoback = null;
		target.ivTitleClose = null;
		target.tvTitle = null;
		target.tvReghttitle = null;
		target.ivReload = null;
		target.rlWebviewTitle = null;
		target.webviewprogress = null;

		// The anonymous listeners capture the target, so they are removed before the views are
		// dropped to stop the views keeping the activity reachable.
		gobackView.setOnClickListener(null);
		gobackView = null;
		closeView.setOnClickListener(null);
		closeView = null;
		reghttpView.setOnClickListener(null);
		reghttpView = null;
		reloadView.setOnClickListener(null);
		reloadView = null;

		// Cleared last so that the guard at the top catches any later unbind call.
		this.target = null;
	}
}
