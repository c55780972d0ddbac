/*
 * Full-screen greeting screen for one chat partner, built from a user id, nickname and avatar URL
 * passed in the intent. It shows three saved quick phrases and a send-card button. A typed message
 * goes straight out through a C2C ChatService and rotates the saved phrases. A quick phrase or the
 * user's own profile card is handed to the QuickSendServer service, and the screen then closes.
 * Presses outside the window are consumed, and page views are reported to MobclickAgent.
 */
package com.lanlanix.youtan.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.tencent.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

public class SayHellowActivity extends MichatBaseActivity implements View.OnClickListener {
  /**
   * Intent extra keys; callers must put the values under these exact strings. The fields are not
   * final, so any code can change them.
   */
  public static String USER_ID = "userid";
  public static String NICKNAME = "nickname";
  public static String HEADPHO_URL = "headphourl";
  /**
   * Set in getIntentData; userid also names the conversation partner for ChatService and
   * QuickSendServer.
   */
  private String userid;
  private String nickname;
  private String headphourl;
  @BindView(R.id.et_sayhellow) EditText etSayhellow;
  @BindView(R.id.rb_sendmessage) RoundButton rbSendmessage;
  @BindView(R.id.rb_oftenone) RoundButton rbOftenone;
  @BindView(R.id.rb_oftentwo) RoundButton rbOftentwo;
  @BindView(R.id.rb_oftenthree) RoundButton rbOftenthree;
  @BindView(R.id.iv_headpho) CircleImageView ivHeadpho;
  @BindView(R.id.tv_nickname) TextView tvNickname;
  @BindView(R.id.iv_close) ImageView ivClose;
  @BindView(R.id.rb_send_card) RoundButton rbSendCard;
  /**
   * Preference store "defaultmessage" that holds the three quick phrases under defaultone,
   * defaulttwo and defaultthree.
   */
  SPUtil spUtil;
  /**
   * Phrase texts as read in initView; the send path uses them to shift the saved list.
   */
  String oftenone;
  String oftentwo;
  String oftenthree;
  ChatService chatService;

