/** Stand-in for the OCR library's ResultOfDriverLicense (not served by any registry here): a driving licence as the server read it. */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class ResultOfDriverLicense implements Serializable {
    public String imageSrc;
    public String name;
    public String sex;
    public String nationality;
    public String address;
    public String birth;
    public String licenseNo;
    public String validDate;
    public String orderNo;
    public String ocrId;
    public String sign;
    public String retry;

    @Override
    public String toString() {
        return "ResultOfDriverLicense{" + "imageSrc=" + imageSrc + ", " + "name=" + name + ", " + "sex=" + sex + ", " + "nationality=" + nationality + ", " + "address=" + address + ", " + "birth=" + birth + ", " + "licenseNo=" + licenseNo + ", " + "validDate=" + validDate + ", " + "orderNo=" + orderNo + ", " + "ocrId=" + ocrId + ", " + "sign=" + sign + ", " + "retry=" + retry + "}";
    }
}
