/*
 * A scheduled job that starts CoreService again. The job finishes at once and asks for no retry.
 */
package com.lanlanix.youtan.chat.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

/**
 * Scheduled job that starts the core service again when the system has stopped it.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            Intent intent = new Intent(this, CoreService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From O on, a start from the background must use startForegroundService;
                // CoreService.onCreate then calls startForeground.
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } catch (Exception e) {
            // A failed start is only printed, so the job still ends normally.
            e.printStackTrace();
        }
        // Returning false tells the system the work finished synchronously.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped job is not rescheduled.
        return false;
    }
}
