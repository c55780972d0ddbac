/*
 * Holds a gift message in public fields that also have getters and setters; giftid has two
 * setters, setGiftid and setgiftid, which both write the same field, while animType, UserAction
 * and ActionParam each have one getter and one setter.
 */
package com.lanlanix.youtan.chat.model;

public class GiftMessageInfo {

    /**
     * No constructor sets these, so each stays null until its setter is called.
     */
    public String gifturl,userid,giftid,name;
    public String UserAction;
    public String ActionParam;
    /**
     * Stays 0 when setCount is never called.
     */
    public int count;
    public String animType;

    public String getAnimType() {
        return animType;
    }

    public void setAnimType(String animType) {
        this.animType = animType;
    }

    /**
     * Writes the same field as setgiftid, so either one may be used.
     */
    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setUserAction(String userAction) {
        UserAction = userAction;
    }

    public String getUserAction() {
        return UserAction;
    }

    public void setActionParam(String actionParam) {
        ActionParam = actionParam;
    }


    public String getActionParam() {
        return ActionParam;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public String getGifturl() {
        return gifturl;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
    /**
     * The name parameter is stored in giftid, exactly as setGiftid does.
     */
    public void setgiftid(String name) {
        this.giftid = name;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
