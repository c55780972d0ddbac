package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow 4's Select (not served by any registry here): "SELECT * " or the named
 * columns, or "SELECT COUNT(*) " for SQLite.selectCountOf().
 */
public class Select {

    private final IProperty[] properties;
    private final boolean count;

    public Select(IProperty... properties) {
        this(false, properties);
    }

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties == null ? new IProperty[0] : properties;
    }

    boolean isCount() {
        return count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    void appendQuery(StringBuilder query) {
        query.append("SELECT ");
        if (count) {
            query.append("COUNT(");
        }
        if (properties.length == 0) {
            query.append('*');
        } else {
            for (int i = 0; i < properties.length; i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(properties[i].getQuery());
            }
        }
        if (count) {
            query.append(')');
        }
        query.append(' ');
    }
}
