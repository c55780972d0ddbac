/*
 * Groups static nested holder classes for photo actions; each takes its values in the constructor
 * and hands them back through getters, and one class carries nothing beyond its own type.
 */
package com.lanlanix.youtan.personal.event;

import java.util.List;

public class PhotoEvent {
    public static class PhotoEditEvent {
        private boolean idEditMode;

        public PhotoEditEvent(boolean idEditMode) {
            this.idEditMode = idEditMode;
        }

        /**
         * Returns the flag passed to the constructor, autoboxed to Boolean; it changes nothing.
         */
        public Boolean setEditMode() {
            return idEditMode;
        }
    }
    public static class deletePhotoEvent{
        List<String> stringId ;

        public deletePhotoEvent(List<String> stringId) {
            this.stringId = stringId;
        }

        public List<String> getStringId() {
            return stringId;
        }

        public void setStringId(List<String> stringId) {
            this.stringId = stringId;
        }
    }
    public static class addPhotoEvent{
    }


    public static class CoverPhotoEvent{
        String photoid;
        String iscover;

        /**
         * Both values are kept as the strings given; nothing here checks them.
         */
        public CoverPhotoEvent(String photoid, String iscover) {
            this.photoid = photoid;
            this.iscover = iscover;
        }

        public String getPhotoid() {
            return photoid;
        }

        public String getIscover() {
            return iscover;
        }
    }


}
