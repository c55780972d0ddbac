/*
 * Holds a server response's result code and content string; errno starts at -1, so a bean whose
 * code was never set reports isSuccess false.
 */
package com.lanlanix.youtan.base;

/**
 * 网络请求返回数据封装类
 */
public class BaseResultBean {

    //返回执行结果
    protected int errno = -1;

    //errno为0时返回的正确数据
    protected String content;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSuccess(){
        //errno为0是返回结果正确,非0值为错误
        return errno == 0;
    }
}
