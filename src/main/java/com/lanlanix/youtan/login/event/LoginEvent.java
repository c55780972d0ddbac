/*
 * Groups two message classes: one carrying a chosen sex with the login type, one carrying whether
 * the login page should close.
 */
package com.lanlanix.youtan.login.event;

public class LoginEvent {

    public static class ChoosesexEvent {
        String sex;
        // 登录方式
        String thirdlogintype;

        /**
         * The second argument is stored as thirdlogintype and read back through getThirdlogintype.
         */
        public ChoosesexEvent(String sex, String thirdwxlogintype) {
            this.sex = sex;
            this.thirdlogintype = thirdwxlogintype;
        }

        public String getSex() {
            return sex;
        }

        public String getThirdlogintype() {
            return thirdlogintype;
        }
    }

    // 关闭登录页
    public static class CloseEvent {
        boolean isClose;

        public CloseEvent(boolean isClose) {
            this.isClose = isClose;
        }

        public boolean getIsClose() {
            return isClose;
        }
    }

}
