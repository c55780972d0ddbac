/*
 * Runs as a started service that sends one chat message, chosen by the start intent's type extra:
 * text (0), profile card (1), gift (2 or 3) or the same text to several users (4). onStartCommand
 * reads the extras, builds a C2C ChatService for the target user and hands off to a send method.
 * Each send method's callback stops the service through the stored start intent, so the service
 * lives only until the message's result comes back. Send failures are passed to
 * SendMessage.getInstance().parseData, and text sends may first check for a charge prompt.
 */
package com.lanlanix.youtan.chat.service;

import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.lanlanix.youtan.CustomDialog;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.chat.event.SendGiftMessageEvent;
import com.lanlanix.youtan.chat.model.CustomGiftInfo;
import com.lanlanix.youtan.chat.model.MsgPay;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.message.SendMessage;
import com.lanlanix.youtan.new_message_db.ChatNoMoneyCallBack;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QuickSendServer extends Service {
    String TAG = "QuickSendServer";
    public static String QUICK_SEND_TYPE = "quick_send_type";
    public static String QUICK_SEND_CARD = "quick_send_card";
    public static String QUICK_SEND_CONTENT = "quick_send_content";
    public static String SERVICE_USER_ID = "service_user_id";
    public static String QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE = "custom_gift_animal_type";
    public static String QUICK_SEND_CUSTOM_GIFT_URL = "custom_gift_url";
    public static String QUICK_SEND_CUSTOM_GIFT_NUM = "custom_gift_num";
    public static String QUICK_SEND_CUSTOM_GIFT_ID = "custom_gift_id";
    public static String QUICK_SEND_CUSTOM_GIFT_NAME = "custom_gift_name";
    public static String QUICK_MANY_USER_LIST = "quick_many_user_list";
    public static String QUICK_MANY_USER_TEXT = "quick_many_user_text";
    /**
     * Target user for types 0 to 3; it is overwritten on every start command and may be null if
     * the extra is absent.
     */
    String userId = "";
    int type = -1;
    String content;
    /**
     * Built by InitsendMsg before any single-user send; the send methods assume it is non-null, so
     * types 0 to 3 need SERVICE_USER_ID in the intent.
     */
    ChatService chatService = null;
    /**
     * Latest start intent, kept so asynchronous callbacks can call stopService(intent) once their
     * send finishes.
     */
    Intent intent = null;
    PersonalInfo personalInfo = null;
    /**
     * Index of the last bulk send started; bulk callbacks compare it with the list's last index to
     * decide when to stop.
     */
    int sendCount = -1;
    private final int CORE_SERVICE_ID = 5123;
    public QuickSendServer() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }
    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("leeboo");
        }
        builder.setSmallIcon(R.drawable.app_logo);
        return builder.build();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stored before dispatch so every callback below stops the service through the intent of
        // the current command.
        this.intent = intent;
        if (intent != null) {
            type = intent.getIntExtra(QUICK_SEND_TYPE, -1);
            userId = intent.getStringExtra(SERVICE_USER_ID);
            // Type 4 does not read this extra, so a bulk send still works without it.
            if (userId != null) {
                InitsendMsg(userId);
            }
            if (type == 0) {
                content = intent.getStringExtra(QUICK_SEND_CONTENT);
                if (content != null) {
                    sendMsgCheck(content);
                }

            }

            if (type == 1) {
                personalInfo = intent.getParcelableExtra(QUICK_SEND_CARD);
                String wc = "";
                // For a card, sex "1" takes plutevalue as the wc field and any other sex takes wc;
                // with a null sex, wc stays the empty string.
                if (personalInfo != null) {
                    if (personalInfo.sex != null) {
                        if (personalInfo.sex.equals("1")) {
                            wc = personalInfo.plutevalue;
                        } else {
                            wc = personalInfo.wc;
                        }
                    }
                    sendCustomCardMesage(personalInfo.sex, personalInfo.verify, personalInfo.headpho, personalInfo.nickname, personalInfo.age,
                            wc, personalInfo.height, personalInfo.memoText, userId);
                }
            }

            if (type == 2) {
                String url = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_URL);
                int num = intent.getIntExtra(QUICK_SEND_CUSTOM_GIFT_NUM, 0);
                String giftid = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ID);
                String name = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_NAME);
                String animal_type = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE);
                // Gifts are sent only when url, id and name are all present; num defaults to 0 and
                // animal_type may be null.
                if (url != null && giftid != null && name != null) {
                    sendCustomGiftMesage(url, userId, num, giftid, name, animal_type, type);
                }
            }
            // Same extras as type 2; the type is passed on so that only a successful type 3 send
            // posts a SendGiftMessageEvent.
            if (type == 3) {
                String url = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_URL);
                int num = intent.getIntExtra(QUICK_SEND_CUSTOM_GIFT_NUM, 0);
                String giftid = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ID);
                String name = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_NAME);
                String animal_type = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE);
                if (url != null && giftid != null && name != null) {
                    sendCustomGiftMesage(url, userId, num, giftid, name, animal_type, type);
                }
            }

            if (type == 4) {
                ArrayList<String> userIdList = new ArrayList<>();
                // The list must be non-null, because SendManyMessage calls size() on it straight
                // away.
                userIdList = intent.getStringArrayListExtra(QUICK_MANY_USER_LIST);
                String text = intent.getStringExtra(QUICK_MANY_USER_TEXT);
                SendManyMessage(userIdList, text);
            }
            Log.d(TAG, "onStartCommand() userId = " + userId);
            Log.d(TAG, "onStartCommand() type = " + type);
            Log.d(TAG, "onStartCommand() content = " + content);



        }

        // A null intent falls through to here without sending anything or stopping the service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates a new C2C conversation service on each call, replacing any earlier one held by the
     * service.
     */
    void InitsendMsg(String userId) {
        chatService = new ChatService(userId, TIMConversationType.C2C);
    }

    /**
     * 发送礼物消息
     */
    public void sendCustomGiftMesage(String url, String userId, int num, String giftid, String name, String animal_type, int type) {
        // Wraps the gift fields in a CustomGiftInfo and uses the gift overload of
        // SendCusomMessage, which retries once on failure.
        CustomGiftInfo customGiftInfo = new CustomGiftInfo(url, userId, num, giftid, name, animal_type);
        CustomMessage customMessage = new CustomMessage(customGiftInfo);
        SendCusomMessage(customMessage, url, userId, num, giftid, name, animal_type, type);
    }

    /**
     * 发送名片消息
     */
    public void sendCustomCardMesage(String sex, String verify, String headPho, String nickname, String age, String wc, String height, String memoText, String userId) {
        CustomMessage customMessage = new CustomMessage(sex, verify, headPho, nickname, age, wc, height, memoText, userId);
        // Card failures are reported through parseData in the same way as text failures.
        SendCusomMessage(customMessage, new ChatNoMoneyCallBack() {
            @Override
            public void noMonkey(int errorCode, String msg) {

                SendMessage.getInstance().parseData(errorCode, msg);
            }
        });
    }


    public void SendCusomMessage(ChatMessage mesage, String gifturl, String userId, int count, String giftid,
                                 String name, String animal_type, int type) {
        chatService.sendMessage(mesage, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess( ChatMessage mesage) {
                // Only type 3 announces the gift on the EventBus, and only after the first attempt
                // succeeds; a successful retry posts nothing.
                if (type == 3) {
                    EventBus.getDefault().post(new SendGiftMessageEvent(gifturl, count, giftid, name, userId, animal_type));
                }
                if (intent != null) {
                    stopService(intent);
                }
            }
            @Override
            public void onFail(int code, String msg) {
                // The counter starts at -1, so the first failure raises it to 0 and the else
                // branch retries once. After that retry the field is 0 and is never reset, so in
                // this service instance a later gift failure raises it to 1 and the service stops
                // without retrying.
                sendGiftFailedNum ++;
                if (sendGiftFailedNum >= 1) {
                    if (intent != null) {
                        stopService(intent);
                    }
                } else {
                    // The retry stops the service whether it succeeds or fails; it only logs the
                    // success to the log file.
                    chatService.sendMessage(mesage, new ReqCallback<ChatMessage>() {
                        @Override
                        public void onSuccess(ChatMessage mesage) {
                            WriteLogFileUtil.writeFileToSD(TAG,"礼物发送失败重新发送");
                            if (intent != null) {
                                stopService(intent);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            if (intent != null) {
                                stopService(intent);
                            }

                        }
                    });

                }
            }
        });
    }

    /**
     * Used for card messages: shows a success or failure toast, reports failures through the
     * callback and always stops the service afterwards.
     */
    public void SendCusomMessage(ChatMessage mesage, ChatNoMoneyCallBack chatNoMoneyCallBack) {
        chatService.sendMessage(mesage, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess( ChatMessage mesage) {
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_succeed));
                if (intent != null) {
                    stopService(intent);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The callback runs before the toast, so parseData sees the error code first.
                chatNoMoneyCallBack.noMonkey(code, msg);
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_failed));
                if (intent != null) {
                    stopService(intent);
                }

            }
        });
    }


    /**
     * Plain text send used when no charge prompt applies; unlike SendMessageEx it shows no toast
     * on success.
     */
    public void SendMessage(String content, ChatNoMoneyCallBack chatNoMoneyCallBack) {
        chatService.sendMessage(new TextMessage(content, "2"),new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage mesage) {
                if (intent != null) {
                    stopService(intent);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                chatNoMoneyCallBack.noMonkey(errorCode, msg);
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_failed));

                if (intent != null) {
                    stopService(intent);
                }
            }
        });
    }

    /**
     * msgPay is not used in the send itself; this differs from SendMessage only by the success
     * toast.
     */
    public void SendMessageEx(String content, MsgPay msgPay, ChatNoMoneyCallBack chatNoMoneyCallBack) {
        chatService.sendMessage(new TextMessage(content, "2"), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage mesage) {
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_succeed));
                if (intent != null) {
                    stopService(intent);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                chatNoMoneyCallBack.noMonkey(errorCode, msg);
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_failed));
                if (intent != null) {
                    stopService(intent);
                }
            }
        });
    }

    void sendMsgCheck(String msg) {
        try {
            // A null result means no charge prompt is needed and the text is sent straight away.
            MsgPay msgPay = SendMessage.getInstance().isShowChargeTips();
            if (msgPay == null) {
                SendMessage(msg, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int errorCode, String msg) {
                        SendMessage.getInstance().parseData(errorCode, msg);
                    }
                });

            } else {
                // A prompt with an empty title or hint is not shown and the message is sent
                // directly; the dialog appears only when both title and hint are non-empty.
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    SendMessageEx(msg, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int errorCode, String msg) {
                            SendMessage.getInstance().parseData(errorCode, msg);
                        }
                    });
                } else {
                    showTips(msgPay.title, msgPay.hint, msg, msgPay);
                }
            }

        } catch (Exception e) {
            // Any exception from the check or from starting the send is caught here, so nothing is
            // sent and no stopService call is made.
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm a charged send. Confirming sends via SendMessageEx. Cancelling only
     * dismisses the dialog, so the service keeps running.
     */
    void showTips(String title, String tips, String message,
                  MsgPay msgPay) {
        CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog, tips, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    SendMessageEx(message, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int errorCode, String msg) {

                            SendMessage.getInstance().parseData(errorCode, msg);
                        }
                    });
                } else {
                    dialog.dismiss();
                }
            }
        });
        // The title is set through the builder-style setter before the dialog is shown.
        customDialog.setTitle(title).show();
    }



    /**
     * Retry counter shared by every gift send made by this service instance; see the failure
     * branch of the gift SendCusomMessage.
     */
    int sendGiftFailedNum = -1;


    /**
     * Sends the same text to each user in array through its own ChatService, with 100 ms between
     * sends. An empty list sends nothing and never stops the service.
     */
    public void SendManyMessage(ArrayList<String> array, String text) {
        ChatService[] chatServices = new ChatService[array.size()];
        // Reset for each bulk command. With three users, sendCount ends at 2, which equals
        // array.size() - 1, when the loop finishes.
        sendCount = -1;
        for(int i = 0; i < array.size(); i++) {
            sendCount ++;
            try {
                // Sleeps on the thread that called onStartCommand, so a list of n users blocks it
                // for about n × 100 ms.
                Thread.sleep(100);
                chatServices[i] = new ChatService(array.get(i), TIMConversationType.C2C);
                TextMessage message = new TextMessage(text, "1");
                chatServices[i].sendMessage(message, new ReqCallback<ChatMessage>() {
                    @Override
                    public void onSuccess( ChatMessage mesage) {
                        KLog.d(mesage);
                        // The service stops from whichever callback runs once sendCount has
                        // reached the last index. It does not wait for every send to report back.
                        if (intent != null && sendCount == array.size() -1) {
                            stopService(intent);
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {

                        // A failed send counts toward stopping the service in the same way as a
                        // success; the failure message is only logged.
                        if (intent != null && sendCount == array.size() -1) {
                            stopService(intent);
                        }
                        KLog.d(msg);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
