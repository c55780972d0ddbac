package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow 4's QueryBuilder (not served by any registry here): only its static
 * helpers for backtick-quoted SQL names.
 */
public class QueryBuilder {

    private static final char QUOTE = '`';

    /** "name" gives "`name`"; an already quoted name is returned as is. */
    public static String quoteIfNeeded(String name) {
        if (name == null) {
            return null;
        }
        if (isQuoted(name)) {
            return name;
        }
        return QUOTE + name.replace("`", "``") + QUOTE;
    }

    /** "`name`" gives "name"; an unquoted name is returned as is. */
    public static String stripQuotes(String name) {
        if (name != null && isQuoted(name)) {
            return name.substring(1, name.length() - 1).replace("``", "`");
        }
        return name;
    }

    private static boolean isQuoted(String name) {
        return name.length() >= 2 && name.charAt(0) == QUOTE && name.charAt(name.length() - 1) == QUOTE;
    }
}
