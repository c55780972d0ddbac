/*
 * Holds the answer to a withdrawal request: errno and content as text, and data with a notice type
 * and notice text, an image URL and a list of WeChat accounts. A caller checks errno, then uses
 * noticeType to decide which notice to show and reads the account list when it is present.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** Answer of a withdrawal request; errno "0" is success, noticeType "4" asks for a binding. */
public class ReflectResultBean {
    /**
     * Unlike the other replies, errno is a String, so compare with "0".equals(errno), which gives
     * false rather than a NullPointerException when errno is absent.
     */
    private String errno;
    private String content;
    private DataBean data;

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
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
         * noticeType is text; compare it with equals, since == on strings checks identity, not
         * value.
         */
        private String noticeType;
        private String noticeText;
        private String imgUrl;
        /**
         * May be null or empty; each entry pairs an account with its nickname.
         */
        private List<WxAccountBean> wxAccount;

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public String getNoticeText() {
            return noticeText;
        }

        public void setNoticeText(String noticeText) {
            this.noticeText = noticeText;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<WxAccountBean> getWxAccount() {
            return wxAccount;
        }

        public void setWxAccount(List<WxAccountBean> wxAccount) {
            this.wxAccount = wxAccount;
        }

        public static class WxAccountBean {
            private String account;
            private String nickname;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
