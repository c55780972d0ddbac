/*
 * Builds a tree under data: user_info at the top, then medal groups, medals inside each group and
 * gifts inside each medal, with every list null until set. Counts and prices such as have_total,
 * medal_total, have_total_num, money, price and number are strings, so any sum or ratio needs a
 * parse first. status, medalNum and giftNum are ints that stay 0 until set. isSuccess looks only
 * at errno, so it can be checked before touching any nested part.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** The medal wall of a user: who, how many lit, and the medals by group with the gifts that light them. */
public class MedalInfoBean {
    private int errno;
    private String content;
    private DataBean data;
    /**
     * Success is errno 0 alone; the result does not depend on data, which can be null either way.
     */
    public boolean isSuccess() {
        return errno == 0;
    }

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
         * Holds the wall owner and the overall count, apart from the per-group counts in medal.
         */
        private UserInfoBean user_info;
        private List<MedalBean> medal;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public List<MedalBean> getMedal() {
            return medal;
        }

        public void setMedal(List<MedalBean> medal) {
            this.medal = medal;
        }

        public static class UserInfoBean {
            private String user_id;
            private String nickname;
            /**
             * A string count, so parse it before comparing it with the per-group have_total
             * values.
             */
            private String have_total_num;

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

            public String getHave_total_num() {
                return have_total_num;
            }

            public void setHave_total_num(String have_total_num) {
                this.have_total_num = have_total_num;
            }
        }

        public static class MedalBean {
            private String name;
            /**
             * have_total and medal_total are both strings, so a progress such as 3 of 10 needs
             * both parsed and a floating division, since integer division 3 / 10 gives 0 rather
             * than 0.3.
             */
            private String have_total;
            private String medal_total;
            /**
             * A string whose values are not named here; code that branches on it has to compare
             * strings.
             */
            private String repeat;
            /**
             * Null until set, so a group without medals needs a null check before iterating.
             */
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHave_total() {
                return have_total;
            }

            public void setHave_total(String have_total) {
                this.have_total = have_total;
            }

            public String getMedal_total() {
                return medal_total;
            }

            public void setMedal_total(String medal_total) {
                this.medal_total = medal_total;
            }

            public String getRepeat() {
                return repeat;
            }

            public void setRepeat(String repeat) {
                this.repeat = repeat;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private String id;
                private String medal_name;
                private String img;
                private String medal_tips;
                /**
                 * A string, kept apart from the prices of the gifts in gift; nothing here sums
                 * those prices into it.
                 */
                private String money;
                /**
                 * An int whose meaning is not named in this class; it stays 0 until set.
                 */
                private int status;
                /**
                 * An int, unlike the string counts of the group; it stays 0 until setMedalNum is
                 * called, and nothing here derives it from other fields.
                 */
                private int medalNum;
                /**
                 * Null until set, so check it before iterating a medal's gifts.
                 */
                private List<GiftBean> gift;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMedal_name() {
                    return medal_name;
                }

                public void setMedal_name(String medal_name) {
                    this.medal_name = medal_name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getMedal_tips() {
                    return medal_tips;
                }

                public void setMedal_tips(String medal_tips) {
                    this.medal_tips = medal_tips;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getMedalNum() {
                    return medalNum;
                }

                public void setMedalNum(int medalNum) {
                    this.medalNum = medalNum;
                }

                public List<GiftBean> getGift() {
                    return gift;
                }

                public void setGift(List<GiftBean> gift) {
                    this.gift = gift;
                }

                public static class GiftBean {
                    private String id;
                    private String name;
                    /**
                     * A string, so summing prices, for example "10" and "25" to 35, needs each one
                     * parsed first, and a malformed value fails the parse.
                     */
                    private String price;
                    /**
                     * A string count, while giftNum below is an int; the class does not link the
                     * two, so each is read and set on its own.
                     */
                    private String number;
                    private String url;
                    /**
                     * A second image string next to url; nothing here picks which one a screen
                     * uses.
                     */
                    private String img_url_to_yes;
                    /**
                     * An int whose values are not named here; it stays 0 until set.
                     */
                    private int status;
                    /**
                     * An int kept apart from number; it stays 0 until setGiftNum is called.
                     */
                    private int giftNum;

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

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public int getGiftNum() {
                        return giftNum;
                    }

                    public void setGiftNum(int giftNum) {
                        this.giftNum = giftNum;
                    }
                }
            }
        }
    }
}
