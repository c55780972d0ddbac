/*
 * Integer codes for a message's status column: sending, sent, failed, deleted, invalid and
 * revoked. MessageDBUtils maps SDK send states onto the first five and writes revoked itself.
 */
package com.lanlanix.youtan.new_message_db;

public class MessageStatus {
    public static int msg_sending                           =          1          ;  //发送中
    public static int msg_send_succ                         =          2          ;  //发送成功
    public static int msg_send_fail                         =          3          ;  //发送失败
    public static int msg_has_delete                        =          4          ;  //消息已被删除
    public static int msg_invalid                           =          5          ;  //无效
    public static int msg_has_revoke                   =          6          ;  //消息已被撤回

}
