/** Stand-in for the OCR library's VehicleLicenseResult (not served by any registry here): one page of a vehicle licence as the server read it. */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class VehicleLicenseResult implements Serializable {
    public String vehicleLicenseSide;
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
    public String licensePlateNum;
    public String authorizedCarryCapacity;
    public String authorizedLoadQuality;
    public String curbWeright;
    public String externalDimensions;
    public String fileNumber;
    public String inspectionRecord;
    public String total;
    public String totalQuasiTractionMass;
    public String warning;
    public String multiWarning;
    public String clarity;
    public String orderNo;
    public String ocrId;
    public String sign;
    public String retry;

    @Override
    public String toString() {
        return "VehicleLicenseResult{" + "vehicleLicenseSide=" + vehicleLicenseSide + ", " + "plateNo=" + plateNo + ", " + "vehicleType=" + vehicleType + ", " + "owner=" + owner + ", " + "address=" + address + ", " + "useCharacter=" + useCharacter + ", " + "model=" + model + ", " + "vin=" + vin + ", " + "engineNo=" + engineNo + ", " + "registeDate=" + registeDate + ", " + "issueDate=" + issueDate + ", " + "licenseStamp=" + licenseStamp + ", " + "licensePlateNum=" + licensePlateNum + ", " + "authorizedCarryCapacity=" + authorizedCarryCapacity + ", " + "authorizedLoadQuality=" + authorizedLoadQuality + ", " + "curbWeright=" + curbWeright + ", " + "externalDimensions=" + externalDimensions + ", " + "fileNumber=" + fileNumber + ", " + "inspectionRecord=" + inspectionRecord + ", " + "total=" + total + ", " + "totalQuasiTractionMass=" + totalQuasiTractionMass + ", " + "warning=" + warning + ", " + "multiWarning=" + multiWarning + ", " + "clarity=" + clarity + ", " + "orderNo=" + orderNo + ", " + "ocrId=" + ocrId + ", " + "sign=" + sign + ", " + "retry=" + retry + "}";
    }
}
