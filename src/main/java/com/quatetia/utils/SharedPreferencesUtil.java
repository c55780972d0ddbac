/*
 * Wraps one SharedPreferences file held in static fields. The first getInstance call fixes the
 * file name for the rest of the process. Every static accessor goes through prefs(), which opens
 * the default file from the application context if getInstance has not been called yet. Values are
 * written by their runtime type and read back by the type of the default passed to getData, so
 * writer and reader must agree on the type for each key.
 */
package com.quatetia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlanix.youtan.app.MiChatApplication;

import java.util.Set;

/**
 * SharedPreferences 封装：getInstance(context, name) 选定文件，其后 putData/getData 按值的类型存取
 */
public class SharedPreferencesUtil {

    /** 未调用 getInstance 时使用的文件名 */
    private static final String DEFAULT_NAME = "tan_hua";

    /**
     * Created once. Later getInstance calls return it unchanged, even when they pass a different
     * file name.
     */
    private static SharedPreferencesUtil instance;
    /**
     * Static so the static accessors can reach it without an instance; only the private
     * constructor assigns it.
     */
    private static SharedPreferences sp;

    private SharedPreferencesUtil(Context context, String name) {
        // Going through the application context means no activity is kept alive by the stored
        // preferences.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context, String name) {
        if (instance == null) {
            instance = new SharedPreferencesUtil(context, name);
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        if (sp == null) {
            Context context = MiChatApplication.getContext();
            if (context != null) {
                // Called only for its side effect: the constructor sets sp.
                getInstance(context, DEFAULT_NAME);
            }
        }
        // Still null when no application context exists yet; every caller then does nothing or
        // returns the caller's default.
        return sp;
    }

    /**
     * 按值的类型保存(String/Integer/Boolean/Float/Long/Set)，其余类型按 toString 保存
     */
    @SuppressWarnings("unchecked")
    public static void putData(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            // A null value removes the key, so a later getData returns the caller's default.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type is stored as text. For example, a Double 1.5 is saved as "1.5" and
            // comes back as the String "1.5" when read with a String default.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getData right after already sees the change.
        editor.apply();
    }

    /**
     * 读取 key 的值，类型由 defValue 决定；没有该值(或尚未初始化)时返回 defValue
     */
    @SuppressWarnings("unchecked")
    public static Object getData(String key, Object defValue) {
        SharedPreferences prefs = prefs();
        // An absent key returns defValue unchanged, including a null default.
        if (prefs == null || !prefs.contains(key)) {
            return defValue;
        }
        try {
            if (defValue instanceof Integer) {
                return prefs.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Boolean) {
                return prefs.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Float) {
                return prefs.getFloat(key, (Float) defValue);
            } else if (defValue instanceof Long) {
                return prefs.getLong(key, (Long) defValue);
            } else if (defValue instanceof Set) {
                return prefs.getStringSet(key, (Set<String>) defValue);
            }
            // Reached for String defaults, a null default and any type not listed above; the
            // default is passed to getString as text.
            return prefs.getString(key, defValue == null ? null : defValue.toString());
        } catch (ClassCastException e) {
            // A getter throws ClassCastException when the stored type differs, as with putData(k,
            // 5) followed by getData(k, "x"), and the default is returned instead.
            return defValue;
        }
    }

    /**
     * 清空全部数据
     */
    public static void clear() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Removes every key in the file, including keys written by other code.
            prefs.edit().clear().apply();
        }
    }
}
