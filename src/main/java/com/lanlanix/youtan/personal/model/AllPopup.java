/*
 * Nested mutable holders for one response: errno and content at the top, then DataBean with one
 * entry per screen, each carrying a url and a time string.
 */
package com.lanlanix.youtan.personal.model;

/** Pop-up pages of the main screens: for each, the page to show and when ("0" never, "1" at once). */
public class AllPopup {
    private int errno;
    private String content;
    /**
     * Null until set, so check getData() before reaching any screen.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds four fields, home, blog, chat and msg_list; any that was never set is null, so each
     * screen's entry must be checked on its own.
     */
    public static class DataBean {
        private HomeBean home;
        private BlogBean blog;
        private ChatBean chat;
        /**
         * Named with an underscore, so its accessors are getMsg_list and setMsg_list.
         */
        private MsgListBean msg_list;

        public HomeBean getHome() {
            return home;
        }

        public void setHome(HomeBean home) {
            this.home = home;
        }

        public BlogBean getBlog() {
            return blog;
        }

        public void setBlog(BlogBean blog) {
            this.blog = blog;
        }

        public ChatBean getChat() {
            return chat;
        }

        public void setChat(ChatBean chat) {
            this.chat = chat;
        }

        public MsgListBean getMsg_list() {
            return msg_list;
        }

        public void setMsg_list(MsgListBean msg_list) {
            this.msg_list = msg_list;
        }

        /**
         * HomeBean, BlogBean, ChatBean and MsgListBean have the same two fields but are separate
         * types, so code for one screen cannot take another screen's bean.
         */
        public static class HomeBean {
            private String url;
            /**
             * time is kept as text, so the "0" and "1" of the class comment must be compared as
             * strings, not numbers.
             */
            private String time;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Same shape as HomeBean, for the blog entry.
         */
        public static class BlogBean {
            private String url;
            private String time;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Same shape as HomeBean, for the chat entry.
         */
        public static class ChatBean {
            private String url;
            private String time;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Same shape as HomeBean, for the msg_list entry.
         */
        public static class MsgListBean {
            private String url;
            private String time;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
