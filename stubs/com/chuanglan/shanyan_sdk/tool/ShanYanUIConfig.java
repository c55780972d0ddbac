/** Stand-in for the one-key login library's ShanYanUIConfig (not served by any registry here): the look of the sign-in page, which is never shown here. */
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
    private ShanYanUIConfig() {
    }

    /**
     * Unlike the real builder, this one has no setters.
     */
    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
