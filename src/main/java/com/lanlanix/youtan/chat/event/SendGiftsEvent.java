/*
 * Groups gift-related events: the outer class carries an open flag, and three nested static
 * classes carry animation data or a position string. GiftsAnimation holds a class name, count
 * text, a bitmap and an animation type, while StopEvent and PlayEvent each hold only a position.
 * Every field is package-private, set once in a constructor and read through getters, with no
 * setters.
 */
package com.lanlanix.youtan.chat.event;

import android.graphics.Bitmap;

public class SendGiftsEvent {


    boolean isOpen;

    public SendGiftsEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public static class GiftsAnimation {
        String className;
        Bitmap bitmap;
        String count;
        int animationType;

        /**
         * The count arrives as a String, and the bitmap comes third, after the count.
         */
        public GiftsAnimation(String className, String count,  Bitmap bitmap,int animationType) {
            this.count = count;
            this.className = className;
            this.bitmap = bitmap;
            this.animationType = animationType;
        }

        public String getClassName() {
            return className;
        }

        public String getCount() {
            return count;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getAnimationType() {
            return animationType;
        }
    }

    //停止动画
    public static class StopEvent {
        /**
         * Stored as text, not as an int index.
         */
        String position;

        public StopEvent(String position) {
            this.position = position;
        }

        public String getPosition() {
            return position;
        }
    }

    //播放动画
    public static class PlayEvent {
        String position;

        public PlayEvent(String position) {
            this.position = position;
        }

        public String getPosition() {
            return position;
        }
    }



}
