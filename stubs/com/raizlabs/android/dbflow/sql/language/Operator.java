package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow 4's Operator (not served by any registry here): one "column op value"
 * condition. The value goes to the statement as a bound argument; a null value is written as the
 * literal NULL (so "column=NULL" matches no row, as in DBFlow).
 */
public class Operator<T> implements SQLOperator {

    public static class Operation {
        public static final String EQUALS = "=";
        public static final String NOT_EQUALS = "!=";
        public static final String GREATER_THAN = ">";
        public static final String LESS_THAN = "<";
        public static final String LIKE = " LIKE ";
        public static final String IS_NULL = " IS NULL ";
        public static final String IS_NOT_NULL = " IS NOT NULL ";
    }

    private final String columnName;
    private final String operation;
    private final Object value;
    private final boolean valueSet;

    /** "columnName operation ?" with value bound (columnName already quoted). */
    public static <T> Operator<T> op(String columnName, String operation, Object value) {
        return new Operator<>(columnName, operation, value, true);
    }

    Operator(String columnName, String operation, Object value, boolean valueSet) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = toSqlValue(value);
        this.valueSet = valueSet;
    }

    public String columnName() {
        return columnName;
    }

    public String operation() {
        return operation;
    }

    public Object value() {
        return value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(columnName).append(operation);
        if (valueSet) {
            if (value == null) {
                query.append("NULL");
            } else {
                query.append('?');
                args.add(value);
            }
        }
    }

    /** Turns a model value into one SQLite can bind: Boolean as 1/0, enums by name. */
    static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }
}
