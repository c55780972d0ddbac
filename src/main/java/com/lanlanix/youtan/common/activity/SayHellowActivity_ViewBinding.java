/*
 * Fills the nine view fields of a SayHellowActivity target from a layout source and clears them on
 * unbind. No click listeners are attached here, because the activity wires its own clicks in
 * initView. unbind may run only once: it nulls every bound field and then the target, and a second
 * call throws.
 */
package com.lanlanix.youtan.common.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class SayHellowActivity_ViewBinding<T extends SayHellowActivity> implements Unbinder {

	/**
	 * Held until unbind; null marks the bindings as cleared.
	 */
	protected T target;

	/**
	 * Every lookup is required, so a layout missing any of these ids fails here with an error
	 * naming the field.
	 */
	public SayHellowActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'",
		EditText.class);
		target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'",
		RoundButton.class);
		target.rbOftenone = finder.findRequiredViewAsType(source, R.id.rb_oftenone, "field 'rbOftenone'",
		RoundButton.class);
		target.rbOftentwo = finder.findRequiredViewAsType(source, R.id.rb_oftentwo, "field 'rbOftentwo'",
		RoundButton.class);
		target.rbOftenthree = finder.findRequiredViewAsType(source, R.id.rb_oftenthree, "field 'rbOftenthree'",
		RoundButton.class);
		target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'",
		CircleImageView.class);
		target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'",
		TextView.class);
		target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'",
		ImageView.class);
		target.rbSendCard = finder.findRequiredViewAsType(source, R.id.rb_send_card, "field 'rbSendCard'",
		RoundButton.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Guard that makes unbind one-shot; after the first call the target is null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etSayhellow = null;
		target.rbSendmessage = null;
		target.rbOftenone = null;
		target.rbOftentwo = null;
		target.rbOftenthree = null;
		target.ivHeadpho = null;
		target.tvNickname = null;
		target.ivClose = null;
		target.rbSendCard = null;

		// Cleared last so that any later unbind call hits the guard above.
		this.target = null;
	}
}
