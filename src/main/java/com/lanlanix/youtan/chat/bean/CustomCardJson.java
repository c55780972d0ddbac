/*
 * Wraps a single CustomInfo in a public field, so a card is read as card.customInfo.getX(). Every
 * card attribute, age and height included, is stored as a String, so callers must parse any number
 * themselves.
 */
package com.lanlanix.youtan.chat.bean;

/** Profile card message. */
public class CustomCardJson {
    public CustomInfo customInfo;

    /**
     * Each getter returns the stored string as it is, and returns null for a field that was never
     * set.
     */
    public static class CustomInfo {
        private String url;
        private String sex;
        private String desrc;
        private String title;
        private String age;
        private String height;
        private String bhw;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getDesrc() {
            return desrc;
        }

        public void setDesrc(String desrc) {
            this.desrc = desrc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getBhw() {
            return bhw;
        }

        public void setBhw(String bhw) {
            this.bhw = bhw;
        }
    }
}
