/*
 * Shows a centred dialog where the user types a memo name for another user, identified by userid,
 * with that user's avatar and original nickname on display. bindView binds the layout, fills the
 * header, installs a 16-byte input limit and a watcher that toggles the clear icon, then raises
 * the keyboard. Submitting trims the text and sends it through FriendshipService; on success the
 * result is posted as a RefreshNicknameEvent and the dialog closes, and on failure the error
 * message is shown and it closes as well. onDestroyView releases the view fields bound in
 * bindView.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;
import com.lanlanix.youtan.home.event.RefreshNicknameEvent;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

/**
 * @方法描述：设置备注名弹窗
 */
@SuppressLint("ValidFragment")
public class SetMemoNameDialog extends BaseCenterDialog {

  @BindView(R.id.tv_nickname) TextView tvNickname;
  @BindView(R.id.et_memoname) EditText etMemoname;
  @BindView(R.id.iv_clean) ImageView ivClean;
  @BindView(R.id.rb_cancle) RoundButton rbCancle;
  @BindView(R.id.rb_clean) RoundButton rbClean;
  @BindView(R.id.rb_commit) RoundButton rbCommit;
  @BindView(R.id.ll_setmemoname) LinearLayout llSetmemoname;
  @BindView(R.id.iv_headpho) CircleImageView ivHeadpho;
  /**
   * Returned by ButterKnife.bind in bindView and released in onDestroyView.
   */
  Unbinder unbinder;

  /**
   * These four fields are supplied by the four-argument constructor; the no-argument constructor
   * leaves them null.
   */
  String headpho;
  String nickname;//用户原昵称
  String userid;
  Context mContext;

  /**
   * 输入长度限制在 16 个字节以内（GB18030 编码，英文1个字节，中文2个字节）
   */
  InputFilter inputFilter = new InputFilter() {
    // Measures the whole current text plus the incoming text in GB18030 bytes and refuses the
    // insertion when the sum passes 16. For example, 15 bytes already entered plus one 2-byte
    // Chinese character gives 17, so the empty string is returned and nothing is inserted. The
    // current text is counted in full, including any range being replaced, and returning source
    // keeps the edit as typed.
    @Override
    public CharSequence filter(CharSequence source, int sstart, int send, Spanned dest, int dstart, int dend) {
      try {
        if (dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length > 16) {//总长度超过16字节则拒绝输入
          return "";
        }
        else {
          //删除时去掉所选的整个范围
          if (source.length() < 1 && dend - dstart >=1) {
            // An empty source over a non-empty range is a deletion, and returning the empty string
            // lets the selected range be removed.
            return "";
          }
          return source;
        }
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      // Reached only when the GB18030 encoding is unavailable, and then every insertion is
      // refused.
      return "";
    }
  };

  public SetMemoNameDialog(String userid, String headpho, String nickname, Context mContext) {
    this.userid = userid;
    this.headpho = headpho;
    this.nickname = nickname;
    this.mContext = mContext;
  }

  public SetMemoNameDialog() {
  }

  @Override
  public int getLayoutRes() {
    return R.layout.center_setmemoname;
  }

  /**
   * 弹出输入法
   */
  public void showKeyboard() {
    // Acts only once bindView has bound etMemoname; the field is made focusable and focused before
    // showSoftInput so the keyboard attaches to it.
    if (etMemoname != null) {
      etMemoname.setFocusable(true);
      etMemoname.setFocusableInTouchMode(true);
      etMemoname.requestFocus();
      InputMethodManager imm = (InputMethodManager) etMemoname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(etMemoname, 0);
    }
  }

  @Override
  public void bindView(View view) {
    unbinder = ButterKnife.bind(this, view);
    if (!StringUtil.isEmpty(nickname)) {
      tvNickname.setText(nickname);
    }
    // Loads the avatar with high priority, bypassing the memory cache while keeping the decoded
    // resource on disk, and falls back to the default head drawable if loading fails; the casts
    // keep the chained calls typed as RequestBuilder.
    if (!StringUtil.isEmpty(headpho)) {
      ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) GlideInstance.with(mContext)
          .load(headpho)
          .priority(Priority.HIGH))
          .skipMemoryCache(true))
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
          .error(R.drawable.head_default))
          .into(ivHeadpho);
    }
    // Replaces any filters set in the layout with only the byte-length filter.
    etMemoname.setFilters(new InputFilter[]{inputFilter});
    etMemoname.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the field's current text rather than the callback argument, and shows the clear
        // icon only while something is typed.
        if (TextUtils.isEmpty(etMemoname.getText())) {
          ivClean.setVisibility(View.GONE);
        }
        else {
          ivClean.setVisibility(View.VISIBLE);
        }
        // Each change resets the text colour to black.
        etMemoname.setTextColor(Color.rgb(0x00, 0x00, 0x00));
      }

      @Override
      public void afterTextChanged(Editable charSequence) {
      }
    });
    showKeyboard();
  }

  @OnClick({R.id.rb_commit, R.id.rb_cancle, R.id.iv_clean, R.id.rb_clean})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rb_commit:
        // The trimmed text is sent even when it is empty; only the input filter limits its length.
        String memoName = etMemoname.getText().toString().trim();
        new FriendshipService().setUserMemoName(userid, memoName, new ReqCallback<String>() {
          @Override
          public void onSuccess(String result) {
            ToastUtil.showShortToastCenter("设置成功");
            // Subscribers receive the server's result, not the typed text.
            EventBus.getDefault().post(new RefreshNicknameEvent(result));
            dismiss();
          }

          @Override
          public void onFail(int errno, String errmsg) {
            ToastUtil.showShortToastCenter(errmsg);
            // The dialog also closes on failure, so the typed name must be entered again.
            dismiss();
          }
        });
        break;
      case R.id.rb_cancle:
        dismiss();
        break;
      case R.id.iv_clean:
        // Clearing the text also hides the clear icon through the watcher, and the hint explains
        // what an empty label leads to.
        etMemoname.setText("");
        etMemoname.setHint("It displays the user's name after you removing the label.");
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The binding rejects a second unbind, so a repeated call here throws.
    unbinder.unbind();
  }
}
