/** Stand-in for the OCR library's PreviewMaskView (not served by any registry here): holds the tip shown over the camera preview. */
package com.webank.mbank.ocr.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PreviewMaskView extends View {
    private String tipInfo = "";

    public PreviewMaskView(Context context) {
        super(context);
    }

    public PreviewMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTipInfo() {
        return tipInfo;
    }

    public void setTipInfo(String tip) {
        tipInfo = tip == null ? "" : tip;
    }
}
