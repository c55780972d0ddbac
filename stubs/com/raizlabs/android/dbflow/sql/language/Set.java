package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for DBFlow 4's Set (not served by any registry here): the SET list of an UPDATE, each
 * given as property.eq(value).
 */
public class Set<T> extends BaseQueriable<T> {

    private final List<SQLOperator> values = new ArrayList<>();

    Set(Class<T> table, SQLOperator... values) {
        super(table);
        this.values.addAll(Arrays.asList(values));
    }

    public Set<T> and(SQLOperator value) {
        values.add(value);
        return this;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    Select getSelect() {
        return null;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        query.append("UPDATE ").append(FlowManager.getTableName(getTable())).append(" SET ");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                query.append(',');
            }
            values.get(i).appendConditionToQuery(query, args);
        }
    }
}
