/*
 * Drives push-to-talk voice messages on top of a shared MyRecognizer. startVoice opens a new
 * BaiduRecordBean and records to a timestamped file, stopVoice marks whether the take is cancelled
 * and stops the engine, and the listener callbacks fill in the recognized text. When the engine
 * exits, the current bean is queued in baiduRecordBeanList. A background thread then converts each
 * queued raw file to MP3, deletes the raw file and posts the details to mHandler, which sends a
 * VoiceMessage. initVoiceRecognizer must run before startVoice, otherwise the start call throws
 * and is only logged.
 */
package com.lanlanix.youtan.recognizer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanlanix.youtan.chat.bean.BaiduRecordBean;
import com.lanlanix.youtan.chat.entity.VoiceMessage;
import com.lanlanix.youtan.message.SendMessage;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.Pcm2Mp3Utils;
import com.lanlanix.youtan.utils.RecongnizerParseUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SoundPlayUtils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecogUtils {

    public static RecogUtils recogUtils = null;

    // 正在录音状态
    public static boolean system_record_is_userd = false;// 系统录音机是否正在使用
    /**
     * Set true by startVoice and cleared in onAsrExit, so it stays true from the start of a take
     * until the engine reports it is idle.
     */
    public static boolean baidu_record_is_userd = false;//百度语音录音机是否正在使用
    public static boolean baiduRecordIsCan = true;  //是否可以发送百度语音消息

    Context context;
    String TAG = RecogUtils.class.getSimpleName();
    /**
     * Static, so it outlives any one call; initVoiceRecognizer creates it only when it is null,
     * and releaseVoice nulls it so a later init builds a fresh one.
     */
    public static MyRecognizer myRecognizer;

    /**
     * Mirrors the value passed to setRecordDuration; the send decisions read the copy stored on
     * the bean, not this field.
     */
    public long record_duration = 0;
    String recog_text = "";
    boolean enableOffline = true;
    boolean isCancelSend = false;
    /**
     * The take in progress: replaced by every startVoice, updated by setRecordDuration, stopVoice
     * and onAsrFinalResult, and handed to the queue in onAsrExit.
     */
    BaiduRecordBean baiduRecordBean = null;
    /**
     * Finished takes waiting for MP3 conversion; the add in onAsrExit and the removals in
     * dispose_voice__message both hold this instance's monitor.
     */
    public static List<BaiduRecordBean> baiduRecordBeanList = new ArrayList<BaiduRecordBean>();

    public static RecogUtils getInstance() {
        if (recogUtils == null) {
            recogUtils = new RecogUtils();
        }
        return recogUtils;
    }

    /**
     * Stores the duration on the current bean, where onAsrEnd and startSendVoiceMsg compare it
     * against 1, as well as in record_duration.
     */
    public void setRecordDuration(long duration) {
        if (baiduRecordBean != null) {
            baiduRecordBean.setRecord_duration(duration);
        }
        this.record_duration = duration;
    }

    /**
     * 百度语音识别引擎
     *
     * @param context
     */
    public void initVoiceRecognizer(Context context) {
        try {
            // Keeps the application context rather than the caller's, since the singleton lives
            // on; it is later used for the error reports.
            this.context = context.getApplicationContext();
            // Because the recognizer is static, a second call keeps the first listener and only
            // refreshes the stored context.
            if (myRecognizer==null) {
                IRecogListener listener = new IRecogListener() {

                    @Override
                    public void onAsrReady() {
                        // 引擎准备就绪，可以开始说话
                        Log.i(TAG, "onAsrReady");
                    }

                    @Override
                    public void onAsrBegin() {
                        Log.i(TAG, "onAsrBegin");
                        WriteLogFileUtil.writeFileToSD("RecogUtils", "onAsrBegin");
                        KLog.d("RecogUtils", "onAsrBegin");
                    }

                    @Override
                    public void onAsrEnd() {
                        WriteLogFileUtil.writeFileToSD("RecogUtils", "onAsrEnd");
                        Log.i(TAG, "onAsrEnd");
                        try {
                            // All four conditions must hold: a current take, a duration of at
                            // least 1, the raw output file present at the bean's path and no
                            // cancel flag. The MP3 message itself is sent later through the queue.
                            if (baiduRecordBean != null && baiduRecordBean.getRecord_duration() >= 1 && FileUtil.fileIsExists(baiduRecordBean.getRecordFilePath()) && !baiduRecordBean.isCancelSend()) {
                                // The sound plays only when the stored setting equals 1.
                                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
                                    SoundPlayUtils.getInstance().playSound(1, 0);
                                }
                                SendMessage.getInstance().sendSimulatorVoicemessage(baiduRecordBean.getRecord_duration(), baiduRecordBean.getRecord_id(), baiduRecordBean.getTarget_user_id());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
                        Log.i(TAG, "onAsrPartialResult = " + results[0]);
                    }

                    @Override
                    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                        Log.i(TAG, "onAsrFinalResult = " + results[0]);
                        // Only the first candidate is kept, and it is put on the bean so the text
                        // travels with the take into the queue.
                        recog_text = results[0];
                        if (baiduRecordBean != null) {
                            baiduRecordBean.setRecog_result(recog_text);
                        }
                        WriteLogFileUtil.writeFileToSD("RecogUtils", "onAsrFinalResult = " + results[0]);
                        KLog.d("RecogUtils", "onAsrFinalResult = " + results[0]);
                    }

                    @Override
                    public void onAsrFinish(RecogResult recogResult) {
                        // 语音识别功能完成
                        Log.i(TAG, "onAsrEnd");
                    }

                    @Override
                    public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, String descMessage) {
                        // 语音识别功能出错
                        String result = "识别错误, 错误码：" + errorCode + "," + subErrorCode;
                        Log.i(TAG, "onAsrFinishError = " + result);

                        WriteLogFileUtil.writeFileToSD("RecogUtils", "onAsrFinishError = " + result);
                        MobclickAgent.reportError(context, "onAsrFinishError语音识别失败: 错误码errorCode:" + errorCode + "---subErrorCode" + subErrorCode + "---错误提示errorMessage" + errorMessage + "----descMessage" + descMessage);
                        KLog.d("RecogUtils", "onAsrFinishError = " + result);
                    }

                    @Override
                    public void onAsrLongFinish() {
                        Log.i(TAG, "onAsrLongFinish = ");
                    }

                    @Override
                    public void onAsrVolume(int volumePercent, int volume) {
                        // 当前的平均音量，不做处理

                    }

                    // Fires because startVoice sets accept-audio-data; it passes the whole buffer
                    // and half its byte length to the volume calculation.
                    @Override
                    public void onAsrAudio(byte[] data, int offset, int length) {
                        // 输出音频数据，用于计算实时音量
                        RecongnizerParseUtils.getInstance().calculateRealVolume(data, data.length / 2);
                    }

                    @Override
                    public void onAsrExit() {
                        // 识别引擎结束并空闲中
                        WriteLogFileUtil.writeFileToSD("RecogUtils", "onAsrExit");
                        KLog.d("RecogUtils", "onAsrExit");
                        // Marks the recorder free before queuing, so a new take can start while
                        // this one is being converted.
                        baidu_record_is_userd=false;
                        // Locks the same monitor as the synchronized queue methods, so this add
                        // cannot interleave with the iterator in dispose_voice__message.
                        synchronized (RecogUtils.this) {
                            baiduRecordBeanList.add(baiduRecordBean);
                        }
                        // Starts draining right away; while a drain pass holds threadFlag false,
                        // no second worker is started.
                        dispose_voice_queue_message();
                    }

                    @Override
                    public void onAsrOnlineNluResult(String nluResult) {
                        Log.i(TAG, "onAsrOnlineNluResult = " + nluResult);
                    }

                    @Override
                    public void onOfflineLoaded() {
                        // 离线引擎加载成功。可以开始离线识别
                        Log.i(TAG, "onAsrOnlineNluResult  ");
                    }

                    @Override
                    public void onOfflineUnLoaded() {
                        // 离线引擎卸载成功。无法进行离线识别
                        Log.i(TAG, "onOfflineUnLoaded ");
                    }
                };
                myRecognizer = new MyRecognizer(context, listener);
            }
         } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Converts the fixed PCM path to the fixed MP3 path on a new thread, then posts what=1 with no
     * Bundle data to the same handler case used by queued takes.
     */
    void dipose_data_and_send() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Pcm2Mp3Utils.getInstance().pcmToMp3(FileUtil.BAIDU_VOICE_PCM_PATH, FileUtil.BAIDU_VOICE_MP3_PATH);
                    mHandler.sendEmptyMessage(1);
                }
            }).start();
        } catch (Exception e) {
            KLog.d("RecogUtils  dipose_data_and_send ", e.getMessage());
            WriteLogFileUtil.writeFileToSD("RecogUtils  dipose_data_and_send ", e.getMessage());
        }
    }

    /**
     * Built with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that first constructs the singleton. Constructing it on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what=1 is posted both by the queue worker and by dipose_data_and_send.
                case 1: {
                    startSendVoiceMsg(msg);
                    WriteLogFileUtil.writeFileToSD("RecogUtils", "sendVoiceMessage");
                    KLog.d("RecogUtils", "sendVoiceMessage");
                    break;
                }
                default: {
                    super.handleMessage(msg);
                    return;
                }
            }
        }
    };

    void startSendVoiceMsg(Message msg) {
        try {
            // The Bundle holds the raw file path, and the converted file sits at that path plus
            // .mp3, as written in dispose_voice__message.
            String filePath = msg.getData().getString("filepath") + ".mp3";
            long record_duration = msg.getData().getLong("record_duration");
            String recog_txt = msg.getData().getString("recog_txt");
            boolean is_cancel_send = msg.getData().getBoolean("is_cancel_send");
            String record_id = msg.getData().getString("record_id");
            String target_userid = msg.getData().getString("target_userid");

            Log.i(TAG, "filePath = " + filePath + " record_duration = " + record_duration
                    + " recog_txt =  " + recog_txt + " is_cancel_send =" + is_cancel_send);

            // A take stopped with cancel is still converted and its raw file deleted, but nothing
            // is sent for it.
            if (is_cancel_send) {
                return;
            }

            if (FileUtil.fileIsExists(filePath)) {
                // Short or tiny takes are dropped with only a log line. For example, a duration of
                // 3 with an 800-byte MP3 fails the 1024-byte check and returns.
                if (record_duration < 1 || FileUtil.getFileLen(new File(filePath)) < 1024) {
                    Log.i(TAG, "startSendVoiceMsg baidu record is limit");
                    return;
                }
                VoiceMessage voiceMessage = new VoiceMessage(record_duration, filePath, recog_txt, record_id);
                SendMessage.getInstance().sendMsgCheckEx(voiceMessage, target_userid);
            } else {
                // Only a missing MP3 shows a toast; the other rejections only log.
                ToastUtil.showShortToastCenter("文件不存在！");
            }
        } catch (Exception e) {
            MobclickAgent.reportError(context, "startSendVoiceMsg语音失败:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 开始录音
     */
    public void startVoice(String target_user_id) {
        try {
            baidu_record_is_userd = true;
            // A fresh bean per take, so beans already queued keep their own path, id, target and
            // flags.
            baiduRecordBean = new BaiduRecordBean();
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp names both the file and the id. With a time of 1234, the raw file is
            // BAIDU_VOICE_DIR plus 1234, the MP3 is that path plus .mp3, and the id is "1234".
            String path = FileUtil.BAIDU_VOICE_DIR + currentTimeMillis;

            baiduRecordBean.setRecordFilePath(path);
            baiduRecordBean.setRecord_id(currentTimeMillis + "");
            baiduRecordBean.setTarget_user_id(target_user_id);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("accept-audio-data", true);   // 采集的音频数据默认不会回传，需要通过@params注册回调事件的bool位控制
            // This path is the one onAsrEnd checks for existence and the one the queue worker
            // converts and then deletes.
            params.put("outfile", path); //录音输出文件
            params.put("decoder", 2);
            params.put("vad", "touch");//touch:长按说话，一次性的识别
            params.put("accept-audio-volume", false);   // 不需要音量
            myRecognizer.start(params);

            // Cleared after the start call; onAsrFinalResult later overwrites it.
            recog_text = "";
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "startVoice Exception ");
        }
    }

    /**
     * 停止录音
     */
    public void stopVoice(boolean isCancelSend) {
        try {
            if (baiduRecordBean != null) {
                // The flag goes on the bean because the bean, not the field, is what onAsrEnd and
                // the queue consult.
                baiduRecordBean.setCancelSend(isCancelSend);
            }
            // The field copy is what dispose_cancel_send reads.
            this.isCancelSend = isCancelSend;
            if (myRecognizer != null) {
                myRecognizer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消录音
     */
    public void voiceCancel() {
        try {
            if (myRecognizer != null) {
                // Cancels the engine without setting the current bean's cancel flag.
                myRecognizer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放录音机
     */
    public void releaseVoice() {
        try {
            if (myRecognizer != null) {
                myRecognizer.release();
                // Nulling the static lets a later initVoiceRecognizer build a new recognizer.
                myRecognizer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除采集的文件
     */
    private void deleteTempData() {
        try {
            // Deletes only the fixed paths used by dipose_data_and_send, not the timestamped files
            // of queued takes.
            FileUtil.deleteFile(FileUtil.BAIDU_VOICE_MP3_PATH);
            FileUtil.deleteFile(FileUtil.BAIDU_VOICE_PCM_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean dispose_cancel_send() {
        // True when the last stopVoice asked to cancel, or when initVoiceRecognizer has not yet
        // stored a context.
        return isCancelSend || context == null;
    }

    /**
     * False while dispose_voice__message is draining, which stops dispose_voice_queue_message from
     * starting another worker; the worker then stores the value the drain returns.
     */
    public boolean threadFlag = true;

    synchronized void dispose_voice_queue_message() {
        if (!threadFlag) {
            return;
        }
        // The worker keeps calling the drain until the list is empty, so takes added between
        // passes are picked up; the size check itself runs outside the monitor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (baiduRecordBeanList.size() > 0) {
                    try {
                        // dispose_voice__message always returns true, so this re-enables new
                        // workers after each pass, even when the pass hit an exception.
                        threadFlag=dispose_voice__message();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    synchronized boolean dispose_voice__message() {
        try {
            threadFlag =false;
            // The monitor is held for the whole pass, so no add from onAsrExit can happen
            // mid-iteration and make the iterator throw ConcurrentModificationException.
            Iterator<BaiduRecordBean> recordBeanIterator=baiduRecordBeanList.iterator();
            while (recordBeanIterator.hasNext()){
                BaiduRecordBean recordBean=recordBeanIterator.next();
                // Each bean is removed before conversion, so a failed conversion is not retried.
                recordBeanIterator.remove();
                // Conversion runs under the monitor, so a take finishing meanwhile waits in
                // onAsrExit until the whole pass ends.
                boolean pcmToMp3 = Pcm2Mp3Utils.getInstance().pcmToMp3(recordBean.getRecordFilePath(), recordBean.getRecordFilePath() + ".mp3");
                try {
                    // The raw file is deleted whether or not conversion succeeded.
                    FileUtil.deleteFile(recordBean.getRecordFilePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only successful conversions reach the handler; failed takes are dropped without
                // a message.
                if (pcmToMp3) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putLong("record_duration", recordBean.getRecord_duration());
                    bundle.putString("filepath", recordBean.getRecordFilePath());
                    bundle.putString("recog_txt", recordBean.getRecog_result());
                    bundle.putBoolean("is_cancel_send", recordBean.isCancelSend());
                    bundle.putString("record_id", recordBean.getRecord_id());
                    bundle.putString("target_userid", recordBean.getTarget_user_id());
                    msg.setData(bundle);
                    // what=1 routes to startSendVoiceMsg, and the Bundle carries every field it
                    // reads, so the handler needs no access to the bean.
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            MobclickAgent.reportError(context, "dispose_voice__message语音识别: 错误:" + e.getMessage());
            e.printStackTrace();
        }
        return true;
    }
}
