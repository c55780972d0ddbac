/*
 * Data holder for a dialog message. Text and nickname are public fields, while the head photo and
 * the button list go through accessors. Each button has a name, reached through accessors, plus
 * public fields for a list of pay strings and a quick-pay string.
 */
package com.lanlanix.youtan.chat.bean;

import java.util.ArrayList;
import java.util.List;

/** Common system dialog: text, sender and up to two buttons. */
public class CommonMsgBean {
    public String text;
    public String nickname;
    private String headphoto;
    private List<BottonBean> botton;

    public String getHeadphoto() {
        return headphoto;
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
    }

    public List<BottonBean> getBotton() {
        return botton;
    }

    public void setBotton(List<BottonBean> botton) {
        this.botton = botton;
    }

    public static class BottonBean {
        private String name;
        public java.util.ArrayList<String> pay_list;
        public String quick_pay;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
