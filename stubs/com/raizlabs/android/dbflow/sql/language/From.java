package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * Stand-in for DBFlow 4's From (not served by any registry here): the FROM part of a SELECT or
 * DELETE; where(...) adds conditions, or the terminal calls run it over the whole table.
 */
public class From<T> extends BaseQueriable<T> {

    private final Select select;

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    From(Delete delete, Class<T> table) {
        super(table);
        this.select = null;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<T> orderBy(com.raizlabs.android.dbflow.sql.language.property.IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    @Override
    Select getSelect() {
        return select;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        if (select != null) {
            select.appendQuery(query);
        } else {
            query.append("DELETE ");
        }
        query.append("FROM ").append(FlowManager.getTableName(getTable()));
    }
}
