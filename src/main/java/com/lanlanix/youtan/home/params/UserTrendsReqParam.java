/*
 * Holds the paging and feed-type values for a trends request, plus the lists that the reply fills
 * in: the trend entries, banners and recommended users.
 */
package com.lanlanix.youtan.home.params;

import com.lanlanix.youtan.home.entity.HomeAdBean;
import com.lanlanix.youtan.home.entity.TrendMsgInfo;
import com.lanlanix.youtan.personal.model.TrendsModel;

import java.util.List;

public class UserTrendsReqParam {
    /**
     * Starts as TYPE_NEW; the three constants below are the values defined for it.
     */
    public String type = TYPE_NEW;
    public static final String TYPE_NEW = "new";
    public static final String TYPE_HOT = "recomm";
    public static final String TYPE_FOLLOWER = "follow";
    /**
     * The page index starts at 0 for a new object.
     */
    public int pagenum = 0;
    public int city;
    public List<TrendsModel> dataList;//新
    public List<TrendMsgInfo> trendMsgDataList;//热门动态和关注
    public List<HomeAdBean.DataBean> ad_banner;//热门动态轮播图
    public boolean is_get_recomm_user;//热门动态是否获取推荐用户
    public List<UserBean> recomm_user;//热门动态推荐用户

    public static class UserBean {
        public String userid;
        public String nickname;
        public String headpho;
    }

}
