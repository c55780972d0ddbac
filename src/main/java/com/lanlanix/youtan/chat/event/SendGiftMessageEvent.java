/*
 * Bundles a gift url, count, gift id, name, a user id and an animation type.
 */
package com.lanlanix.youtan.chat.event;

public class SendGiftMessageEvent {
    public  String userId;
    public  String gifturl;
    public  int count;
    public  String giftid;
    public String animal_type;
    public  String name;

    /**
     * Parameters come in the order url, count, id, name, userId, animal_type, unlike the field
     * order, so check positions when passing the strings.
     */
    public SendGiftMessageEvent(String gifturl,int count, String giftid,  String name, String userId,String animal_type) {
        this.gifturl = gifturl;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.userId = userId;
        this.animal_type = animal_type;
    }
}
