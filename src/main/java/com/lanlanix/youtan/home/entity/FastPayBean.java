/*
 * Parcelable holder of a payment way's name and paymode. It writes itself to a parcel as one Gson
 * JSON string and reads itself back by parsing that string, so both fields travel together without
 * parcel code for each field.
 */
package com.lanlanix.youtan.home.entity;

/** One payment way offered for a quick-pay product. */
public class FastPayBean implements android.os.Parcelable {
    private String name;
    private String paymode;
    
    /** Travels between screens as its JSON form. */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes exactly one string, and createFromParcel reads exactly one, which keeps the
        // parcel data in step.
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<FastPayBean> CREATOR = new Creator<FastPayBean>() {
        @Override
        public FastPayBean createFromParcel(android.os.Parcel in) {
            // Gson fills fields by their names, so renaming name or paymode would drop their
            // values on the way back.
            return new com.google.gson.Gson().fromJson(in.readString(), FastPayBean.class);
        }
    
        @Override
        public FastPayBean[] newArray(int size) {
            return new FastPayBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymode() {
        return paymode;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }
}
