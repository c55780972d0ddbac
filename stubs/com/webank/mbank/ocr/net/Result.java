/** Stand-in for the OCR library's Result (not served by any registry here): one side of an ID card as the server read it. */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class Result implements Serializable {
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String idcard;
    public String warning;
    public String multiWarning;
    public String clarity;
    public String authority;
    public String validDate;
    public String sign;
    public String orderNo;
    public String ocrId;
    public String retry;

    @Override
    public String toString() {
        return "Result{" + "name=" + name + ", " + "sex=" + sex + ", " + "nation=" + nation + ", " + "birth=" + birth + ", " + "address=" + address + ", " + "idcard=" + idcard + ", " + "warning=" + warning + ", " + "multiWarning=" + multiWarning + ", " + "clarity=" + clarity + ", " + "authority=" + authority + ", " + "validDate=" + validDate + ", " + "sign=" + sign + ", " + "orderNo=" + orderNo + ", " + "ocrId=" + ocrId + ", " + "retry=" + retry + "}";
    }
}
