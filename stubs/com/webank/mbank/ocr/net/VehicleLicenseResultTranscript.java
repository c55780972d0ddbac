/** Stand-in for the OCR library's VehicleLicenseResultTranscript (not served by any registry here): the transcript page of a vehicle licence. */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class VehicleLicenseResultTranscript implements Serializable {
    public String imageSrc;
    public String licensePlateNum;
    public String authorizedCarryCapacity;
    public String authorizedLoadQuality;
    public String curbWeright;
    public String externalDimensions;
    public String fileNumber;
    public String inspectionRecord;
    public String total;
    public String totalQuasiTractionMass;
    public String orderNo;
    public String ocrId;
    public String sign;

    @Override
    public String toString() {
        return "VehicleLicenseResultTranscript{" + "imageSrc=" + imageSrc + ", " + "licensePlateNum=" + licensePlateNum + ", " + "authorizedCarryCapacity=" + authorizedCarryCapacity + ", " + "authorizedLoadQuality=" + authorizedLoadQuality + ", " + "curbWeright=" + curbWeright + ", " + "externalDimensions=" + externalDimensions + ", " + "fileNumber=" + fileNumber + ", " + "inspectionRecord=" + inspectionRecord + ", " + "total=" + total + ", " + "totalQuasiTractionMass=" + totalQuasiTractionMass + ", " + "orderNo=" + orderNo + ", " + "ocrId=" + ocrId + ", " + "sign=" + sign + "}";
    }
}
