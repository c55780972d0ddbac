/*
 * Wraps a message made of text and face elements, built from a received message, a draft, plain
 * text or text tagged with its source. getSummary joins the elements into one string, which the
 * bubble shows as plain text.
 */
package com.lanlanix.youtan.chat.entity;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.lanlanix.youtan.chat.adapter.ChatAdapter;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;

/**
 * A text message: its text elements (faces count as "[表情]").
 */
public class TextMessage extends ChatMessage {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /** The unsent text kept as a conversation's draft. */
    public TextMessage(TIMMessageDraft draft) {
        // Adds the draft's elements in order to a new message, so the summary follows the draft's
        // text and faces.
        message = new TIMMessage();
        for (TIMElem elem : draft.getElems()) {
            message.addElement(elem);
        }
    }

    public TextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    /**
     * @param source where the text comes from, kept as the message's custom string ("1" bulk
     *               greetings, "2" quick replies)
     */
    public TextMessage(String text, String source) {
        // Builds the text element first, then stores source with setCustomStr; a null source is
        // passed on as it is.
        this(text);
        message.setCustomStr(source);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setText(getSummary());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // Joins the elements in order: Text "hi", then a Face, then Text "!" gives "hi[表情]!".
        // Other element types add nothing.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                result.append(((TIMTextElem) elem).getText());
            } else if (elem.getType() == TIMElemType.Face) {
                result.append("[表情]");
            }
        }
        return result.toString();
    }

    @Override
    public void save() {
        // Only logs; nothing is written.
        Log.i(TAG, "TextMessage save");
    }
}
