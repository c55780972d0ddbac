/*
 * Holds gift url, user id, count, gift id, name and animation type in public fields; the
 * constructor takes userid second and count third.
 */
package com.lanlanix.youtan.chat.model;

public class CustomGiftInfo {
    public int count;
    public String animType;
    public String gifturl,userid,giftid,name;

    public CustomGiftInfo(String gifturl,  String userid, int count, String giftid,  String name,String animType) {
      this.gifturl = gifturl;
      this.userid = userid;
      this.count = count;
      this.giftid = giftid;
      this.name = name;
      this.animType = animType;
    }
}
