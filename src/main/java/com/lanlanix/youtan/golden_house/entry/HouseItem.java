/*
 * Holds the post list reply loaded by addListData, which reads only the data list and makes it the
 * feed's rows whole. Each DataBean row keeps a type, two nicknames, text, creation time and a
 * media list as strings, and each MediaBean holds one url.
 */
package com.lanlanix.youtan.golden_house.entry;

import java.util.List;

/** Posts of a golden house (photos, love letters, calls, greetings) with their media. */
public class HouseItem {
    /**
     * addListData checks neither errno nor content, so an error reply still replaces the feed with
     * its data, or empties it.
     */
    private int errno;
    private String content;
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String blog_type;
        private String nickname;
        private String my_nickname;
        private String content;
        private String created_time;
        /**
         * Nothing here substitutes an empty list for a missing one, so readers have to handle null
         * media.
         */
        private List<MediaBean> media;

        public String getBlog_type() {
            return blog_type;
        }

        public void setBlog_type(String blog_type) {
            this.blog_type = blog_type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMy_nickname() {
            return my_nickname;
        }

        public void setMy_nickname(String my_nickname) {
            this.my_nickname = my_nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public void setMedia(List<MediaBean> media) {
            this.media = media;
        }

        public static class MediaBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
