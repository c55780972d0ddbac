/*
 * Sends chat messages for the bound conversation and keeps the on-screen message list in step with
 * each send. A caller binds a peer id, an Activity, a list adapter and a ChatService through
 * bindData. The public senders wrap a payload in a ChatMessage and pass it to a check that reads a
 * stored charge description, then sends at once or first asks in a confirm dialog. The
 * bound-conversation sendMsg paths build a MessageBean through MessageDBUtils, post it to the list
 * on the UI thread, and hand the message to ChatService, whose callback later marks that same bean
 * sent or failed. Variants that take a callback forward failure codes to parseData, which acts
 * only on the insufficient-balance code. The Ex paths send to an explicit target through a
 * per-call C2C ChatService and update existing rows instead of adding them.
 */
package com.lanlanix.youtan.message;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.CustomDialog;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.adapter.MsgListAdapter;
import com.lanlanix.youtan.chat.bean.HotHeartInfoBean;
import com.lanlanix.youtan.chat.bean.LocationInfoBean;
import com.lanlanix.youtan.chat.bean.MessageVideoBean;
import com.lanlanix.youtan.chat.bean.MessageVoiceBean;
import com.lanlanix.youtan.chat.bean.SendFailedBean;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.entity.ImageMessage;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.chat.entity.VideoMessage;
import com.lanlanix.youtan.chat.event.SendGiftMessageEvent;
import com.lanlanix.youtan.chat.model.CustomGiftInfo;
import com.lanlanix.youtan.chat.model.MsgPay;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.ChatNoMoneyCallBack;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageBigType;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.new_message_db.MessageStatus;
import com.lanlanix.youtan.personal.entity.DemandPhoBean;
import com.lanlanix.youtan.utils.EncodeUtil;
import com.lanlanix.youtan.utils.ErrorCodeUtils;
import com.lanlanix.youtan.utils.RecorderUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.tencent.TIMConversationType;

