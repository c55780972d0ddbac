/*
 * Holds the result code, a content string, the registration flag and a nested UserInfoBean;
 * isSuccess is the only derived value.
 */
package com.lanlanix.youtan.new_login.enity;

/** Server answer to the one-key login token: user_status 1 means the number is registered (user_info then holds the account). */
public class SyLoginResultBean {
    private int errno;
    private String content;
    /**
     * Defaults to 0 when never set, and 0 is not 1, so a missing value reads as not registered.
     */
    private int user_status;
    private UserInfoBean user_info;
    /**
     * Success means errno is exactly 0; any other value, negative ones included, is a failure, and
     * a bean whose errno was never set also counts as success, because an int defaults to 0.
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

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * username, password and mobile of the registered account; all stay null unless they were set.
     */
    public static class UserInfoBean {
        private String username;
        private String password;
        private String mobile;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
