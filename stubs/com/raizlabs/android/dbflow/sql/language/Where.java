package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4's Where (not served by any registry here): WHERE conditions (joined by AND
 * unless or(...) is used), ORDER BY, LIMIT and OFFSET over a From or Set.
 */
public class Where<T> extends BaseQueriable<T> {

    private final BaseQueriable<T> base;
    private final OperatorGroup group = OperatorGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(BaseQueriable<T> base, SQLOperator... conditions) {
        super(base.getTable());
        this.base = base;
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
    }

    public Where<T> and(SQLOperator condition) {
        group.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        group.or(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        this.limit = count;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public T querySingle(com.raizlabs.android.dbflow.structure.database.DatabaseWrapper database) {
        if (limit < 0) {
            limit = 1;
        }
        return super.querySingle(database);
    }

    @Override
    Select getSelect() {
        return base.getSelect();
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        base.appendQuery(query, args);
        if (group.size() > 0) {
            query.append(" WHERE ");
            group.appendTopLevel(query, args);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(orderBy.get(i));
            }
        }
        if (limit >= 0) {
            query.append(" LIMIT ").append(limit);
        }
        if (offset >= 0) {
            if (limit < 0) {
                query.append(" LIMIT -1");
            }
            query.append(" OFFSET ").append(offset);
        }
    }
}