  @Override protected void beforeCreate(Bundle savedInstanceState) {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override protected boolean hasTitleBar() {
    return false;
  }

  @Override protected void getIntentData() {
    super.getIntentData();
    // Each extra is null if the caller did not put it.
    userid = getIntent().getStringExtra(USER_ID);
    nickname = getIntent().getStringExtra(NICKNAME);
    headphourl = getIntent().getStringExtra(HEADPHO_URL);
  }

  @Override protected void initView() {
    rbSendCard = (RoundButton) findViewById(R.id.rb_send_card);
    spUtil = new SPUtil("defaultmessage");
    // Each phrase falls back to say_hi_default when nothing is saved yet, so on first use all
    // three buttons show the same text.
    oftenone = spUtil.getString("defaultone", getResourceString(R.string.say_hi_default));
    rbOftenone.setText(oftenone);
    oftentwo = spUtil.getString("defaulttwo", getResourceString(R.string.say_hi_default));
    rbOftentwo.setText(oftentwo);
    oftenthree = spUtil.getString("defaultthree", getResourceString(R.string.say_hi_default));
    rbOftenthree.setText(oftenthree);
    rbSendCard.setText(getResourceString(R.string.say_hi_push_self));
    // One-to-one conversation with userid, used by SendMessage and SendCardMessage; it needs
    // getIntentData to have run first.
    chatService = new ChatService(userid, TIMConversationType.C2C);

    rbSendmessage.setOnClickListener(this);
    ivClose.setOnClickListener(this);
    rbOftenone.setOnClickListener(this);
    rbOftentwo.setOnClickListener(this);
    rbOftenthree.setOnClickListener(this);
    rbSendCard.setOnClickListener(this);
    tvNickname.setText(nickname);
    // The avatar loads as a bitmap at high priority without a fade, showing head_default while it
    // loads.
    GlideInstance.with(this)
        .asBitmap()
        .load(headphourl)
        .dontAnimate()
        .priority(Priority.HIGH)
        .placeholder(R.drawable.head_default)
        .into(ivHeadpho);
  }

  @Override protected void onResume() {
    super.onResume();
    // Page tracking uses the class's simple name as the page name and is paired with the end calls
    // in onPause.
    MobclickAgent.onPageStart(getClass().getSimpleName());
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
    MobclickAgent.onPause(this);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_sayhellow;
  }

  /**
   * Hands a text send to QuickSendServer so it can finish after this screen closes; callers here
   * pass type 0 for text.
   */
  void startQuickSendService(String userId, int type, String content) {
    Intent intent = new Intent(SayHellowActivity.this, QuickSendServer.class);
    intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
    intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
    intent.putExtra(QuickSendServer.QUICK_SEND_CONTENT, content);
    startService(intent);
  }

  /**
   * Same hand-off for a profile card, which travels as an intent extra; callers here pass type 1.
   */
  void startQuickSendService(String userId, int type, PersonalInfo personalInfo) {
    Intent intent = new Intent(SayHellowActivity.this, QuickSendServer.class);
    intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
    intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
    intent.putExtra(QuickSendServer.QUICK_SEND_CARD, personalInfo);
    startService(intent);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rb_sendmessage:
        String say = etSayhellow.getText().toString();
        // Saving shifts the phrases down one slot. With saved A, B and C and typed text D, the
        // store becomes D, A and B, and C is dropped. The buttons keep their old texts until the
        // screen is built again.
        if (!StringUtil.isEmpty(say)) {
          spUtil.put("defaultone", say);
          spUtil.put("defaulttwo", oftenone);
          spUtil.put("defaultthree", oftentwo);
          SendMessage(say);
        } else {
          // Empty input only shows a hint and returns, leaving the screen open and the saved
          // phrases unchanged.
          ToastUtil.showToast(SayHellowActivity.this, getResourceString(R.string.say_hi_edit), 0)
              .show();
          return;
        }
        break;
      case R.id.iv_close:
        finish();
        break;
      case R.id.rb_oftenone:
        // The button's current text is sent as type 0 and the screen closes at once without
        // waiting; the send carries on in the service.
        String one = rbOftenone.getText().toString();
        startQuickSendService(userid, 0, one);
        finish();
        break;
      case R.id.rb_oftentwo:
        String two = rbOftentwo.getText().toString();
        startQuickSendService(userid, 0, two);
        finish();
        break;
      case R.id.rb_oftenthree:
        String three = rbOftenthree.getText().toString();
        startQuickSendService(userid, 0, three);
        finish();
        break;
      case R.id.rb_send_card:
        // The card uses the user's own profile JSON cached in the "michat_systemsetting" store; if
        // nothing is cached, the click does nothing.
        String allPersonInfo =
            new SPUtil("michat_systemsetting").getString(HttpApi.User.GET_USERINFO_BYSELF, "");
        if (StringUtil.isEmpty(allPersonInfo)) return;

        // The cached text is parsed as a response wrapper, and Gson then maps its JSON data to
        // PersonalInfo.
        ResponseResult result = BaseHttpService.parseResponseResult(allPersonInfo);
        PersonalInfo allinfo = new Gson().fromJson(result.getJsonData(), PersonalInfo.class);

        startQuickSendService(userid, 1, allinfo);
        finish();
        break;
    }
  }

  /**
   * Sends an already built message in this conversation and closes the screen on success and on
   * failure alike, after a toast.
   */
  public void SendCardMessage(ChatMessage message) {
    chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
      @Override public void onSuccess(ChatMessage msg) {
        ToastUtil.showShortToastCenter(SayHellowActivity.this, "已发送");
        finish();
      }

      @Override public void onFail(int code, String msg) {
        ToastUtil.showShortToastCenter(SayHellowActivity.this, "发送失败");
        finish();
      }
    });
  }

  public void SendMessage(String say) {
    TextMessage message = new TextMessage(say, "2");

    // Unlike the quick-send paths, this one keeps the screen open and only shows a toast with the
    // result.
    chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
      @Override public void onSuccess(ChatMessage data) {
        ToastUtil.showShortToastCenter(SayHellowActivity.this,
            getResourceString(R.string.send_succeed));
        KLog.d(data);
      }

      @Override public void onFail(int errCode, String errMsg) {
        ToastUtil.showShortToastCenter(SayHellowActivity.this,
            getResourceString(R.string.send_failed));
        KLog.d(errMsg);
      }
    });
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    isOutOfBounds(this, event);
    // Only a press that starts outside the window is consumed; moves, releases and presses inside
    // go to the base handling.
    if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
      return true;
    }
    return super.onTouchEvent(event);
  }

  /**
   * 判断点击事件是否在Window 边界外
   *
   * @param context 一般传入一个Activity即可
   * @param event 点击事件对象
   * @return 是否在window 边界外
   */
  private boolean isOutOfBounds(Activity context, MotionEvent event) {
    // Coordinates are relative to the window. With a decor width of 720 and a slop of 16, x equal
    // to 740 counts as outside and 730 as inside; on the left, -20 is outside and -10 is inside.
    final int x = (int) event.getX();
    final int y = (int) event.getY();
    final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    final View decorView = context.getWindow().getDecorView();
    return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView
        .getHeight() + slop));
  }
}
