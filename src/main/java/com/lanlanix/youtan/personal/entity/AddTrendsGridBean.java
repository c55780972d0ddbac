/*
 * Plain holder for one grid cell, with a media address, a cover address and a flag marking video.
 */
package com.lanlanix.youtan.personal.entity;

public class AddTrendsGridBean {

    public String url;
    public String coverUrl;
    public boolean isVideo;

}
