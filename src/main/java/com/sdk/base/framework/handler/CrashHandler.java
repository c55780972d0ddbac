/*
 * Installs itself as the process-wide default uncaught-exception handler and passes each uncaught
 * throwable, with the stored context, to a.a. It then forwards the throwable to a handler set
 * through setUncaughtExceptionHandler if there is one, and otherwise to the default that was in
 * place before init.
 */
package com.sdk.base.framework.handler;

import android.content.Context;
import android.support.annotation.Keep;

import com.sdk.base.framework.utils.f.a;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * This field is static, so it can be set before or after init; when it is non-null it replaces
	 * the saved default handler instead of running alongside it.
	 */
	private static Thread.UncaughtExceptionHandler userHandler;
	private static CrashHandler instance;
	private Context appContext;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static final String TAG = CrashHandler.class.getSimpleName();

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	private void handleException(Throwable ex) {
		a.a(appContext, ex);
	}
	
	@Keep
	public static void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler mHandler) {
		userHandler = mHandler;
	}

	/**
	 * 初始化
	 * @param context
	 */
	public void init(Context context) {
		appContext = context;
		// The previous default is saved before this one is installed, so crashes can still reach
		// it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		System.out.println("----"+ex);
		handleException(ex);
		if(userHandler!=null){
			userHandler.uncaughtException(thread, ex);
		}else if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
	
}
