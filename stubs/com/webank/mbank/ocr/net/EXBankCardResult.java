/** Stand-in for the OCR library's EXBankCardResult (not served by any registry here): a bank card, handed to the app. */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class EXBankCardResult implements Serializable {
    public String bankcardFullPhoto;
    public String bankcardNo;
    public android.graphics.Bitmap bankcardNoPhoto;
    public String bankcardValidDate;
    public String clarity;
    public String multiWarningCode;
    public String multiWarningMsg;
    public String ocrId;
    public String orderNo;
    public String warningCode;
    public String warningMsg;

    @Override
    public String toString() {
        return "EXBankCardResult{" + "bankcardFullPhoto=" + bankcardFullPhoto + ", " + "bankcardNo=" + bankcardNo + ", " + "bankcardNoPhoto=" + bankcardNoPhoto + ", " + "bankcardValidDate=" + bankcardValidDate + ", " + "clarity=" + clarity + ", " + "multiWarningCode=" + multiWarningCode + ", " + "multiWarningMsg=" + multiWarningMsg + ", " + "ocrId=" + ocrId + ", " + "orderNo=" + orderNo + ", " + "warningCode=" + warningCode + ", " + "warningMsg=" + warningMsg + "}";
    }
}