import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessage {

    /**
     * Log tag, also used as the tag for lines written to the log file in bindData.
     */
    private static String TAG = "SendMessage";

    /**
     * The one shared instance; it is created lazily by getInstance and never cleared here.
     */
    private static SendMessage sendMessage = null;

    /**
     * Every caller gets the same object, so whatever bindData last stored is what all later sends
     * use until unbindData or the next bindData.
     */
    public static SendMessage getInstance(){
        if(sendMessage == null)
            sendMessage = new SendMessage();

        return sendMessage;
    }

    /**
     * 当前会话
     */
    private Activity context = null;
    /**
     * List that sent messages are added to and redrawn in. Every method here that touches it
     * checks for null first, so callbacks that arrive after unbindData leave the list alone.
     */
    public MsgListAdapter<MessageBean> mAdapter = null;
    /**
     * Peer id of the bound conversation. The charge lookup uses it in every check method,
     * including the Ex ones. The non-Ex sendMsg overloads also use it as the owner id of the beans
     * they build.
     */
    String user_id;

    /**
     * Service for the bound conversation, used only by the four non-Ex sendMsg overloads. The Ex
     * paths create their own per call and ignore this field.
     */
    ChatService chatService = null;

    private RecorderUtil recorder = new RecorderUtil();

    /**
     * Drops every bound reference. Callbacks from sends still in flight then see mAdapter null and
     * skip list updates. Failure records are still appended to IMEventService.failedBeanList.
     */
    public void unbindData() {
        context = null;
        mAdapter = null;
        user_id = null;
        chatService = null;
    }

    /**
     * Call before any send in the bound conversation, since the non-Ex paths read all four fields
     * set here. The peer id is also appended to the log file through WriteLogFileUtil.
     */
    public void bindData(String user_id,final Activity act, final MsgListAdapter<MessageBean> mAdapter, ChatService chatService) {
        this.context = act;
        this.mAdapter = mAdapter;
        this.user_id = user_id;

        this.chatService = chatService;
        WriteLogFileUtil.writeFileToSD(TAG,"user_id = "+ user_id);


    }

    /**
     * 发送文本消息
     *
     * @param input 消息
     */
    public void sendTextMsg(CharSequence input) {
        try {
            // The text is copied out of the CharSequence before wrapping. Any exception, including
            // one from a null input, is only printed, and nothing is sent.
            sendMsgCheck(new TextMessage(input.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMsg(int action,String msg) {
        try {
            // The action code and text go straight into the CustomMessage. It then passes the same
            // charge check as text messages.
            sendMsgCheck(new CustomMessage(action,msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送自定义消息
     * @param demandPhoBean
     */
    public void sendCustomMsg(DemandPhoBean demandPhoBean) {
        try {
            sendMsgCheck(new CustomMessage(demandPhoBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 发送自定义消息
     * @param msg
     */
    public void sendCustomMsg(String msg) {
        try {
            sendMsgCheck(new CustomMessage(msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送地理位置地址信息
     * @param bean
     */
    public void sendCustomMsg(LocationInfoBean bean) {
        try {
            sendMsgCheck(new CustomMessage(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送自定义消息，不做收费检查
     * @param bean
     */
    public void sendHotHeartMsg(HotHeartInfoBean bean) {
        try {
            // sendMsgCheck1 skips isShowChargeTips, so no MsgPay is attached and success records
            // no charge. A balance failure still reaches parseData.
            sendMsgCheck1(new CustomMessage(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 发送自定义消息，附带当前时间戳（秒）
     * @param msg
     * @param url
     */
    public void sendCustomMsg(String msg,String url) {
        try {
            ChatMessage chatMessage = new CustomMessage(msg,url);
            // The custom string is the send time in whole seconds. For example, 12345678 ms gives
            // 12345678/1000 = 12345 and the string "12345".
            chatMessage.setCustomStr((System.currentTimeMillis()/1000)+"");
            sendMsgCheck(chatMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 发送图片消息
     *
     * @param image    图片路径
     * @param original 原图标志
     */
    public void sendImageMsg(String image, boolean original) {
        try {
            sendMsgCheck(new ImageMessage(image, original));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送视频消息
     *
     * @param video    视频路径
     * @param image    缩略图路径
     * @param snapshot 视频截取缩略图的精确位置
     */
    public void sendVideo(String video, String image, long snapshot) {
        // There is no try/catch here. sendMsgCheck catches its own exceptions, but one thrown by
        // the VideoMessage constructor reaches the caller.
        sendMsgCheck(new VideoMessage(video, image, snapshot));
    }

    /**
     * 发送UGC短视频消息
     */
    public void sendUGCMessage(String videoPath, String videoImage, long imageSnapshot) {
        // Takes the same path as sendVideo, including the absence of a local try/catch.
        sendMsgCheck(new VideoMessage(videoPath, videoImage, imageSnapshot));
    }


    /**
     * 发送礼物消息
     */
    public void sendCustomGiftMsg(SendGiftMessageEvent event) {
        // A null event is ignored. Otherwise the six event fields are copied into a
        // CustomGiftInfo, which goes through the charge check like any other message.
        if (event != null) {
            String gifturl = event.gifturl;
            String userId = event.userId;
            int count = event.count;
            String giftid = event.giftid;
            String name = event.name;
            String animal_type = event.animal_type;

            CustomGiftInfo customGiftInfo = new CustomGiftInfo(gifturl, userId, count, giftid, name, animal_type);
            CustomMessage customMessage = new CustomMessage(customGiftInfo);
            sendMsgCheck(customMessage);
        }
    }

    /**
     * Posted to the UI thread by the send paths before the network result is known. It sets the
     * bean's time-display state, then inserts it at the start of the list.
     */
    void addMessageToAdapter(final MessageBean messageBean) {
        try {
            if(mAdapter!=null){
                if(messageBean!=null){
                    // With a previous message, setHasTime compares the new timestamp with that
                    // message's timestamp. With an empty list, 0 stands in as the previous
                    // timestamp.
                    if(mAdapter.getLastMessage()!=null){//有上一条就比较
                        messageBean.setHasTime(messageBean.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                    }else{
                        messageBean.setHasTime(messageBean.getMsg_timestamp(), 0L);
                    }
                }
                mAdapter.addToStart(messageBean, true);
            }
        }catch (Throwable crash){
            HomeService commonService = new HomeService();
            commonService.commitChatBug(crash);
        }
    }

    /**
     * The bean passed in is the same object that addMessageToAdapter inserted, so only its status
     * changes before the adapter redraws it.
     */
    void sendMsgSuccess(final MessageBean messageBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_succ);
                mAdapter.updateMessage(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the error code in custom_int so the row keeps it. The failure record of id, seq and
     * user goes into the static IMEventService.failedBeanList even with no adapter bound.
     */
    void sendMsgFailed(final MessageBean messageBean, int errorCode) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                messageBean.setCustom_int(errorCode);
                mAdapter.updateMessage(messageBean);
            }

            SendFailedBean bean = new SendFailedBean();
            bean.setMsg_id(messageBean.getMsg_id());
            bean.setMsg_seq(messageBean.getMsg_seq());
            bean.setUser_id(messageBean.getUser_id());
            IMEventService.failedBeanList.add(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, the charge is set to msgPay.Num only when a MsgPay was sent; otherwise the bean
     * is only marked sent.
     */
    void sendMsgSuccess(final MessageBean messageBean, MsgPay msgPay) {
        try {
            if (mAdapter != null) {
                if (msgPay != null) {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                    messageBean.setCharge(msgPay.Num);
                } else {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                }
                mAdapter.updateMessage(messageBean);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the bean failed only. It stores no error code and adds nothing to failedBeanList.
     */
    void sendMsgFailed(final MessageBean messageBean, MsgPay msgPay) {
        if (mAdapter != null) {
            messageBean.setStatus(MessageStatus.msg_send_fail);
            mAdapter.updateMessage(messageBean);
        }

    }


    /**
     * 判断收费提示是否显示
     *
     * @return
     */
    public MsgPay isShowChargeTips() {
        MsgPay msgPay = null;
        try {
            //获取收费信息
            String charge_desc_json = MessageDBUtils.getChargeDesc(user_id);
            if (charge_desc_json != null) {
                JSONObject jsonObject = new JSONObject(charge_desc_json);
                String title = jsonObject.getString("title");
                String hint = jsonObject.getString("hint");
                String ext = jsonObject.getString("Ext");
                String userid = jsonObject.getString("userid");
                double Num = jsonObject.getDouble("Num");

                // The check methods rely on this guard: a returned MsgPay always has non-null
                // title and hint.
                if (title != null && hint != null && ext != null && userid != null) {
                    msgPay = new MsgPay(title, hint, ext, userid, Num);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msgPay;
    }

    /**
     * Failure handler behind every ChatNoMoneyCallBack here. Codes other than
     * CHAT_NO_MONEY_ERROR_CODE do nothing. For that code, model is Base64-decoded and parsed as a
     * response. If it mentions gotourl, an optional pay_list replaces AppConstants.pay_list, and
     * quick_pay is passed with the application context to SendGiftUtil.analysisGiftData. If
     * gotourl or quick_pay is absent as a key, getAsString throws and the exception is only
     * printed.
     */
    public void parseData(int code, String model) {
        try {
            if (code == ErrorCodeUtils.CHAT_NO_MONEY_ERROR_CODE) {// 用户余额不足
                // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
                // Android.
                String firstEncodeDataEx = new String(EncodeUtil.base64Decode(model));
                ResponseResult responseResult = BaseHttpService.parseResponseResult(firstEncodeDataEx);

                // These are substring tests on the raw text, not key lookups, so the word
                // appearing inside any value also passes.
                if (firstEncodeDataEx.contains("gotourl")){
                    //支付包
                    if (firstEncodeDataEx.contains("pay_list")){
                        // The shared list is emptied first so it holds only this response's
                        // entries. The Gson parse expects every pay_list element to be a string.
                        AppConstants.pay_list.clear();
                        Gson gson=new Gson();
                        AppConstants.pay_list.addAll((Collection) gson.fromJson(responseResult.getJsonData().getAsJsonObject().get("pay_list").getAsJsonArray(),new TypeToken<List<String>>(){}.getType()));
                    }
                    String gotourl = responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                    String quickPay = responseResult.getJsonData().getAsJsonObject().get("quick_pay").getAsString();
                    new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(),quickPay,0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charge dialog for the bound conversation. On confirm, the message is sent with its MsgPay
     * through the callback overload, and balance failures go to parseData. On cancel, the message
     * is never built or added to the list.
     */
    void showTips(String title, String content, final ChatMessage msg, final MsgPay msgPay) {
        try {
            CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog,
                    content,
                    new CustomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();

                                sendMsg(msg, msgPay, new ChatNoMoneyCallBack() {
                                    @Override
                                    public void noMonkey(int code, String msg) {
                                        parseData(code, msg);
                                    }
                                });

                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            dialog.setTitle(title);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the charge dialog on context and runs onConfirm only when the user confirms.
     */
    private void showTipsEx(String title, String content, final Runnable onConfirm) {
        try {
            CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog,
                    content,
                    new CustomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                onConfirm.run();
                            }
                        }
                    });
            dialog.setTitle(title);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Entry point for charged sends in the bound conversation, with three cases. With no MsgPay,
     * the message is sent free. If title or hint is empty, it is sent at once with the MsgPay
     * attached, so it is charged without a dialog. If both are set, nothing is built or sent until
     * the user confirms. Example: title "Tip" with hint "" takes the silent paid branch.
     */
    public void sendMsgCheck(ChatMessage msg) {
        try {
            MsgPay msgPay = isShowChargeTips();
            if (msgPay == null) {
                sendMsg(msg, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int code, String msg) {
                        //此提示是用户没有余额时的提示
                        Log.e(TAG, "noMonkey---->11111: " + code + "    " + msg);
                        Log.i("aaaaaaaaaaaaaaaaaaa", "noMonkey---->11111: " + code + "    " + msg);
                        parseData(code, msg);
                    }
                });
            } else {

                // Neither string can be null here, because isShowChargeTips builds a MsgPay only
                // with non-null title and hint.
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {

                    sendMsg(msg, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int code, String msg) {
                            //此提示是用户没有余额时的提示
                            Log.e(TAG, "noMonkey---->22222: " + code + "    " + msg);
                            Log.i("aaaaaaaaaaaaaaaaaaa", "noMonkey---->22222: " + code + "    " + msg);

                            parseData(code, msg);
                        }
                    });
                } else {
                    showTips(msgPay.title, msgPay.hint, msg, msgPay);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the free branch of sendMsgCheck, but without reading the charge description at all.
     */
    public void sendMsgCheck1(ChatMessage msg) {
        try {

              sendMsg(msg, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int code, String msg) {
                        //此提示是用户没有余额时的提示
                        Log.e(TAG, "noMonkey---->11111: " + code + "    " + msg);
                        Log.i("aaaaaaaaaaaaaaaaaaa", "noMonkey---->11111: " + code + "    " + msg);
                        parseData(code, msg);
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the sender from the logged-in user's profile, then builds and stores the outgoing bean
     * for user_id. The row is posted to the list before sending, so it appears before the result
     * is known. The callback then flips that same bean to sent (with charge) or failed, and
     * forwards failures to callBack.
     */
    public void sendMsg(ChatMessage message, final MsgPay msgPay, final ChatNoMoneyCallBack callBack) {
        try {
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);//发出去的消息+数据库

            // Without a bound Activity the bean is still stored and the message still sent, but no
            // row is added.
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }

            //异步回调
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);

                    sendMsgSuccess(messageBean, msgPay);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    Log.i(TAG, "sendMessage1 failed  error =失败 " + errorCode + " msessage = " + message);

                    sendMsgFailed(messageBean, errorCode);
                    // The bean is marked failed first. Then the callback decides whether the code
                    // means insufficient balance.
                    callBack.noMonkey(errorCode, message);
                }
            });
        } catch (Throwable crash){
            HomeService commonService = new HomeService();
            commonService.commitChatBug(crash);
        }
    }

    /**
     * The free counterpart of the overload above. Success only marks the bean sent, and no charge
     * is recorded.
     */
    public void sendMsg(ChatMessage message, final ChatNoMoneyCallBack callBack) {
        try {
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);//发出去的消息+数据库

            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }


            //异步回调
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    sendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    Log.e(TAG, "sendMessage2 ggg  failed  error = 失败" + errorCode + " msessage = " + message);

                    sendMsgFailed(messageBean, errorCode);
                    callBack.noMonkey(errorCode, message);
                }
            });

        } catch (Throwable crash){
            HomeService commonService = new HomeService();
            commonService.commitChatBug(crash);
        }
    }

    /**
     * Paid send with no failure callback. A failure only marks the bean and logs, and parseData is
     * never reached. Unlike the callback overloads, it catches Exception rather than Throwable.
     */
    public void sendMsg(ChatMessage message, final MsgPay msgPay) {
        try {


            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);//发出去的消息+数据库

            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }

            //异步回调
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);

                    sendMsgSuccess(messageBean, msgPay);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    Log.e(TAG, "sendMessage3 failed  error =失败 " + errorCode + " msessage = " + message);

                    sendMsgFailed(messageBean, errorCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Free send with neither MsgPay nor callback. Failures are kept only on the bean and in
     * failedBeanList.
     */
    public void sendMsg(ChatMessage message) {
        try {


            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);//发出去的消息+数据库

            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }

            //异步回调
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);

                    sendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    Log.i(TAG, "sendMessage failed  error = " + errorCode + " msessage = " + message);

                    sendMsgFailed(messageBean, errorCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the Ex paths, which add no row themselves. The redraw goes through
     * updateVoiceMessage instead of updateMessage.
     */
    void sendMsgSuccessEx(final MessageBean messageBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_succ);
                mAdapter.updateVoiceMessage(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as sendMsgFailed, including the failedBeanList record, but redraws through
     * updateVoiceMessage.
     */
    void sendMsgFailedEx(final MessageBean messageBean, int errorCode) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                messageBean.setCustom_int(errorCode);
                mAdapter.updateVoiceMessage(messageBean);
            }

            SendFailedBean bean = new SendFailedBean();
            bean.setMsg_id(messageBean.getMsg_id());
            bean.setMsg_seq(messageBean.getMsg_seq());
            bean.setUser_id(messageBean.getUser_id());
            IMEventService.failedBeanList.add(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paid Ex success: sets msgPay.Num as the charge when a MsgPay was sent, then redraws through
     * updateVoiceMessage.
     */
    void sendMsgSuccessEx(final MessageBean messageBean, MsgPay msgPay) {
        try {
            if (mAdapter != null) {
                if (msgPay != null) {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                    messageBean.setCharge(msgPay.Num);
                } else {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                }
                mAdapter.updateVoiceMessage(messageBean);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Like sendMsgCheck, but it sends to target_user_id through a fresh C2C ChatService instead of
     * the bound conversation. A confirmed dialog also sends to target_user_id.
     */
    public void sendMsgCheckEx(ChatMessage msg, String target_user_id) {
        try {
            MsgPay msgPay = isShowChargeTips();
            if (msgPay == null) {
                sendMsgEx(msg, target_user_id, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int code, String msg) {
                        parseData(code, msg);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendMsgEx(msg, target_user_id, msgPay,new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int code, String msg) {
                            parseData(code, msg);
                        }
                    });

                } else {
                    final ChatMessage confirmMsg = msg;
                    final String confirmTarget = target_user_id;
                    final MsgPay confirmPay = msgPay;
                    showTipsEx(msgPay.title, msgPay.hint, new Runnable() {
                        @Override
                        public void run() {
                            sendMsgEx(confirmMsg, confirmTarget, confirmPay, new ChatNoMoneyCallBack() {
                                @Override
                                public void noMonkey(int code, String msg) {
                                    parseData(code, msg);
                                }
                            });
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works without the bound chatService because it creates a C2C service for target_user_id on
     * each call. The bean is built and stored for the target, but the runnable posted to the UI
     * thread does nothing, so no row is added here. Results update an existing row through the Ex
     * success and failure methods.
     */
    public void sendMsgEx(ChatMessage message, String target_user_id, final MsgPay msgPay, final ChatNoMoneyCallBack callBack) {
        try {
            ChatService chatService = new ChatService(target_user_id, TIMConversationType.C2C);

            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, target_user_id, -1);//发出去的消息+数据库

            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            Log.e(TAG, "sendMsgEx: "+message);
            Log.e(TAG, "sendMsgEx: "+ messageBean);
            //异步回调
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);

                    sendMsgSuccessEx(messageBean, msgPay);

                }

                @Override
                public void onFail(int errorCode, String message) {
                    // The bean is marked failed and recorded before the callback runs, which
                    // matches the bound-conversation paths.
                    Log.e(TAG, "sendMsgEx4 sendMessage failed  error失败 = " + errorCode + " msessage = " + message);

                    sendMsgFailedEx(messageBean, errorCode);
                    callBack.noMonkey(errorCode, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The free counterpart of the overload above. Success records no charge, and failures still
     * reach callBack.
     */
    public void sendMsgEx(ChatMessage message, String target_user_id, final ChatNoMoneyCallBack callBack) {
        try {
            ChatService chatService = new ChatService(target_user_id, TIMConversationType.C2C);

            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, target_user_id, -1);//发出去的消息+数据库

            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            //异步回调
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);

                    sendMsgSuccessEx(messageBean);

                }

                @Override
                public void onFail(int errorCode, String message) {
                    Log.e(TAG, "sendMsgEx-5-->  sendMessage failed  error失败 = " + errorCode + " msessage = " + message);

                    sendMsgFailedEx(messageBean, errorCode);
                    callBack.noMonkey(errorCode, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //自定义语音
    //发送自定消息
    void sendCustomVoiceMsgSuccess(final MessageBean messageBean, MsgPay msgPay,MessageVoiceBean messageVoiceBean) {
        try {
            if (mAdapter != null) {
                if (msgPay != null) {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                    messageBean.setCharge(msgPay.Num);
                } else {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                }

                messageBean.setMsg_type(MessageBigType.messageCustomVoice);
                messageBean.setUser_id(messageVoiceBean.getTarget_id());
                messageBean.setIsSelf(1);
                messageBean.setRead(0L);
                messageBean.setPeer_read(0);
                messageBean.setVoice_path(messageVoiceBean.getFilePath());
                messageBean.setVoice_duration(messageVoiceBean.getDuration());
                messageBean.setVideo_path("failed");

                mAdapter.updateCustomVoiceMessage(messageBean,messageVoiceBean);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //发送自定消息
    void sendCustomVoiceMsgFailed(final MessageBean messageBean, int errorCode,MessageVoiceBean messageVoiceBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                messageBean.setCustom_int(errorCode);
                messageBean.setMsg_id(messageVoiceBean.getMsg_id());
                mAdapter.updateCustomVoiceMessage(messageBean,messageVoiceBean);
            }

            SendFailedBean bean = new SendFailedBean();
            bean.setMsg_id(messageBean.getMsg_id());
            bean.setMsg_seq(messageBean.getMsg_seq());
            bean.setUser_id(messageBean.getUser_id());
            IMEventService.failedBeanList.add(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The charge flow is the same as in sendMsgCheck; a confirmed dialog sends through the
     * custom voice path.
     */
    public void sendCustomVoiceMsgCheckEx(ChatMessage message,final MessageVoiceBean sendData) {
        try {
            MsgPay msgPay = isShowChargeTips();
            Log.i(TAG,"msgPay = " + msgPay);
            if (msgPay == null) {
                sendCustomVoiceMsgEx(message,sendData, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int code, String msg) {
                        parseData(code, msg);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendCustomVoiceMsgEx(message,sendData,msgPay,new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int code, String msg) {
                            parseData(code, msg);
                        }
                    });
                } else {
                    final ChatMessage confirmMsg = message;
                    final MsgPay confirmPay = msgPay;
                    showTipsEx(msgPay.title, msgPay.hint, new Runnable() {
                        @Override
                        public void run() {
                            sendCustomVoiceMsgEx(confirmMsg, sendData, confirmPay, new ChatNoMoneyCallBack() {
                                @Override
                                public void noMonkey(int code, String msg) {
                                    parseData(code, msg);
                                }
                            });
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and stores the bean for the voice data's target and sends through a per-call C2C
     * service. Nothing is posted to the list. Success rewrites the bean as custom voice with the
     * charge, and failure records it and calls callBack.
     */
    public void sendCustomVoiceMsgEx(ChatMessage message, final MessageVoiceBean sendData, final MsgPay msgPay, final ChatNoMoneyCallBack callBack) {
        try {
            ChatService chatService = new ChatService(sendData.getTarget_id(), TIMConversationType.C2C);

            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, sendData.getTarget_id(), -1);//发出去的消息+数据库




            //异步回调
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendCustomVoiceMsgSuccess(messageBean,msgPay,sendData);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    Log.e(TAG, "sendCustomVoiceMsgEx 6sendMessage failed  error =失败 " + errorCode + " msessage = " + message);
                    sendCustomVoiceMsgFailed(messageBean,errorCode,sendData);
                    callBack.noMonkey(errorCode, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The free counterpart: sends without MsgPay and passes 0x032e instead of -1 as the last
     * argument when building the bean. The UI-thread runnable it posts is empty.
     */
    public void sendCustomVoiceMsgEx(ChatMessage message, final MessageVoiceBean sendData, final ChatNoMoneyCallBack callBack) {
        try {
            Log.i(TAG,"start  = sendCustomVoiceMsgEx");
            ChatService chatService = new ChatService(sendData.getTarget_id(), TIMConversationType.C2C);

            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, sendData.getTarget_id(), 0x032e);//发出去的消息+数据库

            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            //异步回调
            Log.i(TAG,"start  = sendCustomVoiceMsgEx 1111");
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendCustomVoiceMsgSuccess(messageBean,null,sendData);

                }

                @Override
                public void onFail(int errorCode, String message) {
                    Log.e(TAG, "sendCustomVoiceMsgEx 7sendMessage failed  error失败 = " + errorCode + " msessage = " + message);
                    sendCustomVoiceMsgFailed(messageBean,errorCode,sendData);
                    callBack.noMonkey(errorCode, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //自定义视频
    void sendCustomVideoMsgSuccess(final MessageBean messageBean, MsgPay msgPay,MessageVideoBean videoBean) {
        try {
            if (mAdapter != null) {
                if (msgPay != null) {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                    messageBean.setCharge(msgPay.Num);
                } else {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                }

                messageBean.setMsg_type(MessageBigType.messageCustomVideo);
                messageBean.setUser_id(videoBean.getTarget_id());
                messageBean.setIsSelf(1);
                messageBean.setRead(0L);
                messageBean.setPeer_read(0);
                messageBean.setVideo_path(videoBean.getVideofilePath());
                messageBean.setVideo_preview(videoBean.getConverfilePath());
                messageBean.setVideo_duration(videoBean.getDuration());

                mAdapter.updateCustomVideoMessage(messageBean,videoBean);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //发送自定消息
    void sendCustomVideoMsgFailed(final MessageBean messageBean, int errorCode,MessageVideoBean videoBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                messageBean.setCustom_int(errorCode);
                messageBean.setMsg_id(videoBean.getMsg_id());
                mAdapter.updateCustomVideoMessage(messageBean,videoBean);
            }

            SendFailedBean bean = new SendFailedBean();
            bean.setMsg_id(messageBean.getMsg_id());
            bean.setMsg_seq(messageBean.getMsg_seq());
            bean.setUser_id(messageBean.getUser_id());
            IMEventService.failedBeanList.add(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same charge flow as the voice variant; a confirmed dialog sends through the custom video path.
     */
    public void sendCustomVideoMsgCheckEx(ChatMessage message,final MessageVideoBean sendData) {
        try {
            MsgPay msgPay = isShowChargeTips();
            if (msgPay == null) {
                sendCustomVideoMsgEx(message,sendData, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int code, String msg) {
                        parseData(code, msg);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {

                    sendCustomVideoMsgEx(message,sendData,msgPay,new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int code, String msg) {
                            parseData(code, msg);
                        }
                    });

                } else {
                    final ChatMessage confirmMsg = message;
                    final MsgPay confirmPay = msgPay;
                    showTipsEx(msgPay.title, msgPay.hint, new Runnable() {
                        @Override
                        public void run() {
                            sendCustomVideoMsgEx(confirmMsg, sendData, confirmPay, new ChatNoMoneyCallBack() {
                                @Override
                                public void noMonkey(int code, String msg) {
                                    parseData(code, msg);
                                }
                            });
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-call C2C service for the video data's target, and nothing is posted to the list. Success
     * passes the MsgPay so the charge is set, and failure records the bean and calls callBack.
     */
    public void sendCustomVideoMsgEx(ChatMessage message, final MessageVideoBean sendData, final MsgPay msgPay, final ChatNoMoneyCallBack callBack) {
        try {
            ChatService chatService = new ChatService(sendData.getTarget_id(), TIMConversationType.C2C);

            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, sendData.getTarget_id(), -1);//发出去的消息+数据库




            //异步回调
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendCustomVideoMsgSuccess(messageBean,msgPay,sendData);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    Log.e(TAG, "sendCustomVideoMsgEx8 sendMessage failed  error失败 = " + errorCode + " msessage = " + message);
                    sendCustomVideoMsgFailed(messageBean,errorCode,sendData);
                    callBack.noMonkey(errorCode, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Free video send. Unlike the free voice variant it passes -1 when building the bean, and it
     * posts only an empty runnable.
     */
    public void sendCustomVideoMsgEx(ChatMessage message, final MessageVideoBean sendData, final ChatNoMoneyCallBack callBack) {
        try {
            ChatService chatService = new ChatService(sendData.getTarget_id(), TIMConversationType.C2C);

            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, sendData.getTarget_id(), -1);//发出去的消息+数据库

            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            //异步回调
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "sendCustomVideoMsgEx ===chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendCustomVideoMsgSuccess(messageBean,null,sendData);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    Log.e(TAG, "sendCustomVideoMsgEx  9==sendMessage failed  error 失败= " + errorCode + " msessage = " + message);
                    sendCustomVideoMsgFailed(messageBean,errorCode,sendData);
                    callBack.noMonkey(errorCode, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送语音消息
     * @param voiceTime 时长
     * @param filePath  路径
     * @param toUser  消息接收者id
     */
    public void sendSimulatorVoicemessage(long voiceTime, String filePath, final String toUser) {
        try {
            final MessageBean messageBean = MessageDBUtils.constructionVoiceSendMessage(toUser, voiceTime, filePath);// 发出去的消息+数据库
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送自定义语音消息
     * @param voiceBean 语音消息数据
     */
    public void sendCustomVoiceSimulatorVoicemessage(final MessageVoiceBean voiceBean) {
        try {
            final MessageBean messageBean = MessageDBUtils.constructionCustomVoiceSendMessage(voiceBean);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 发送自定义视频消息
     * @param voiceBean 视频消息数据
     */
    public void sendCustomVideoSimulatorVoicemessage(final MessageVideoBean voiceBean) {
        try {
            final MessageBean messageBean =  MessageDBUtils.constructionCustomVideoSendMessage(voiceBean);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
