package com.mm.qcloud.tlslib.service;

import com.tencent.TIMLocalServer;

/**
 * Stand-in for the qcloud login module's TLSService (not served by any registry here): whether a
 * user still has to log in, from the logins the IM service saved (a successful
 * TIMManager.login saves one; TlsBusiness.logout drops it). Kept across restarts.
 */
public class TLSService {

    private static final TLSService instance = new TLSService();

    private TLSService() {
    }

    public static TLSService getInstance() {
        return instance;
    }

    public boolean needLogin(String identifier) {
        return identifier == null || identifier.isEmpty() || !TIMLocalServer.hasSavedLogin(identifier);
    }

    void clearUserInfo(String identifier) {
        TIMLocalServer.dropSavedLogin(identifier);
    }
}
