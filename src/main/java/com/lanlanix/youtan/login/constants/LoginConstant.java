package com.lanlanix.youtan.login.constants;

/**
 * Keys of the login answers.
 */
public class LoginConstant {
    /** Key in the data of the device-userid answer: the account bound to this device ("" when none). */
    public static final String EXISTENCE = "existence";
}
