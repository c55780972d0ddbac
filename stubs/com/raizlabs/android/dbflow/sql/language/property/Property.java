package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Stand-in for DBFlow 4's Property (not served by any registry here): a typed column that makes
 * conditions (eq, notEq, ...) for where() and values for set().
 */
public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    /** The value that goes to the database for a model value of this column. */
    protected Object toDatabaseValue(T value) {
        return value;
    }

    public Operator<T> eq(T value) {
        return Operator.op(columnName, Operator.Operation.EQUALS, toDatabaseValue(value));
    }

    public Operator<T> notEq(T value) {
        return Operator.op(columnName, Operator.Operation.NOT_EQUALS, toDatabaseValue(value));
    }

    public Operator<T> greaterThan(T value) {
        return Operator.op(columnName, Operator.Operation.GREATER_THAN, toDatabaseValue(value));
    }

    public Operator<T> lessThan(T value) {
        return Operator.op(columnName, Operator.Operation.LESS_THAN, toDatabaseValue(value));
    }

    public Operator<T> like(String pattern) {
        return Operator.op(columnName, Operator.Operation.LIKE, pattern);
    }

    @Override
    public String toString() {
        return columnName;
    }
}
