package com.lanlanix.youtan.utils;

/**
 * Error codes the app reacts to.
 */
public class ErrorCodeUtils {
    /** A chat message refused by the server's check before sending: the user's balance is too low. */
    public static final int CHAT_NO_MONEY_ERROR_CODE = 20006;
}
