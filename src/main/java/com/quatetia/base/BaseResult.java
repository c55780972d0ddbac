/*
 * Generic wrapper each API response is parsed into, with the type of data chosen by each caller;
 * fields are public and also exposed through getters, and toString prints all three.
 */
package com.quatetia.base;

/**
 * 接口返回的通用结构：errno 为 0 表示成功，content 为提示文字，data 为数据本身
 */
public class BaseResult<T> {

    public int errno;
    public String content;
    public T data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "errno=" + errno +
                ", content='" + content + '\'' +
                ", data=" + data +
                '}';
    }
}
