/** Stand-in for the OCR library's EXIDCardResult (not served by any registry here): both sides of an ID card, handed to the app. */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class EXIDCardResult implements Serializable {
    public String frontFullImageSrc;
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardNum;
    public String frontWarning;
    public String frontMultiWarning;
    public String frontClarity;
    public String backFullImageSrc;
    public String office;
    public String validDate;
    public String backWarning;
    public String backMultiWarning;
    public String backClarity;
    public String sign;
    public String orderNo;
    public String ocrId;
    public int type;

    @Override
    public String toString() {
        return "EXIDCardResult{" + "frontFullImageSrc=" + frontFullImageSrc + ", " + "name=" + name + ", " + "sex=" + sex + ", " + "nation=" + nation + ", " + "birth=" + birth + ", " + "address=" + address + ", " + "cardNum=" + cardNum + ", " + "frontWarning=" + frontWarning + ", " + "frontMultiWarning=" + frontMultiWarning + ", " + "frontClarity=" + frontClarity + ", " + "backFullImageSrc=" + backFullImageSrc + ", " + "office=" + office + ", " + "validDate=" + validDate + ", " + "backWarning=" + backWarning + ", " + "backMultiWarning=" + backMultiWarning + ", " + "backClarity=" + backClarity + ", " + "sign=" + sign + ", " + "orderNo=" + orderNo + ", " + "ocrId=" + ocrId + "}";
    }
}
