/*
 * Mutable data holder for one user's profile: identity and personal details, profile media
 * strings, sound and video pricing fields, account standing, recharge text and the nicknames of
 * linked accounts. Every field is private and reached only through a public getter and setter that
 * store or return the value as is, with no checks, conversions or links between fields. All values
 * are text except price_interval, an int. The class has only the implicit no-argument constructor,
 * so a fresh instance holds null in every String field except qm, which starts as an empty string,
 * and 0 in price_interval.
 */
package com.quatetia.entity;

public class UserInfo {
    /**
     * userid and usernum are separate strings. Nothing here keeps them consistent or non-null, so
     * callers that key on either must check for null themselves.
     */
    private String userid;
    private String usernum;
    private String nickname;

    /**
     * birthday and age are stored independently and no code here derives one from the other, so
     * they can disagree, for example after setBirthday is called without a matching setAge.
     */
    private String birthday;
    private String age;

    private String wc;
    private String sex;
    /**
     * height, like age and the price fields, is text. Callers that compare it or do arithmetic
     * must parse it and handle null or non-numeric content, since the setter accepts any string.
     */
    private String height;
    private String area;
    private String work;
    private String interest;
    /**
     * memotext, memosound and memomemotime are set one at a time, so a partly updated instance can
     * hold a new memosound next to an old memomemotime.
     */
    private String memotext;
    private String memosound;
    private String memomemotime;



    /**
     * headpho, smallheadpho and midleheadpho are independent values. Replacing one leaves the
     * other two unchanged, so each needs its own setter call.
     */
    private String headpho;
    private String smallheadpho;
    private String  midleheadpho;
    private String videourl;
    /**
     * verify, checkheadpho and checkvideourl are separate from headpho and videourl; setting
     * either of those leaves these three as they were.
     */
    private String verify;
    private String  checkheadpho;
    private String  checkvideourl;
    /**
     * soundprice and videoprice have matching can* and *pricestatus fields below, and none of them
     * is updated when another one changes.
     */
    private String soundprice;
    private String videoprice;
    private String canvoice;
    private String canvideo;
    private String soundpricestatus;
    private String videopricestatus;
    private String canxxoo;
    /**
     * qm is the only field with an initializer, so getQm returns an empty string rather than null
     * until setQm stores another value.
     */
    private String qm="";
    private String hy;
    private String zy;

    private String sg;
    private  String   married;
    /**
     * userlevel, assess and charmvalue are text even where they hold numbers, so sorting them as
     * strings puts "10" before "9".
     */
    private String   userlevel;
    private String   assess ;
    private String   charmvalue;

    /**
     * The min/max price pairs are plain strings with no ordering check: setMinsoundprice("50")
     * followed by setMaxsoundprice("10") is accepted as is.
     */
    private String   minsoundprice;

    private String   maxsoundprice ;
    private String   minvideoprice ;
    private String   maxvideoprice ;
    private String   pricedesc ;

    /**
     * price_interval is the only primitive field. It defaults to 0 and can never be null, so a
     * stored 0 cannot be told apart from a value that was never set.
     */
    private int price_interval;
    /**
     * rechargemoney and rechargemoneydesc are set separately; the description is not built from
     * the amount.
     */
    private String   rechargemoney;


    private String rechargemoneydesc;

    public String getQm() {
        return qm;
    }

    /**
     * Passing null replaces the empty-string default, after which getQm returns null.
     */
    public void setQm(String qm) {
        this.qm = qm;
    }

    public String getHy() {
        return hy;
    }

