/*
 * Holds one chat message's stored fields: identifiers, sequence and timestamp, summary and
 * description text, charge, and status and read flags. It also holds media paths and durations,
 * custom extension values and a raw byte payload. Besides plain getters and setters, it builds a
 * per-user table name and voice and video file names from ChatMessageDB constants. It decides
 * hasTime by comparing the gap between two timestamps with MessageDBUtils.hasTime. All fields but
 * hasTime are public, so callers may bypass the accessors, and hasTime is set by setHasTime rather
 * than by a plain setter.
 */
package com.lanlanix.youtan.new_message_db;

public class MessageBean {
    /**
     * Public here, unlike ConversionBean's _id, so any code can change it directly.
     */
    public long _id;
    public String msg_type;
    public String user_id;
    public String msg_id;
    public long msg_rand;
    public long msg_seq;
    public long msg_timestamp;
    public String summary;
    public String desrc;
    public String desrc_ext;
    /**
     * Stored as a double, so amounts carry binary floating-point rounding; this class applies no
     * unit or scale to it.
     */
    public double charge;
    /**
     * status, isSelf, read and peer_read are plain numbers with no range checks here; read is a
     * long while peer_read is an int.
     */
    public int status;
    public int isSelf;
    public long read;
    public int peer_read;
    public String image_thumb_path;
    public String image_large_path;
    public String imagelocal_path;
    public String voice_path;
    public long voice_duration;
    public String video_preview;
    public String video_path;
    public long video_duration;
    public int custom_int;


    public String custom_string;

    public int custom_ext1;
    public int custom_ext2;
    public int custom_ext3;
    public String custom_ext4;
    public String custom_ext5;
    public String custom_ext6;

