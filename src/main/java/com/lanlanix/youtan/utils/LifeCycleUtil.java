/*
 * Null-safe lifecycle checks: a null Activity counts as finishing, and a Fragment counts as
 * attached only when its host Activity exists and is not finishing.
 */
package com.lanlanix.youtan.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class LifeCycleUtil {
	public static boolean isFinishing(Activity mActivity) {
		if(mActivity == null || mActivity.isFinishing()) {
			return true;
		}
		return false;
	}

	public static boolean isAttach(Fragment mFragment) {
		if(mFragment == null || isFinishing(mFragment.getActivity())) {
			return false;
		}
		return true;
	}
}
