/*
 * Carries the tab, paging cursor and location for a user-list request and receives the user list,
 * banners, recommended cards and top menu from the reply.
 */
package com.lanlanix.youtan.home.params;

import com.google.gson.annotations.SerializedName;
import com.lanlanix.youtan.home.entity.HomeAdBean;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.personal.model.SysParamBean;

import java.util.List;

public class UserlistReqParam {
    /**
     * A new request asks for the "online" tab unless the caller changes it.
     */
    public String tab = "online";
    public long lasttime;//分页时最后一条数据的时间
    public int page;//分页
    /**
     * Gson fills this list from the reply's JSON key data, so renaming the field does not change
     * which key is read.
     */
    @SerializedName("data")
    public List<UserlistInfo> dataList;
    public String latitude;//纬度
    public String longitude;//经度
    public List<HomeAdBean.DataBean> ad_banner;//轮播
    public List<UserlistInfo> recommend_user_list;//卡片推荐
    public List<SysParamBean.TopMenuBean> home_top_menu;//首页搜索互动栏目
    private int errno;
    private String content;

}
