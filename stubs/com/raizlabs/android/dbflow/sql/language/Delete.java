package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4's Delete (not served by any registry here): "DELETE FROM table [WHERE]".
 */
public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
