/*
 * Data holder for a reply with three levels. The top level carries errno, content and data. data
 * holds an int new_hello count, a list of BannerBean image-and-URL pairs and a list of ListBean
 * video entries, and each ListBean holds its own list of HelloListBean greetings. No class here
 * has logic beyond getters and setters, so any value absent from the reply stays null, 0 or false.
 */
package com.lanlanix.youtan.douyin.entity;

import java.util.List;

/** The girl's video page: banners, her videos with the greetings each got, and the count of new greetings. */
public class SvGirlList {
    private int errno;
    private String content;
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

    public static class DataBean {
        /**
         * This is the only int in data, so an absent count reads as 0 rather than null and cannot
         * be told apart from a real zero.
         */
        private int new_hello;
        /**
         * banner and list are separate lists, and each may be null regardless of new_hello.
         */
        private List<BannerBean> banner;
        private List<ListBean> list;

        public int getNew_hello() {
            return new_hello;
        }

        public void setNew_hello(int new_hello) {
            this.new_hello = new_hello;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each banner is just two Strings, img and url, and nothing here checks that either is set
         * or well formed.
         */
        public static class BannerBean {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One video entry. The entry and each of its HelloListBean items both carry user_id,
         * nickname, headpho, content, time and gift_img, so code must read each value from the
         * right level.
         */
        public static class ListBean {
            private String user_id;
            private String nickname;
            private String headpho;
            private String content;
            private String img_url;
            private String time;
            /**
             * video_status is a String, so comparisons against it need equals, and a null status
             * matches nothing.
             */
            private String video_status;
            /**
             * hello_text and hello_gift sit on the entry itself, apart from the per-greeting
             * content and gift_img inside hello_list.
             */
            private String hello_text;
            private String hello_gift;
            private String gift_img;
            /**
             * This is null when the entry has no greetings, so callers must check it before
             * iterating.
             */
            private List<HelloListBean> hello_list;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadpho() {
                return headpho;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getVideo_status() {
                return video_status;
            }

            public void setVideo_status(String video_status) {
                this.video_status = video_status;
            }

            public String getHello_text() {
                return hello_text;
            }

            public void setHello_text(String hello_text) {
                this.hello_text = hello_text;
            }

            public String getHello_gift() {
                return hello_gift;
            }

            public void setHello_gift(String hello_gift) {
                this.hello_gift = hello_gift;
            }

            public String getGift_img() {
                return gift_img;
            }

            public void setGift_img(String gift_img) {
                this.gift_img = gift_img;
            }

            public List<HelloListBean> getHello_list() {
                return hello_list;
            }

            public void setHello_list(List<HelloListBean> hello_list) {
                this.hello_list = hello_list;
            }

            /**
             * This is a different type from SVList's nested HelloListBean despite the same simple
             * name, so imports and references must pick it by outer class. This one adds user_id,
             * nickname, time and isGift.
             */
            public static class HelloListBean {
                private String user_id;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                /**
                 * These fields are declared after the user_id accessors. Field order does not
                 * affect how the fields are read or written.
                 */
                private String nickname;
                private String headpho;
                private String content;
                private String time;
                private String gift_img;
                /**
                 * isGift is a boolean that defaults to false, with accessors isGift/setGift, so
                 * under JavaBeans naming its property is gift while the field is isGift. The entry
                 * also has a gift_img field, and nothing here keeps it in step with the flag.
                 */
                private boolean isGift;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getHeadpho() {
                    return headpho;
                }

                public void setHeadpho(String headpho) {
                    this.headpho = headpho;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getGift_img() {
                    return gift_img;
                }

                public void setGift_img(String gift_img) {
                    this.gift_img = gift_img;
                }

                public boolean isGift() {
                    return isGift;
                }

                public void setGift(boolean isGift) {
                    this.isGift = isGift;
                }
            }
        }
    }
}
