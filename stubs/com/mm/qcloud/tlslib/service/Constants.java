package com.mm.qcloud.tlslib.service;

/**
 * Stand-in for the qcloud login module's Constants (not served by any registry here): the
 * activity a third-party login hands its result to, when another app asked for it (none here).
 */
public class Constants {

    public static String thirdappPackageNameSucc = null;
    public static String thirdappClassNameSucc = null;
}
