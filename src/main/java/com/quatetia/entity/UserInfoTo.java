/*
 * Account credentials returned after third-party sign-in.
 */
package com.quatetia.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方账号注册/登录返回的账号凭据
 */
public class UserInfoTo {
    /**
     * Gson reads the id under user_id and also accepts user_Id or userid, and writes it back as
     * user_id.
     */
    @SerializedName(value = "user_id", alternate = {"user_Id", "userid"})
    private String user_Id;
    private String password;

    public String getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
