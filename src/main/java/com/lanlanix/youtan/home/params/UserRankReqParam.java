/*
 * Carries a ranking list request. datatype and timetype take values from the constants, and
 * pagenum picks the page. rankModelList or loveRankModelList holds the returned RankModel or
 * LoveRankModel rows.
 */
package com.lanlanix.youtan.home.params;

import com.lanlanix.youtan.personal.model.LoveRankModel;
import com.lanlanix.youtan.personal.model.RankModel;

import java.util.List;

public class UserRankReqParam {
    public static final String TYPE_MOUTH = "month";
    public static final String TYPE_WEEK = "week";
    public static final String TYPE_DAY = "day";
    public static final String TYPE_NVSHEN = "nvshen";
    public static final String TYPE_FUHAO = "fuhao";
    public static final String TYPE_NEW = "new";
    public static final String TYPE_LOVE = "love";
    /**
     * datatype : nvshen
     * timetype : month
     * pagenum : 0
     */

    public String datatype = "";
    public String timetype = "";
    public int pagenum = 0;
    public List<RankModel> rankModelList;
    public List<LoveRankModel> loveRankModelList;
}
