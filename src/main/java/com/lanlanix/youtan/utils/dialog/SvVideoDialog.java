/*
 * A dialog in the CustomDialog style with two stacked buttons; each first closes the dialog and
 * then calls the matching voice or video callback. The buttons are built in the constructor rather
 * than in onCreate, so either setContent overload can set their labels before the dialog is shown.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanlanix.youtan.R;

/**
 * Bottom sheet offering a voice or a video call with a short video's maker; the texts carry the
 * prices when setContent(content, title) is given them.
 */
public class SvVideoDialog extends Dialog {

    public interface SvVideoClickLisenter {
        void voiceClick();

        void videoClick();
    }

    private final Button voice;
    private final Button video;

    public SvVideoDialog(Context context, SvVideoClickLisenter lisenter) {
        super(context, R.style.CustomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        voice = new Button(context);
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lisenter != null) {
                    lisenter.voiceClick();
                }
            }
        });
        root.addView(voice);
        video = new Button(context);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lisenter != null) {
                    lisenter.videoClick();
                }
            }
        });
        root.addView(video);
        setContentView(root);
    }

    /**
     * Labels without prices. Until one of the setContent overloads runs, both buttons have no
     * text.
     */
    public void setContent() {
        voice.setText("语音通话");
        video.setText("视频通话");
    }

    /** title: the voice call's price, content: the video call's price. */
    public void setContent(String content, String title) {
        // Each price is appended after a space exactly as given; a null argument shows up as the
        // text "null".
        voice.setText("语音通话 " + title);
        video.setText("视频通话 " + content);
    }
}
