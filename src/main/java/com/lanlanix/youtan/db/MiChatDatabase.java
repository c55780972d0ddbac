/*
 * Declares the DBFlow database by name and schema version. It also declares a migration that adds
 * a timestamp column to the OtherUserModel table when an install upgrades to version 3.
 */
package com.lanlanix.youtan.db;

import com.lanlanix.youtan.chat.model.OtherUserModel;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Database(name = MiChatDatabase.NAME, version = MiChatDatabase.VERSION)
public class MiChatDatabase {

    public static final String NAME = "michatdatabase_db";

    public static final int VERSION = 3;

    /**
     * 数据库升级会需要添加数字版本,
     * param1对应使用的类，后面的数字对应数据库版本号
     */
    @Migration(version = 3, database = MiChatDatabase.class)
    public static class Migration2OtherUserModel extends AlterTableMigration<OtherUserModel> {

        public Migration2OtherUserModel(Class<OtherUserModel> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // The new INTEGER column receives the seconds value written by saveOtherUserInfo; rows
            // that existed before the upgrade hold NULL there.
            addColumn(SQLiteType.INTEGER, "timestamp");
        }
    }
}
