/*
 * Models a reply that lists another user's medal groups. Each group (MedalBean) has a title, mark
 * state, button label and picture, and holds the medals (ListBean) that belong to it. Each medal
 * carries its gifts (GiftBean) and one ShareInfoBean. Only ListBean is Parcelable, so a single
 * medal can go to another screen with its gifts and share text while the group and outer reply
 * stay behind. Every value except errno is text and may be null when absent.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** A user's medals by group; each medal lists the gifts that light it and its share text. */
public class OtherUserInfoHonors {
    /**
     * errno is a plain int here, so an absent value reads as 0; ReflectResultBean keeps errno as a
     * string instead.
     */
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
        private List<MedalBean> medal;

        public List<MedalBean> getMedal() {
            return medal;
        }

        public void setMedal(List<MedalBean> medal) {
            this.medal = medal;
        }

        public static class MedalBean {
            private String name;
            private String mark_img;
            private String btn_name;
            /**
             * is_mark and mark_img appear both on the group and on each medal; the two levels are
             * separate fields and nothing here keeps them in step.
             */
            private String is_mark;
            private String img;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMark_img() {
                return mark_img;
            }

            public void setMark_img(String mark_img) {
                this.mark_img = mark_img;
            }

            public String getBtn_name() {
                return btn_name;
            }

            public void setBtn_name(String btn_name) {
                this.btn_name = btn_name;
            }

            public String getIs_mark() {
                return is_mark;
            }

            public void setIs_mark(String is_mark) {
                this.is_mark = is_mark;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Parcelable by a round trip through Gson, so the whole nested tree goes with it: the
             * gift list and share_info are written inside the one JSON string. The receiving
             * screen gets freshly built objects, not the sender's instances.
             */
            public static class ListBean implements android.os.Parcelable {
                private String illume_medal_id;
                private String name;
                private String img;
                /**
                 * status is a String; compare it with equals, not ==, and nothing here limits it
                 * to a fixed set of values.
                 */
                private String status;
                private String is_mark;
                private String medal_tips;
                private String mark_img;
                private String btn_name;
                /**
                 * Gifts linked to this medal; null when the data has no gift list, so check before
                 * iterating.
                 */
                private List<GiftBean> gift;
                /**
                 * Refers to the ShareInfoBean declared on DataBean, not one inside ListBean;
                 * because ListBean parcels through Gson, this object is carried along too.
                 */
                private ShareInfoBean share_info;
                
                /** Travels between screens as its JSON form. */
                @Override
                public void writeToParcel(android.os.Parcel dest, int flags) {
                    // Writes exactly one string, and createFromParcel reads exactly one string
                    // back, so any extra write here would misalign the reader. Gson skips static
                    // fields by default, which keeps CREATOR out of the JSON, and it omits null
                    // fields, so they come back null.
                    dest.writeString(new com.google.gson.Gson().toJson(this));
                }
                
                @Override
                public int describeContents() {
                    // 0 means the parcel holds no file descriptors; the only content is the JSON
                    // text.
                    return 0;
                }
                
                /**
                 * Android looks up a public static final field named CREATOR to rebuild ListBean
                 * from a parcel; renaming or removing it breaks unparcelling.
                 */
                public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                    @Override
                    public ListBean createFromParcel(android.os.Parcel in) {
                        // Builds a new Gson on each call. If the string read back is null,
                        // fromJson returns null, so the receiver gets no object rather than an
                        // empty one.
                        return new com.google.gson.Gson().fromJson(in.readString(), ListBean.class);
                    }
                
                    @Override
                    public ListBean[] newArray(int size) {
                        // Only allocates the array; every slot starts as null.
                        return new ListBean[size];
                    }
                };

                public String getIllume_medal_id() {
                    return illume_medal_id;
                }

                public void setIllume_medal_id(String illume_medal_id) {
                    this.illume_medal_id = illume_medal_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getIs_mark() {
                    return is_mark;
                }

                public void setIs_mark(String is_mark) {
                    this.is_mark = is_mark;
                }

                public String getMedal_tips() {
                    return medal_tips;
                }

                public void setMedal_tips(String medal_tips) {
                    this.medal_tips = medal_tips;
                }

                public String getMark_img() {
                    return mark_img;
                }

                public void setMark_img(String mark_img) {
                    this.mark_img = mark_img;
                }

                public String getBtn_name() {
                    return btn_name;
                }

                public void setBtn_name(String btn_name) {
                    this.btn_name = btn_name;
                }

                public List<GiftBean> getGift() {
                    return gift;
                }

                public void setGift(List<GiftBean> gift) {
                    this.gift = gift;
                }

                public ShareInfoBean getShare_info() {
                    return share_info;
                }

                public void setShare_info(ShareInfoBean share_info) {
                    this.share_info = share_info;
                }

                /**
                 * Not Parcelable itself; it crosses screens only inside its parent ListBean's JSON
                 * string.
                 */
                public static class GiftBean {
                    private String id;
                    private String name;
                    /**
                     * price and number are text, so a total needs both parsed first: for example
                     * "10" and "3" give 30 after Integer.parseInt, and a non-numeric value throws
                     * NumberFormatException.
                     */
                    private String price;
                    private String number;
                    private String url;
                    private String img_url_to_yes;
                    private String status;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getImg_url_to_yes() {
                        return img_url_to_yes;
                    }

                    public void setImg_url_to_yes(String img_url_to_yes) {
                        this.img_url_to_yes = img_url_to_yes;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }
                }
            }
        }

        /**
         * Nested directly in DataBean and used by name from ListBean, so moving it changes how
         * ListBean must refer to it.
         */
        public static class ShareInfoBean {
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
    }
}
