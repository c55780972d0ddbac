/*
 * Static string arrays read by index; arrays that pair up must keep the same length and order.
 */
package com.lanlanix.youtan.personal.constants;

/**
 * Fixed choice lists of the profile and settings pages.
 */
public class UserConstants {
    /** Hours offered by the do-not-disturb picker. */
    public static final String[] TIMEPICKER = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00",
            "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
            "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    /** Default tailor-made gift prices (coins) and their labels, index for index. */
    public static final String[] GIFTPRICE_KEY = {"10", "50", "100", "500", "1000"};
    /**
     * Same index as GIFTPRICE_KEY, so index 2 pairs key "100" with its label; adding a price means
     * adding to both arrays.
     */
    public static final String[] GIFTPRICE_VALUE = {"10金币", "50金币", "100金币", "500金币", "1000金币"};

    /** Job categories; each has the list of jobs at the same index below. */
    public static final String[] WORK = {"信息技术", "金融", "商业服务", "工程制造", "交通运输", "文化传媒", "娱乐体育",
            "公共事业", "学生"};
    /**
     * Jobs for WORK[0]; the nine lists here follow WORK's nine entries in order, ending with
     * WORK[8].
     */
    public static final String[] XINXI_WORK = {"互联网", "软件", "通信", "硬件"};
    /**
     * Jobs for WORK[1].
     */
    public static final String[] JINGRONG_WORK = {"银行", "证券", "保险", "投资"};
    /**
     * Jobs for WORK[2].
     */
    public static final String[] SHANGYE_WORK = {"销售", "市场", "咨询", "贸易"};
    /**
     * Jobs for WORK[3].
     */
    public static final String[] GONGCHENG_WORK = {"建筑", "制造", "能源", "工程师"};
    /**
     * Jobs for WORK[4].
     */
    public static final String[] JIAOTONG_WORK = {"物流", "航空", "铁路", "司机"};
    /**
     * Jobs for WORK[5].
     */
    public static final String[] WENHUA_WORK = {"媒体", "出版", "广告", "设计"};
    /**
     * Jobs for WORK[6].
     */
    public static final String[] YULETIYU_WORK = {"演艺", "主播", "模特", "运动员"};
    /**
     * Jobs for WORK[7].
     */
    public static final String[] GONGGONG_WORK = {"公务员", "教师", "医生", "律师"};
    /**
     * Jobs for WORK[8].
     */
    public static final String[] XUESHENG_WORK = {"大学生", "研究生", "中学生"};
}
