/*
 * Describes one file's type, size, name, server hash and image or video address. The String
 * constructor sets only img_url and leaves the other five fields at their defaults.
 */
package com.quatetia.entity;

public class QiniuUploadParams {
    /**
     * 文件类型
     */
    private String type = "" + "123" + "";
    /**
     * 文件大小
     */
    private String size = "" + "123" + "";
    /**
     * 文件名字
     */
    private String name = "" + "123" + "";
    /**
     * 服务端返回的hash值
     */
    private String hash = "" + "123" + "";
    /**
     * 图片的上传地址
     */
    private String img_url = "";
    /**
     * 视频的上传地址
     */
    private String video_url = "";

    public QiniuUploadParams() {
    }
    
    public QiniuUploadParams(String img_url) {
		this.img_url = img_url;
	}
}
