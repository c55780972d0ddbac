/*
 * Starts the core background service and schedules a job that wakes the job service. start runs
 * both in order inside one try block, so an exception while starting the service also skips
 * scheduling, and every error is only printed. All calls use the application context.
 */
package com.lanlanix.youtan.utils;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.service.CoreService;
import com.lanlanix.youtan.chat.service.MyJobService;

/**
 * 开始核心进程
 */
public class StartCoreProcessUtil {

    private static String TAG = "StartCoreProcessUtil";

    public static void start(){
        try{
            startCoreProcess();
            //开启通用的JobScheduler
            startMyJobScheduler();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void startCoreProcess(){
        // From Android 8.0 a background app must use startForegroundService, after which the
        // service is expected to call startForeground shortly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MiChatApplication.getContext().startForegroundService(new Intent(MiChatApplication.getContext(), CoreService.class));
        } else {
            MiChatApplication.getContext().startService(new Intent(MiChatApplication.getContext(), CoreService.class));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void startMyJobScheduler(){
        // Fixed job id, so each scheduling with it replaces any pending job of the same id instead
        // of adding another.
        JobInfo.Builder mBuilder = new JobInfo.Builder(20190602, new ComponentName(MiChatApplication.getContext(), MyJobService.class));
        mBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY); // 需要任意网络连接
        mBuilder.setRequiresCharging(false); // 是否要求手机插上电源,默认false
        mBuilder.setRequiresDeviceIdle(false); //默认false 判断多久没用
        // From Android 7.0 the job is one-shot, run between 30 s and 30 s after scheduling with
        // linear 30 s backoff on retry; below that it repeats every 15 minutes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setMinimumLatency(30*1000); //30s 范围
            mBuilder.setOverrideDeadline(30*1000); //30s 范围
            mBuilder.setMinimumLatency(30*1000);
            mBuilder.setBackoffCriteria(30*1000, JobInfo.BACKOFF_POLICY_LINEAR);
        } else {
            mBuilder.setPeriodic(15 * 60 * 1000); // 循环时间
        }
        // Persisting across reboot requires the app to hold the boot-completed permission, or
        // building the job throws.
        mBuilder.setPersisted(true);  // 重启不会丢掉
        JobScheduler mJobScheduler = (JobScheduler) MiChatApplication.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (mJobScheduler != null) {
            mJobScheduler.schedule(mBuilder.build());
        }
    }

}
