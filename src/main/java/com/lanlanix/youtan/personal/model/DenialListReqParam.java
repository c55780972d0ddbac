/*
 * Plain holder for one page of list entries, with its page number and paging timestamp.
 */
package com.lanlanix.youtan.personal.model;

import com.lanlanix.youtan.personal.entity.AllListInfo;

import java.util.List;

public class DenialListReqParam {
    //数据集合
    public List<AllListInfo> dataList;

    public int pagenum;

    /**
     *  当前页最后一条数据的时间戳   0 是第一页
     */
    public long lasttime;

}