    public void setHy(String hy) {
        this.hy = hy;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getSg() {
        return sg;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWc() {
        return wc;
    }

    public void setWc(String wc) {
        this.wc = wc;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }


    public String getMemotext() {
        return memotext;
    }

    public void setMemotext(String memotext) {
        this.memotext = memotext;
    }

    public String getMemosound() {
        return memosound;
    }

    public void setMemosound(String memosound) {
        this.memosound = memosound;
    }

    public String getMemomemotime() {
        return memomemotime;
    }

    public void setMemomemotime(String memomemotime) {
        this.memomemotime = memomemotime;
    }


    public String getHeadpho() {
        return headpho;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public String getSmallheadpho() {
        return smallheadpho;
    }

    public void setSmallheadpho(String smallheadpho) {
        this.smallheadpho = smallheadpho;
    }

    public String getMidleheadpho() {
        return midleheadpho;
    }

    public void setMidleheadpho(String midleheadpho) {
        this.midleheadpho = midleheadpho;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getCheckheadpho() {
        return checkheadpho;
    }

    public void setCheckheadpho(String checkheadpho) {
        this.checkheadpho = checkheadpho;
    }

    public String getCheckvideourl() {
        return checkvideourl;
    }

    public void setCheckvideourl(String checkvideourl) {
        this.checkvideourl = checkvideourl;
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

    public String getCanvoice() {
        return canvoice;
    }

    public void setCanvoice(String canvoice) {
        this.canvoice = canvoice;
    }

    public String getCanvideo() {
        return canvideo;
    }

    public void setCanvideo(String canvideo) {
        this.canvideo = canvideo;
    }

    public String getSoundpricestatus() {
        return soundpricestatus;
    }

    public void setSoundpricestatus(String soundpricestatus) {
        this.soundpricestatus = soundpricestatus;
    }

    public String getVideopricestatus() {
        return videopricestatus;
    }

    public void setVideopricestatus(String videopricestatus) {
        this.videopricestatus = videopricestatus;
    }

    public String getCanxxoo() {
        return canxxoo;
    }

    public void setCanxxoo(String canxxoo) {
        this.canxxoo = canxxoo;
    }

    public String getMarried() {
        return married;
    }

    public void setMarried(String married) {
        this.married = married;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getAssess() {
        return assess;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public String getCharmvalue() {
        return charmvalue;
    }

    public void setCharmvalue(String charmvalue) {
        this.charmvalue = charmvalue;
    }

    public String getMinsoundprice() {
        return minsoundprice;
    }

    public void setMinsoundprice(String minsoundprice) {
        this.minsoundprice = minsoundprice;
    }

    public String getMaxsoundprice() {
        return maxsoundprice;
    }

    public void setMaxsoundprice(String maxsoundprice) {
        this.maxsoundprice = maxsoundprice;
    }

    public String getMinvideoprice() {
        return minvideoprice;
    }

    public void setMinvideoprice(String minvideoprice) {
        this.minvideoprice = minvideoprice;
    }

    public String getMaxvideoprice() {
        return maxvideoprice;
    }

    public void setMaxvideoprice(String maxvideoprice) {
        this.maxvideoprice = maxvideoprice;
    }

    public String getPricedesc() {
        return pricedesc;
    }

    public void setPricedesc(String pricedesc) {
        this.pricedesc = pricedesc;
    }

    /**
     * The accessor names keep the field's underscore exactly, so the property name is
     * price_interval.
     */
    public int getPrice_interval() {
        return price_interval;
    }

    public void setPrice_interval(int price_interval) {
        this.price_interval = price_interval;
    }

    public String getRechargemoney() {
        return rechargemoney;
    }

    public void setRechargemoney(String rechargemoney) {
        this.rechargemoney = rechargemoney;
    }

    public String getRechargemoneydesc() {
        return rechargemoneydesc;
    }

    public void setRechargemoneydesc(String rechargemoneydesc) {
        this.rechargemoneydesc = rechargemoneydesc;
    }
    /**
     * Linked-account nicknames: two are declared here and four more at the end of the class, after
     * their accessors. Where a field is declared makes no difference in Java, and each one starts
     * as null.
     */
    private String   bind_qq_nickname ;
    private String  bind_wx_nickname ;

    public String getBind_qq_nickname() {
        return bind_qq_nickname;
    }

    public void setBind_qq_nickname(String bind_qq_nickname) {
        this.bind_qq_nickname = bind_qq_nickname;
    }

    public String getBind_wx_nickname() {
        return bind_wx_nickname;
    }

    public void setBind_wx_nickname(String bind_wx_nickname) {
        this.bind_wx_nickname = bind_wx_nickname;
    }

    /**
     * This reads bind_facebook_nickname, which is declared further down; method bodies may use
     * fields declared anywhere in the class.
     */
    public String getBind_facebook_nickname() {
        return bind_facebook_nickname;
    }

    public void setBind_facebook_nickname(String bind_facebook_nickname) {
        this.bind_facebook_nickname = bind_facebook_nickname;
    }

    public String getBind_google_nickname() {
        return bind_google_nickname;
    }

    public void setBind_google_nickname(String bind_google_nickname) {
        this.bind_google_nickname = bind_google_nickname;
    }

    public String getBind_twitter_nickname() {
        return bind_twitter_nickname;
    }

    public void setBind_twitter_nickname(String bind_twitter_nickname) {
        this.bind_twitter_nickname = bind_twitter_nickname;
    }

    public String getBind_line_nickname() {
        return bind_line_nickname;
    }

    public void setBind_line_nickname(String bind_line_nickname) {
        this.bind_line_nickname = bind_line_nickname;
    }

    private String   bind_facebook_nickname ;
    private String   bind_google_nickname ;
    private String  bind_twitter_nickname ;
    private String   bind_line_nickname ;
}
