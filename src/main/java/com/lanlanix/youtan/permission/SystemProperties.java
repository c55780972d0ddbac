/*
 * Reads Android system properties by reflection on the platform class android.os.SystemProperties.
 * The class and its get(String) method are looked up once, when this class is loaded, and kept in
 * a static field. Both public get overloads call that method and trim the result. When the lookup
 * failed or a call throws, they return an empty string or the caller's default instead of
 * throwing.
 */
package com.lanlanix.youtan.permission;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemProperties {
    /**
     * Resolved once during static initialisation. It is null if either the class or the method
     * could not be found, and then every get call takes its fallback branch.
     */
    private static final Method getStringProperty = getMethod(getClass("android.os.SystemProperties"));

    public SystemProperties() {
    }

    /**
     * Tries Class.forName first and then the system class loader. It returns null rather than
     * throwing when both fail, so getMethod must accept a null class.
     */
    private static Class<?> getClass(String ClassName) {
        try {
            Class cls = Class.forName(ClassName);
            if(cls == null) {
                throw new ClassNotFoundException();
            } else {
                return cls;
            }
        } catch (ClassNotFoundException e) {
            try {
                return ClassLoader.getSystemClassLoader().loadClass(ClassName);
            } catch (ClassNotFoundException e1) {
                return null;
            }
        }
    }

    private static Method getMethod(Class<?> cls) {
        if(cls == null) {
            return null;
        } else {
            try {
                // Looks up the get(String) overload. It is later invoked with a null receiver,
                // which works only for a static method, as on the platform class.
                Method method = cls.getMethod("get", new Class[]{String.class});
                return method;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static String get(String key) {
        if(getStringProperty != null) {
            try {
                Object value = getStringProperty.invoke(null, key);
                // A null result becomes an empty string, and anything else is trimmed, so " 1 "
                // returns "1".
                return value == null?"":(trimToEmpty(value.toString()));
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String get(String key, String def) {
        if(getStringProperty != null) {
            try {
                // A blank value counts as absent. For example, "  " trims to "", trimToNull turns
                // that into null, and defaultString then returns def.
                return defaultString(trimToNull((String)getStringProperty.invoke(null, key)), def);
            } catch (Exception e) {
                return def;
            }
        } else {
            return def;
        }
    }

    private static String trimToNull(String cs) {
        String str = trim(cs);
        return TextUtils.isEmpty(str)?null:str;
    }

    private static String trimToEmpty(String str) {
        return str == null?"":str.trim();
    }

    private static String trim(String cs) {
        return cs == null?null:cs.trim();
    }

    private static String defaultString(String str, String defaultStr) {
        return str == null?defaultStr:str;
    }
}
