/*
 * Single-field holder for the upload response; img_url stays null if nothing sets it.
 */
package com.quatetia.entity;

/**
 * 文件上传接口的返回：上传后图片的地址
 */
public class ImageUpLoad {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

}
