/*
 * Holds one page of users from a through-train list. A status number decides success, and the data
 * part wraps the user list. Each user has an id, nickname and picture link, plus two numeric
 * flags. The flags stay as received and are not turned into booleans.
 */
package com.lanlanix.youtan.through_train.bean;

import java.util.List;

/** One page of users of a through-train list. */
public class CarUserResult {
    private int errno;
    private String content;
    private DataBean data;
    /**
     * Only errno 0 is success. An errno left unset keeps the default 0 and so also counts as
     * success.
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
         * Null when the data carried no list, so a caller must check before reading its size or
         * entries.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String user_id;
            private String nickname;
            private String headpho;
            /**
             * Both flags are ints, not booleans. Which numbers mean yes is left to the code that
             * reads them.
             */
            private int is_online;
            private int is_say_hello_gift;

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

            public int getIs_online() {
                return is_online;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }

            public int getIs_say_hello_gift() {
                return is_say_hello_gift;
            }

            public void setIs_say_hello_gift(int is_say_hello_gift) {
                this.is_say_hello_gift = is_say_hello_gift;
            }
        }
    }
}
