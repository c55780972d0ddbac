package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4's Update (not served by any registry here): "UPDATE table SET ...".
 */
public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... conditions) {
        return new Set<>(table, conditions);
    }
}
