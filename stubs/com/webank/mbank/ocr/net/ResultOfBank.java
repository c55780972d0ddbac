/** Stand-in for the OCR library's ResultOfBank (not served by any registry here): a bank card as the server read it. */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class ResultOfBank implements Serializable {
    public String bankcardNo;
    public String bankcardNoPhoto;
    public String bankcardValidDate;
    public String clarity;
    public String multiWarningCode;
    public String multiWarningMsg;
    public String ocrId;
    public String orderNo;
    public String retry;
    public String warningCode;
    public String warningMsg;

    @Override
    public String toString() {
        return "ResultOfBank{" + "bankcardNo=" + bankcardNo + ", " + "bankcardNoPhoto=" + bankcardNoPhoto + ", " + "bankcardValidDate=" + bankcardValidDate + ", " + "clarity=" + clarity + ", " + "multiWarningCode=" + multiWarningCode + ", " + "multiWarningMsg=" + multiWarningMsg + ", " + "ocrId=" + ocrId + ", " + "orderNo=" + orderNo + ", " + "retry=" + retry + ", " + "warningCode=" + warningCode + ", " + "warningMsg=" + warningMsg + "}";
    }
}