    /**
     * No plain setter fills this: setHasTime derives it from two timestamps, and setMsg_timestamp
     * does not recompute it when the timestamp changes.
     */
    protected boolean hasTime;
    /**
     * Raw payload that this class never parses; it is also left out of toString.
     */
    public byte[] ObjectData;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public double getCharge() {
        return charge;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    public String getDesrc_ext() {
        return desrc_ext;
    }

    public void setDesrc_ext(String desrc_ext) {
        this.desrc_ext = desrc_ext;
    }

    public String getVideo_preview() {
        return video_preview;
    }

    public void setVideo_preview(String video_preview) {
        this.video_preview = video_preview;
    }

    /**
     * Joins ChatMessageDB.tableNamePrefix and user_id, giving one table name per user. For user_id
     * "42" the result is the prefix followed directly by 42, and a null user_id appends the four
     * letters null.
     */
    public String getTableFullName() {
        return ChatMessageDB.tableNamePrefix + user_id;
    }

    /**
     * Puts ChatMessageDB.VoicePrefix after voice_path, so the constant ends the returned name. As
     * with the table name, a null path becomes the text null.
     */
    public String getVoiceFullName() {
        return this.voice_path + ChatMessageDB.VoicePrefix;
    }

    /**
     * Same pattern as the voice name: video_path followed by ChatMessageDB.VideoPrefix.
     */
    public String getVideoFullName() {
        return this.video_path + ChatMessageDB.VideoPrefix;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public long getMsg_timestamp() {
        return msg_timestamp;
    }

    public void setMsg_timestamp(long msg_timestamp) {
        this.msg_timestamp = msg_timestamp;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDesrc() {
        return desrc;
    }

    public void setDesrc(String desrc) {
        this.desrc = desrc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public long getRead() {
        return read;
    }

    public void setRead(long read) {
        this.read = read;
    }

    public int getPeer_read() {
        return peer_read;
    }

    public void setPeer_read(int peer_read) {
        this.peer_read = peer_read;
    }

    public String getImage_thumb_path() {
        return image_thumb_path;
    }

    public void setImage_thumb_path(String image_thumb_path) {
        this.image_thumb_path = image_thumb_path;
    }

    public String getImage_large_path() {
        return image_large_path;
    }

    public void setImage_large_path(String image_large_path) {
        this.image_large_path = image_large_path;
    }

    public String getImagelocal_path() {
        return imagelocal_path;
    }

    public void setImagelocal_path(String imagelocal_path) {
        this.imagelocal_path = imagelocal_path;
    }

    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public long getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(long voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public long getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(long video_duration) {
        this.video_duration = video_duration;
    }

    public int getCustom_int() {
        return custom_int;
    }

    public void setCustom_int(int custom_int) {
        this.custom_int = custom_int;
    }

    public String getCustom_string() {
        return custom_string;
    }

    public void setCustom_string(String custom_string) {
        this.custom_string = custom_string;
    }

    public int getCustom_ext1() {
        return custom_ext1;
    }

    public void setCustom_ext1(int custom_ext1) {
        this.custom_ext1 = custom_ext1;
    }

    public int getCustom_ext2() {
        return custom_ext2;
    }

    public void setCustom_ext2(int custom_ext2) {
        this.custom_ext2 = custom_ext2;
    }

    public int getCustom_ext3() {
        return custom_ext3;
    }

    public void setCustom_ext3(int custom_ext3) {
        this.custom_ext3 = custom_ext3;
    }

    public String getCustom_ext4() {
        return custom_ext4;
    }

    public void setCustom_ext4(String custom_ext4) {
        this.custom_ext4 = custom_ext4;
    }

    public String getCustom_ext5() {
        return custom_ext5;
    }

    public void setCustom_ext5(String custom_ext5) {
        this.custom_ext5 = custom_ext5;
    }

    public String getCustom_ext6() {
        return custom_ext6;
    }

    public void setCustom_ext6(String custom_ext6) {
        this.custom_ext6 = custom_ext6;
    }

    /**
     * hasTime becomes true only when the gap strictly exceeds MessageDBUtils.hasTime. With
     * msg_timestamp 1000 and old_timestamp 400 the gap is 600, so a threshold of 599 gives true
     * and 600 gives false. The parameter shadows the msg_timestamp field, which this call neither
     * reads nor changes. A negative gap gives false whenever the threshold is zero or more.
     */
    public void setHasTime(long msg_timestamp, long old_timestamp) {
        hasTime = (msg_timestamp - old_timestamp > MessageDBUtils.hasTime);
    }

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getObjectData,
     * which hands out the same array.
     */
    public void setObjectData(byte[] ObjectData) {
        this.ObjectData = ObjectData;
    }

    public byte[] getObjectData() {
        return ObjectData;
    }

    /**
     * Lists every field except ObjectData, ending with hasTime; null strings print as null between
     * the quotes.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "_id=" + _id +
                ", msg_type='" + msg_type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", msg_id='" + msg_id + '\'' +
                ", msg_rand=" + msg_rand +
                ", msg_seq=" + msg_seq +
                ", msg_timestamp=" + msg_timestamp +
                ", summary='" + summary + '\'' +
                ", desrc='" + desrc + '\'' +
                ", desrc_ext='" + desrc_ext + '\'' +
                ", charge=" + charge +
                ", status=" + status +
                ", isSelf=" + isSelf +
                ", read=" + read +
                ", peer_read=" + peer_read +
                ", image_thumb_path='" + image_thumb_path + '\'' +
                ", image_large_path='" + image_large_path + '\'' +
                ", imagelocal_path='" + imagelocal_path + '\'' +
                ", voice_path='" + voice_path + '\'' +
                ", voice_duration=" + voice_duration +
                ", video_preview='" + video_preview + '\'' +
                ", video_path='" + video_path + '\'' +
                ", video_duration=" + video_duration +
                ", custom_int=" + custom_int +
                ", custom_string='" + custom_string + '\'' +
                ", custom_ext1=" + custom_ext1 +
                ", custom_ext2=" + custom_ext2 +
                ", custom_ext3=" + custom_ext3 +
                ", custom_ext4='" + custom_ext4 + '\'' +
                ", custom_ext5='" + custom_ext5 + '\'' +
                ", custom_ext6='" + custom_ext6 + '\'' +
                ", hasTime=" + hasTime +
                '}';
    }
}
