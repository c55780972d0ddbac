/*
 * One mutable field; the token is stored and returned unchanged and is null until set.
 */
package com.lanlanix.youtan.new_login.enity;

/** Token that the one-key login SDK hands over for the server to verify. */
public class SyTokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
