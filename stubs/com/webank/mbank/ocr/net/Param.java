/** Stand-in for the OCR library's Param (not served by any registry here): the order being scanned. */
package com.webank.mbank.ocr.net;

public class Param {
    private static String appId = "";
    private static String orderNo = "";
    private static String ocrId = "";
    private static String cardType = "";
    private static String vehicleLicenseSide = "";

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id == null ? "" : id;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static void setOrderNo(String no) {
        orderNo = no == null ? "" : no;
    }

    public static String getOcrId() {
        return ocrId;
    }

    public static void setOcrId(String id) {
        ocrId = id == null ? "" : id;
    }

    public static void setCardType(String type) {
        cardType = type;
    }

    public static void setVehicleLicenseSide(String side) {
        vehicleLicenseSide = side;
    }
}
