/*
 * Update notice that can cross Intents as a Parcelable; its four strings are written and read in
 * one fixed order.
 */
package com.lanlanix.youtan.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App update notice: a forced update when forces is "1"; url is the download page.
 */
public class Upgrade implements Parcelable {
    public String title;
    public String message;
    public String url;
    public String forces;

    /**
     * Fields stay null until assigned.
     */
    public Upgrade() {
    }

    /**
     * Reads title, message, url, forces in the order writeToParcel writes them; reordering either
     * side shifts every value.
     */
    protected Upgrade(Parcel in) {
        title = in.readString();
        message = in.readString();
        url = in.readString();
        forces = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(url);
        dest.writeString(forces);
    }

    @Override
    public int describeContents() {
        // No file descriptors inside, so no flags.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances.
     */
    public static final Creator<Upgrade> CREATOR = new Creator<Upgrade>() {
        @Override
        public Upgrade createFromParcel(Parcel in) {
            return new Upgrade(in);
        }

        @Override
        public Upgrade[] newArray(int size) {
            return new Upgrade[size];
        }
    };
}
