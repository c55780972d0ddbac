/*
 * Inflates the input bar layout and binds its public view fields, then routes each panel button
 * through toggle with a panel key. toggle closes the soft keyboard, leaves hold-to-talk mode and
 * asks lyKvml (a FuncLayout) to show or close the page under that key. reset and btn_voice close
 * both the panel and the keyboard. A text watcher keeps exactly one of send and plus visible,
 * depending on whether the box is empty.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.lanlanix.youtan.chat.ui.keyboard.widget.EmoticonsEditText;
import com.lanlanix.youtan.chat.ui.keyboard.widget.FuncLayout;

import butterknife.ButterKnife;

/**
 * The chat's input bar: text box with send button, hold-to-talk voice button, and a panel (FuncLayout)
 * that shows the emoticons, the gifts (key 2), the red packet (key 3), the pictures and videos (key 1) or
 * more functions (key 7) one at a time.
 */
public class QqEmoticonsKeyBoard extends LinearLayout {
    /**
     * Panel keys passed to FuncLayout; a key shows something only if a view was first added under
     * it with addFuncView.
     */
    public static final int FUNC_TYPE_EMOTION = 0;
    public static final int FUNC_TYPE_PICTURE = 1;
    public static final int FUNC_TYPE_GIFT = 2;
    public static final int FUNC_TYPE_RED_PACKET = 3;
    public static final int FUNC_TYPE_MORE = 7;

    public ImageView btnCallAudioNoShow, btnCallVideo, btnCallVideoNoShow, btn_call_audio, btn_red_packet, btn_sendgifts;
    public Button btnEmoticon, btnPlus, btnSend, btnTalk, btnVoice;
    public EmoticonsEditText etChat, mEditTextNoShow;
    public LinearLayout llCWords, mBottomLayout, mNoShowBottomLayout, noShowLayout, showLayout;
    public FuncLayout lyKvml;
    public Button mEmoticonBtnNoShow, mPlusBtnNoShow, mSendBtnNoShow, mTalkBtnNoShow, mVoiceBtnNoShow;
    public ImageView mGiftBtnNoShow, mRedBtnNoShow;

    public QqEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflation must come before ButterKnife.bind, which fills the public view fields from the
        // inflated tree; the lines below need those fields set.
        LayoutInflater.from(context).inflate(R.layout.view_qq_emoticons_keyboard, this, true);
        ButterKnife.bind(this);
        // The bar starts with the panel closed and the text box showing rather than hold-to-talk,
        // with no send button because the box is empty.
        lyKvml.setVisibility(GONE);
        btnTalk.setVisibility(GONE);
        btnSend.setVisibility(GONE);
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows plus and hides send, and any text swaps them; typing one
                // character shows send and hides plus, and deleting it reverses that.
                boolean empty = TextUtils.isEmpty(s);
                btnSend.setVisibility(empty ? GONE : VISIBLE);
                btnPlus.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    /** Shows the full input bar (the short one without calls stays hidden). */
    public void setVisibleBottom(Context context) {
        showLayout.setVisibility(VISIBLE);
        noShowLayout.setVisibility(GONE);
    }

    /** The emoticon page: a grid over the adapter. */
    public void setAdapter(ListAdapter adapter) {
        // Each call builds a new seven-column grid, but FuncLayout.addFuncView ignores a key that
        // already has a view, so only the first adapter set is ever shown.
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setAdapter(adapter);
        addFuncView(FUNC_TYPE_EMOTION, grid);
    }

    public void addFuncView(int key, View view) {
        lyKvml.addFuncView(key, view);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        lyKvml.addOnKeyBoardListener(l);
    }

    public void showMoreView() {
        // Same action as the plus button: opens the more page, or closes it if it is already
        // showing.
        toggle(FUNC_TYPE_MORE);
    }

    private void toggle(int key) {
        // The soft keyboard is closed and hold-to-talk mode is left before the panel changes, so a
        // panel page always comes up with the text box showing.
        EmoticonsKeyboardUtils.closeSoftKeyboard(etChat);
        btnTalk.setVisibility(GONE);
        etChat.setVisibility(VISIBLE);
        // Pressing the same key twice closes the panel, while another key switches pages (see
        // FuncLayout.toggleFuncView).
        lyKvml.toggleFuncView(key);
    }

    /** Closes the panel and the soft keyboard. */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(etChat);
        // Listeners get onFuncClose only if a page was actually showing.
        lyKvml.hideAllFuncView();
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public Button getBtnPlus() {
        return btnPlus;
    }

    public Button getBtnTalk() {
        return btnTalk;
    }

    public void setBtnTalkOnTouchListener(OnTouchListener listener) {
        btnTalk.setOnTouchListener(listener);
    }

    /** Switches between typing and hold-to-talk. */
    void btn_voice() {
        // reset runs first, so entering or leaving voice mode also closes any open panel page and
        // the keyboard.
        reset();
        // Talk mode turns on when the talk button was hidden. For example, in typing mode talk is
        // GONE, so talk is true: the box hides and the talk button shows.
        boolean talk = btnTalk.getVisibility() != VISIBLE;
        btnTalk.setVisibility(talk ? VISIBLE : GONE);
        etChat.setVisibility(talk ? GONE : VISIBLE);
    }

    void btn_emoticon() {
        toggle(FUNC_TYPE_EMOTION);
    }

    void btn_plug() {
        toggle(FUNC_TYPE_MORE);
    }

    void btn_sendgifts() {
        toggle(FUNC_TYPE_GIFT);
    }

    void btn_red_packet() {
        toggle(FUNC_TYPE_RED_PACKET);
    }

    void btn_camera() {
        toggle(FUNC_TYPE_PICTURE);
    }

    /** The voice-call key goes to the screen's click handler. */
    void btn_call_audio() {
        // Forwards the tap only when the hosting context implements View.OnClickListener, passing
        // btn_call_audio so the screen can tell which view was tapped; otherwise the tap does
        // nothing.
        if (getContext() instanceof OnClickListener) ((OnClickListener) getContext()).onClick(btn_call_audio);
    }
}
