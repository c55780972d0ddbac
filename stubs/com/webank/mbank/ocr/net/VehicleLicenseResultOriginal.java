/** Stand-in for the OCR library's VehicleLicenseResultOriginal (not served by any registry here): the front page of a vehicle licence. */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class VehicleLicenseResultOriginal implements Serializable {
    public String imageSrc;
    public String plateNo;
    public String vehicleType;
    public String owner;
    public String address;
    public String useCharacter;
    public String model;
    public String vin;
    public String engineNo;
    public String registeDate;
    public String issueDate;
    public String licenseStamp;
    public String orderNo;
    public String ocrId;
    public String sign;

    @Override
    public String toString() {
        return "VehicleLicenseResultOriginal{" + "imageSrc=" + imageSrc + ", " + "plateNo=" + plateNo + ", " + "vehicleType=" + vehicleType + ", " + "owner=" + owner + ", " + "address=" + address + ", " + "useCharacter=" + useCharacter + ", " + "model=" + model + ", " + "vin=" + vin + ", " + "engineNo=" + engineNo + ", " + "registeDate=" + registeDate + ", " + "issueDate=" + issueDate + ", " + "licenseStamp=" + licenseStamp + ", " + "orderNo=" + orderNo + ", " + "ocrId=" + ocrId + ", " + "sign=" + sign + "}";
    }
}
