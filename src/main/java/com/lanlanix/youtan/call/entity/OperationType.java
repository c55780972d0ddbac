package com.lanlanix.youtan.call.entity;

/**
 * The comments on Reject, Reject2 and Accept describe the labels as written; go by how each
 * constant is used.
 */
public enum OperationType {

    /**
     * 扬声器
     */
    LoudSpeaker,
    /**
     * 美颜
     */
    Beauty,
    /**
     * 静音/咪头
     */
    Muted,
    /**
     * Packup and Hangup carry no comment here.
     */
    Packup,
    Hangup,
    /**
     * 挂断
     */
    Reject,
    /**
     * 拒绝
     */
    Reject2,
    /**
     * 切换摄像头
     */
    ChangeCamera,
    /**
     * 接受/发消息
     */
    Accept,
    /**
     * 快速回复
     */
    QuickReply,
    /**
     * 发送礼物
     */
    SendGift
}
