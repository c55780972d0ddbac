package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet under a short video: call its author by voice or by video. setContent() shows the
 * plain choices; setContent(content, title) shows the two prices on the buttons (DialogUtil
 * passes the video price as content and the sound price as title).
 */
public class SvVideoDialog extends Dialog {

    public interface SvVideoClickLisenter {
        void voiceClick();

        void videoClick();
    }

    private final SvVideoClickLisenter lisenter;
    private TextView voiceTv;
    private TextView videoTv;

    public SvVideoDialog(Context context, SvVideoClickLisenter lisenter) {
        super(context);
        this.lisenter = lisenter;
        LinearLayout root = DialogViews.column(context);
        voiceTv = DialogViews.button(root, "语音通话", v -> {
            dismiss();
            if (lisenter != null) lisenter.voiceClick();
        });
        videoTv = DialogViews.button(root, "视频通话", v -> {
            dismiss();
            if (lisenter != null) lisenter.videoClick();
        });
        DialogViews.button(root, "取消", v -> dismiss());
        setContentView(root);
    }

    public void setContent() {
        voiceTv.setText("语音通话");
        videoTv.setText("视频通话");
    }

    public void setContent(String content, String title) {
        voiceTv.setText("语音通话  " + title);
        videoTv.setText("视频通话  " + content);
    }
}
