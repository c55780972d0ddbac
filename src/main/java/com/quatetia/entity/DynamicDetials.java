/*
 * One post as delivered by the server, read through getters; adapters call getItemType to choose
 * between an image layout and a text-only layout. Several fields start non-null so display code
 * gets a usable value when nothing was set.
 */
package com.quatetia.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条动态：作者信息、标题/内容、图片列表和评论列表
 */
public class DynamicDetials implements MultiItemEntity {
    private String id;
    private String userid;
    private String nickname;
    /**
     * Avatar and sex default to empty strings so readers get a non-null value when nothing was
     * set.
     */
    private String avatar = "";
    private String sex = "";
    private int age;
    private String title;
    private String content;
    private String tag;
    private String created_at;
    /**
     * The view count is kept as text starting at "0", while follow_num is an int starting at 0.
     */
    private String view_num = "0";
    private int follow_num;
    /**
     * May stay null; getItemType treats null and zero-length arrays alike.
     */
    private String[] source_list;
    /**
     * Starts as an empty list so comments can be appended without a null check, though
     * setComment_list can replace it with null.
     */
    private List<CommentReply> comment_list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public String[] getSource_list() {
        return source_list;
    }

    public void setSource_list(String[] source_list) {
        this.source_list = source_list;
    }

    public List<CommentReply> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentReply> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * 条目类型：0 带图片(九宫格显示)，1 纯文字(折叠文本显示)
     */
    @Override
    public int getItemType() {
        // Example: source_list {"a.jpg"} gives type 0; null or a zero-length array gives 1.
        return source_list != null && source_list.length > 0 ? 0 : 1;
    }

}
