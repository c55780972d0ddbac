/*
 * Data holder for one page of a video list reply. The top level holds errno, content, page_size, a
 * list of floating windows typed with GiftsListsInfo.FloatBean, and data, a list of DataBean
 * items. Each DataBean is one video with its owner's profile fields, counts, prices and flags,
 * plus a nested GiftBean, a ShareBean and a list of HelloListBean entries. The classes carry no
 * logic: every value goes in and out through a plain getter and setter, and any field not filled
 * stays null, false or 0.
 */
package com.lanlanix.youtan.douyin.entity;

import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import java.util.List;

/** A page of short videos for the video hall: the videos with their owner, gift and share texts, and floating banners. */
public class SVList {
    private int errno;
    private String content;
    /**
     * page_size is a String, not a number, so a caller must parse it before using it as a count. A
     * null or non-numeric value fails in that parse, not here.
     */
    private String page_size;
    /**
     * The banner entries reuse FloatBean from GiftsListsInfo, so a change to that class changes
     * what this reply can hold.
     */
    private List<GiftsListsInfo.FloatBean> floating_window;
    /**
     * This is null when the reply has no data. An empty list and an absent list are different
     * states for callers.
     */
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

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public List<GiftsListsInfo.FloatBean> getFloating_window() {
        return floating_window;
    }

    public void setFloating_window(List<GiftsListsInfo.FloatBean> floating_window) {
        this.floating_window = floating_window;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One video entry. The counts, age and prices are all Strings, so callers must parse them and
     * handle null or non-numeric text themselves.
     */
    public static class DataBean {
        /**
         * id and userid are two separate values on the same entry, and nothing here ties one to
         * the other.
         */
        private String id;
        private String userid;
        private String nickname;
        private String smallheadpho;
        private String age;
        private String gender;
        private String city;
        private String content;
        private String img_url;
        private String video_url;
        /**
         * is_online is text rather than a boolean, so its values are compared as strings.
         */
        private String is_online;
        private String top;
        /**
         * Each entry carries its own page value as text, apart from page_size on the reply.
         */
        private String page;
        /**
         * Each count comes as a plain field and an _xhn field side by side, and nothing here keeps
         * the pair in step.
         */
        private String praise;
        private String praise_xhn;
        private String total_video_praise;
        private String total_video_praise_xhn;
        private String soundprice;
        private String videoprice;
        /**
         * These are the only booleans in the entry, and they default to false. Their accessors are
         * isFollow/setFollow and isGirlPlay/setGirlPlay, so under JavaBeans naming the properties
         * are follow and girlPlay while the fields are named isFollow and isGirlPlay. A tool that
         * maps by field and one that maps by accessor therefore see different names.
         */
        private boolean isFollow;
        private boolean isGirlPlay;
        /**
         * gift, share and hello_list are nested objects left null when absent, so each needs a
         * null check before its fields are read.
         */
        private GiftBean gift;
        private ShareBean share;
        private List<HelloListBean> hello_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public void setSmallheadpho(String smallheadpho) {
            this.smallheadpho = smallheadpho;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getIs_online() {
            return is_online;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getPraise_xhn() {
            return praise_xhn;
        }

        public void setPraise_xhn(String praise_xhn) {
            this.praise_xhn = praise_xhn;
        }

        public String getTotal_video_praise() {
            return total_video_praise;
        }

        public void setTotal_video_praise(String total_video_praise) {
            this.total_video_praise = total_video_praise;
        }

        public String getTotal_video_praise_xhn() {
            return total_video_praise_xhn;
        }

        public void setTotal_video_praise_xhn(String total_video_praise_xhn) {
            this.total_video_praise_xhn = total_video_praise_xhn;
        }

        public String getSoundprice() {
            return soundprice;
        }

        public void setSoundprice(String soundprice) {
            this.soundprice = soundprice;
        }

        public String getVideoprice() {
            return videoprice;
        }

        public void setVideoprice(String videoprice) {
            this.videoprice = videoprice;
        }

        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public boolean isGirlPlay() {
            return isGirlPlay;
        }

        public void setGirlPlay(boolean isGirlPlay) {
            this.isGirlPlay = isGirlPlay;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public List<HelloListBean> getHello_list() {
            return hello_list;
        }

        public void setHello_list(List<HelloListBean> hello_list) {
            this.hello_list = hello_list;
        }

        /**
         * Five String fields with no logic. image stands alone, and the other four, including
         * price and gift id, all carry the _xhn suffix. The price and the id need parsing before
         * any arithmetic or numeric match.
         */
        public static class GiftBean {
            private String image;
            private String image_xhn;
            private String name_xhn;
            private String price_xhn;
            private String gift_id_xhn;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getImage_xhn() {
                return image_xhn;
            }

            public void setImage_xhn(String image_xhn) {
                this.image_xhn = image_xhn;
            }

            public String getName_xhn() {
                return name_xhn;
            }

            public void setName_xhn(String name_xhn) {
                this.name_xhn = name_xhn;
            }

            public String getPrice_xhn() {
                return price_xhn;
            }

            public void setPrice_xhn(String price_xhn) {
                this.price_xhn = price_xhn;
            }

            public String getGift_id_xhn() {
                return gift_id_xhn;
            }

            public void setGift_id_xhn(String gift_id_xhn) {
                this.gift_id_xhn = gift_id_xhn;
            }
        }

        /**
         * Four Strings, title, body, url and imgurl, each null when not filled. Nothing here
         * checks that url or imgurl are well formed.
         */
        public static class ShareBean {
            private String title;
            private String body;
            private String url;
            private String imgurl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }

        /**
         * This is not the same type as SvGirlList's nested HelloListBean, which has more fields,
         * so code using both must name one by its outer class.
         */
        public static class HelloListBean {
            private String content;
            private String headpho;
            private String gift_img;
            /**
             * The no-argument constructor lets the entry be created empty and then filled through
             * setters.
             */
            public HelloListBean() {
            }
            /**
             * This sets only content and headpho, so gift_img stays null until setGift_img is
             * called.
             */
            public HelloListBean(String content, String headpho) {
                this.content = content;
                this.headpho = headpho;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHeadpho() {
                return headpho;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public String getGift_img() {
                return gift_img;
            }

            public void setGift_img(String gift_img) {
                this.gift_img = gift_img;
            }
        }
    }
}
