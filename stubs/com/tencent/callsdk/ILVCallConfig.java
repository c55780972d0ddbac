/** Stand-in for the call library's ILVCallConfig (not served by any registry here): ring timeout and auto-busy, chained. */
package com.tencent.callsdk;

public class ILVCallConfig {
    private int timeOut = 60;
    private boolean autoBusy;

    /** Seconds an unanswered call rings before it ends. */
    public ILVCallConfig setTimeOut(int seconds) {
        timeOut = seconds;
        return this;
    }

    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        this.autoBusy = autoBusy;
        return this;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public boolean isAutoBusy() {
        return autoBusy;
    }
}
