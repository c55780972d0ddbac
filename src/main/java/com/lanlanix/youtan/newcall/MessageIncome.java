/*
 * Holds the fields of an incoming call message, and getRoomId turns the text room id into an int.
 */
package com.lanlanix.youtan.newcall;

public class MessageIncome {
    private String Sender;
    private String AVRoomID;
    private String CallType;
    private int UserAction;

    public void setSender(String sender) {
        Sender = sender;
    }

    public String getSender() {
        return Sender;
    }

    public void setAVRoomID(String AVRoomID) {
        this.AVRoomID = AVRoomID;
    }

    public String getAVRoomID() {
        return AVRoomID;
    }

    /**
     * Returns 0 whenever AVRoomID is not a valid int after printing the stack trace: "1234" gives
     * 1234, while null, "abc" or "3000000000" (too large for an int) give 0.
     */
    public int getRoomId() {
        int roomId = 0;
        try {
            roomId = Integer.parseInt(AVRoomID);
        }catch (Exception e){
            e.printStackTrace();
        }
        return roomId;
    }

    public int getUserAction() {
        return UserAction;
    }

    public void setUserAction(int userAction) {
        UserAction = userAction;
    }

    public String getCallType() {
        return CallType;
    }

    public void setCallType(String callType) {
        CallType = callType;
    }
}
