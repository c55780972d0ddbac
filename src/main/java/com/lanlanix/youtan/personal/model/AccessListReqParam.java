package com.lanlanix.youtan.personal.model;

import com.lanlanix.youtan.personal.entity.AllListInfo;

import java.util.List;

public class AccessListReqParam {
    /**
     * Instance fields, not constants: every object carries its own copy of the two type values
     * used for the request.
     */
    public String TYPE_ACCESSME = "accessme";
    public String TYPE_MEACCESS = "meaccess";
//    type: 访问我 type="accessme" 我的访客 type="meaccess"

    //数据集合
    public List<AllListInfo> dataList;

    /**
     * Page counter; the field name is spelled pagemum, so any JSON mapping by name must match that
     * spelling.
     */
    public int pagemum;

    public int total;

    /**
     * 0：非贵宾 1：贵宾
     */
    public String isvip;
    /**
     *  当前页最后一条数据的时间戳  如果是第一页就传空
     */
    public long latesttime;
}
