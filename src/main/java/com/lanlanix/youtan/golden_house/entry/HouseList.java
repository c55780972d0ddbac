/*
 * Holds the house list reply: a count, banners, the user's houses and recommended users. ListBean
 * is the one type that leaves this reply, passed through an Intent to GHouseActivity and
 * GHouseGirlActivity, where getIntentData copies its names, heads and desc; it crosses the Intent
 * as one JSON string written and read with Gson. The other beans are plain mutable data filled by
 * field name.
 */
package com.lanlanix.youtan.golden_house.entry;

import java.util.List;

/** The golden houses of a user, the banners, the recommended girls and how many are in the black house. */
public class HouseList {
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
         * A primitive int, so a reply without this field reads as 0 rather than null.
         */
        private int black_count;
        private List<BannerBean> banner;
        private List<ListBean> list;
        private List<RecommendBean> recommend;

        public int getBlack_count() {
            return black_count;
        }

        public void setBlack_count(int black_count) {
            this.black_count = black_count;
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

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        /**
         * Pairs a banner image with a link string; both stay opaque strings here.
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
         * One house entry. desc becomes the house screen's title and autograph, while the house
         * screens take their ids from separate extras and do not read id, user_id, to_user_id,
         * title, list_bg or past_time.
         */
        public static class ListBean implements android.os.Parcelable {
            private String id;
            private String user_id;
            private String to_user_id;
            private String title;
            private String desc;
            private String boy_name;
            private String boy_head;
            private String girl_name;
            private String girl_head;
            private String list_bg;
            /**
             * The house screens decide expiry from the fresh past_time in HouseInfo, not from this
             * copy.
             */
            private String past_time;
            
            /** Travels between screens as its JSON form. */
            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeString(new com.google.gson.Gson().toJson(this));
            }
            
            @Override
            public int describeContents() {
                // 0 declares no file descriptors; the parcel holds only one string.
                return 0;
            }
            
            /**
             * Parcelable needs this static field; getParcelableExtra in getIntentData goes through
             * it to rebuild the bean.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(android.os.Parcel in) {
                    // Must read exactly the one string writeToParcel wrote; a null string makes
                    // Gson return a null bean, which getIntentData checks for.
                    return new com.google.gson.Gson().fromJson(in.readString(), ListBean.class);
                }
            
                @Override
                public ListBean[] newArray(int size) {
                    // The slots start null and are filled by the Parcel.
                    return new ListBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getTo_user_id() {
                return to_user_id;
            }

            public void setTo_user_id(String to_user_id) {
                this.to_user_id = to_user_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getBoy_name() {
                return boy_name;
            }

            public void setBoy_name(String boy_name) {
                this.boy_name = boy_name;
            }

            public String getBoy_head() {
                return boy_head;
            }

            public void setBoy_head(String boy_head) {
                this.boy_head = boy_head;
            }

            public String getGirl_name() {
                return girl_name;
            }

            public void setGirl_name(String girl_name) {
                this.girl_name = girl_name;
            }

            public String getGirl_head() {
                return girl_head;
            }

            public void setGirl_head(String girl_head) {
                this.girl_head = girl_head;
            }

            public String getList_bg() {
                return list_bg;
            }

            public void setList_bg(String list_bg) {
                this.list_bg = list_bg;
            }

            public String getPast_time() {
                return past_time;
            }

            public void setPast_time(String past_time) {
                this.past_time = past_time;
            }
        }

        /**
         * A suggested user: id, nickname and head photo address, all kept as strings.
         */
        public static class RecommendBean {
            private String user_id;
            private String nickname;
            private String headpho;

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
        }
    }
}
