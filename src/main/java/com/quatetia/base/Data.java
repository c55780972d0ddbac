/*
 * Holds the response data under either of two keys, both typed T, so one class serves both list
 * and user detail endpoints.
 */
package com.quatetia.base;

/**
 * Result 的 data 部分：列表接口放在 list 中，用户详情接口放在 user_info 中
 */
public class Data<T> {

    public T list;
    public T user_info;

    @Override
    public String toString() {
        return "Data{" +
                "list=" + list +
                ", user_info=" + user_info +
                '}';
    }
}
