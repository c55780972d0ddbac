/*
 * Splits a float into its truncated integer part and the remainder: -2.5 gives -2 and -0.5.
 */
package com.lanlanix.youtan.utils;

public class MathUtils {

	public static int getInteger(float value) {
		return Float.valueOf(value).intValue();
	}

	public static float getDecimal(float value) {
		return value - getInteger(value);
	}
}
