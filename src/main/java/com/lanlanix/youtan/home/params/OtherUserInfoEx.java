/*
 * Holds three string fields, each starting empty rather than null.
 */
package com.lanlanix.youtan.home.params;

public class OtherUserInfoEx {
    public String headpho = "";
    public String nickname = "";
    public String istop = "";
}
