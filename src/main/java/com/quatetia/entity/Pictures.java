/*
 * Stores one media entry with a url, a converurl and an isvideo string, each behind a getter and
 * setter, as used in a Release picture list.
 */
package com.quatetia.entity;

public class Pictures {
    private String url;
    private String converurl;
    private String isvideo;

    @Override
    public String toString() {
        // A null field prints inside its quotes as 'null', for example url='null'.
        return "Pictures{" +
                "url='" + url + '\'' +
                ", converurl='" + converurl + '\'' +
                ", isvideo='" + isvideo + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getConverurl() {
        return converurl;
    }

    public void setConverurl(String converurl) {
        this.converurl = converurl;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }
}
