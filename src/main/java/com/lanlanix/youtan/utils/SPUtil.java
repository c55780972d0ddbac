package com.lanlanix.youtan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlanix.youtan.app.MiChatApplication;

import java.util.Set;

/**
 * SharedPreferences wrapper: one instance per preference file ("sys_setting", "user_session", ...),
 * plus static helpers for the "systemsetting" switches and the "isfrist" first-run flags.
 */
public class SPUtil {

    public static final String KEY_CURRENTHOST = "currenthost";
    public static final String KEY_ISLOCK = "islock";
    public static final String KEY_LOCKPASSWORD = "lockpassword";

    public static final String NEW_MESSAGE_VOICE = "new_message_voice";
    public static final String NEW_MESSAGE_VIRBRATOR = "new_message_virbrator";
    public static final String NEW_CALL_VOICE = "new_call_voice";
    public static final String NEW_CALL_VIRBRATOR = "new_call_virbrator";

    public static final String SPEAKAUDIOMODECONFTYPE = "speakaudiomodeconftype";
    public static final String SPEAKAUDIOROUTE = "speakaudioroute";
    public static final String INSIDEAUDIOMODECONFTYPE = "insideaudiomodeconftype";
    public static final String INSIDEAUDIOROUTE = "insideaudioroute";

    private static final String SYSTEM_SETTING = "systemsetting";
    private static final String IS_FRIST = "isfrist";

    private final SharedPreferences sp;

    public SPUtil(String name) {
        sp = MiChatApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) value;
            editor.putStringSet(key, set);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public String getString(String key, String defValue) {
        try {
            return sp.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return sp.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return sp.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return sp.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    /** A "systemsetting" switch; unset switches read as 1 (on). */
    public static int readSystemSettingSP(String key) {
        return new SPUtil(SYSTEM_SETTING).getInt(key, 1);
    }

    public static void writeSystemSettingSP(String key, int value) {
        new SPUtil(SYSTEM_SETTING).put(key, value);
    }

    /** A first-run flag; true until it has been written false. */
    public static boolean readIsFristSP(String key) {
        return new SPUtil(IS_FRIST).getBoolean(key, true);
    }

    public static void writeIsFristSP(String key, boolean value) {
        new SPUtil(IS_FRIST).put(key, value);
    }
}
