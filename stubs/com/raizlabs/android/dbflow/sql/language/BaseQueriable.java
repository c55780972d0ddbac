package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4's query ends (not served by any registry here): the terminal calls shared
 * by From, Where and Set. Values are always passed as bound arguments. Without a DatabaseWrapper
 * argument they run on the database that FlowManager holds for the table.
 */
public abstract class BaseQueriable<T> {

    private final Class<T> table;

    BaseQueriable(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    /** Appends this statement's SQL; each ? gets its value in args. */
    abstract void appendQuery(StringBuilder query, List<Object> args);

    /** The select this statement is built on, or null for UPDATE / DELETE. */
    abstract Select getSelect();

    public String getQuery() {
        StringBuilder query = new StringBuilder();
        appendQuery(query, new ArrayList<>());
        return query.toString().trim();
    }

    private DatabaseWrapper defaultDatabase() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    private void requireSelect() {
        if (getSelect() == null) {
            throw new IllegalStateException("Not a SELECT statement: " + getQuery());
        }
    }

    public FlowCursor query() {
        return query(defaultDatabase());
    }

    public FlowCursor query(DatabaseWrapper database) {
        requireSelect();
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        appendQuery(query, args);
        return database.rawQuery(query.toString().trim(), toStringArgs(args));
    }

    public T querySingle() {
        return querySingle(defaultDatabase());
    }

    public T querySingle(DatabaseWrapper database) {
        FlowCursor cursor = query(database);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return load(cursor);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public List<T> queryList() {
        return queryList(defaultDatabase());
    }

    public List<T> queryList(DatabaseWrapper database) {
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query(database);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(load(cursor));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private T load(FlowCursor cursor) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        T model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }

    /** Number of rows the select gives (for selectCountOf, the counted value). */
    public long count() {
        return count(defaultDatabase());
    }

    public long count(DatabaseWrapper database) {
        requireSelect();
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        appendQuery(query, args);
        String sql = query.toString().trim();
        if (!getSelect().isCount()) {
            sql = "SELECT COUNT(*) FROM (" + sql + ")";
        }
        DatabaseStatement statement = database.compileStatement(sql);
        try {
            bind(statement, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public boolean hasData() {
        return hasData(defaultDatabase());
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }

    /** Runs an UPDATE / DELETE and gives the number of rows changed. */
    public long executeUpdateDelete() {
        return executeUpdateDelete(defaultDatabase());
    }

    public long executeUpdateDelete(DatabaseWrapper database) {
        if (getSelect() != null) {
            throw new IllegalStateException("Not an UPDATE or DELETE statement: " + getQuery());
        }
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        appendQuery(query, args);
        DatabaseStatement statement = database.compileStatement(query.toString().trim());
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void execute() {
        execute(defaultDatabase());
    }

    public void execute(DatabaseWrapper database) {
        if (getSelect() != null) {
            query(database).close();
        } else {
            executeUpdateDelete(database);
        }
    }

    static String[] toStringArgs(List<Object> args) {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = String.valueOf(args.get(i));
        }
        return result;
    }

    static void bind(DatabaseStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else {
                statement.bindString(index, value.toString());
            }
        }
    }
}
