/*
 * Plain holder of the text, links, platform and content kind that a share helper reads; fields are
 * public and may be left null.
 */
package com.lanlanix.youtan.common.share;

import com.lanlanix.youtan.common.share.interfaces.ContentType;
import com.lanlanix.youtan.common.share.interfaces.ShareType;

/**
 * 类功能描述：第三方分享时设置信息的内容
 */
public class ShareContent {

    public String title;//标题
    public String content;//分享描述
    public String url;//跳转的页面URL
    public String imageUrl;//需要分享的图片的存储地址
    public String musicUrl;//需要分享的音乐的存储地址
    public ShareType shareType;//自定义的分享平台类型
    public ContentType contentType;//自定义的分享内容的类型

}
