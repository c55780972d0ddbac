/*
 * Holds body, title, imgurl and url strings plus the wx_ and qq_ app id and key strings, as nested
 * inside Release. Each field has a plain getter and setter with no checks.
 */
package com.quatetia.entity;

public class Share {
    private String body;
    private String title;
    private String imgurl;
    private String wx_shareappid;
    private String wx_shareapp_key;
    private String qq_shareappid;
    private String qq_shareapp_key;
    private String url;

    @Override
    public String toString() {
        // Renders all eight fields as name='value', including both key fields, and a null prints
        // as 'null'. For example, setting only title to Hi gives Share{body='null', title='Hi',
        // and so on.
        return "Share{" +
                "body='" + body + '\'' +
                ", title='" + title + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", wx_shareappid='" + wx_shareappid + '\'' +
                ", wx_shareapp_key='" + wx_shareapp_key + '\'' +
                ", qq_shareappid='" + qq_shareappid + '\'' +
                ", qq_shareapp_key='" + qq_shareapp_key + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getWx_shareappid() {
        return wx_shareappid;
    }

    public void setWx_shareappid(String wx_shareappid) {
        this.wx_shareappid = wx_shareappid;
    }

    public String getWx_shareapp_key() {
        return wx_shareapp_key;
    }

    public void setWx_shareapp_key(String wx_shareapp_key) {
        this.wx_shareapp_key = wx_shareapp_key;
    }

    public String getQq_shareappid() {
        return qq_shareappid;
    }

    public void setQq_shareappid(String qq_shareappid) {
        this.qq_shareappid = qq_shareappid;
    }

    public String getQq_shareapp_key() {
        return qq_shareapp_key;
    }

    public void setQq_shareapp_key(String qq_shareapp_key) {
        this.qq_shareapp_key = qq_shareapp_key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
