/*
 * Callback contract carrying an int flag and an arbitrary result object.
 */
package com.lanlanix.youtan.chat.view;

// 回调接口
public interface FastCallBack {
	public void callback(int flag, Object result);
}
