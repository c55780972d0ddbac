/*
 * Holds the state of one voice recording that goes through speech recognition: how long it ran,
 * where the audio file was saved, the recognized text, the record id, the target user and whether
 * sending was cancelled. Its fields are public and also have plain getters and setters.
 */
package com.lanlanix.youtan.chat.bean;

/**
 *  Desc:百度语音识别
 *
 */
public class BaiduRecordBean {

    /**
     * The duration starts at 0 and the string fields start empty rather than null, so a fresh bean
     * can be read before any setter runs.
     */
    public  long record_duration = 0;//录音总时长
    public String recordFilePath = "";//录音保存路径
    public String recog_result= "";
    public boolean isCancelSend= false;
    public String record_id="";
    public String target_user_id = "";

    public String getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(String target_user_id) {
        this.target_user_id = target_user_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public boolean isCancelSend() {
        return isCancelSend;
    }

    public void setCancelSend(boolean cancelSend) {
        isCancelSend = cancelSend;
    }

    public long getRecord_duration() {
        return record_duration;
    }

    public void setRecord_duration(long record_duration) {
        this.record_duration = record_duration;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getRecog_result() {
        return recog_result;
    }

    public void setRecog_result(String recog_result) {
        this.recog_result = recog_result;
    }
}
