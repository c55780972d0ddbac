package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4's AlterTableMigration (not served by any registry here): adds the columns
 * given to addColumn (usually in onPreMigrate) with ALTER TABLE ... ADD COLUMN. A column the table
 * already has is skipped, and nothing is done when the table does not exist yet (it is then
 * created whole from its adapter).
 */
public class AlterTableMigration<TModel> extends BaseMigration {

    private final Class<TModel> table;
    private final List<String> columnNames = new ArrayList<>();
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        columnNames.add(QueryBuilder.stripQuotes(columnName));
        columnDefinitions.add(QueryBuilder.quoteIfNeeded(columnName) + " " + type.name());
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        if (columnNames.isEmpty()) {
            return;
        }
        String tableName = FlowManager.getTableName(table);
        Cursor master = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{QueryBuilder.stripQuotes(tableName)});
        try {
            if (!master.moveToFirst()) {
                return;
            }
        } finally {
            master.close();
        }
        Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        try {
            for (int i = 0; i < columnNames.size(); i++) {
                if (cursor.getColumnIndex(columnNames.get(i)) == -1) {
                    database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnDefinitions.get(i));
                }
            }
        } finally {
            cursor.close();
        }
    }

    public Class<TModel> getTableClass() {
        return table;
    }
}
