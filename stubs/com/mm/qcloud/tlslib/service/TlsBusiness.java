package com.mm.qcloud.tlslib.service;

/**
 * Stand-in for the qcloud login module's TlsBusiness (not served by any registry here): logout
 * drops the user's saved login, so TLSService.needLogin is true for that user again.
 */
public class TlsBusiness {

    private TlsBusiness() {
    }

    public static void logout(String identifier) {
        if (identifier != null) {
            TLSService.getInstance().clearUserInfo(identifier);
        }
    }
}
