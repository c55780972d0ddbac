package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for DBFlow 4's DatabaseDefinition (not served by any registry here): one SQLite file
 * (name from @Database plus ".db") opened through SQLiteOpenHelper at the @Database version.
 * Table adapters are the committed generated classes named Model + "_Table"; each table is
 * created (CREATE TABLE IF NOT EXISTS) the first time its adapter is used. On an upgrade, the
 * @Migration classes nested in the @Database class run for each version above the installed one.
 */
public class DatabaseDefinition {

    private final Class<?> databaseClass;
    private final String databaseName;
    private final int databaseVersion;
    private final DatabaseHolder holder;
    private final OpenHelper helper;
    private final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();
    private final Set<Class<?>> createdTables = new HashSet<>();
    /** True while the helper opens or upgrades the file; tables are not created then. */
    private boolean opening;

    DatabaseDefinition(Context context, DatabaseConfig config, DatabaseHolder holder) {
        this.databaseClass = config.getDatabaseClass();
        Database database = databaseClass.getAnnotation(Database.class);
        if (database == null) {
            throw new IllegalArgumentException(databaseClass + " has no @Database annotation");
        }
        String name = config.getDatabaseName() != null ? config.getDatabaseName() : database.name();
        if (name == null || name.isEmpty()) {
            name = databaseClass.getSimpleName();
        }
        this.databaseName = name;
        this.databaseVersion = database.version();
        this.holder = holder;
        this.helper = new OpenHelper(context, getDatabaseFileName(), databaseVersion);
    }

    public Class<?> getAssociatedDatabaseClassFile() {
        return databaseClass;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabaseFileName() {
        return databaseName + ".db";
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        return AndroidDatabase.from(open());
    }

    private SQLiteDatabase open() {
        boolean wasOpening = opening;
        opening = true;
        try {
            return helper.getWritableDatabase();
        } finally {
            opening = wasOpening;
        }
    }

    /** The adapter of a model class; its table exists once this returns (outside an upgrade). */
    @SuppressWarnings("unchecked")
    public synchronized <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            adapter = instantiateAdapter(table);
            adapters.put(table, adapter);
        }
        if (!opening && !createdTables.contains(table)) {
            open().execSQL(adapter.getCreationQuery());
            createdTables.add(table);
        }
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private <T> ModelAdapter<T> instantiateAdapter(Class<T> table) {
        String adapterName = table.getName() + "_Table";
        try {
            Class<?> adapterClass = Class.forName(adapterName, true, table.getClassLoader());
            for (Constructor<?> constructor : adapterClass.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 2 && params[0] == DatabaseHolder.class && params[1] == DatabaseDefinition.class) {
                    return (ModelAdapter<T>) constructor.newInstance(holder, this);
                }
                if (params.length == 1 && params[0] == DatabaseDefinition.class) {
                    return (ModelAdapter<T>) constructor.newInstance(this);
                }
            }
            throw new IllegalArgumentException(adapterName + " has no (DatabaseDefinition) constructor");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Model " + table.getName() + " is not a table: no " + adapterName, e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + adapterName, e);
        }
    }

    /** Closes the file; the next use opens it again. */
    public synchronized void close() {
        helper.close();
        createdTables.clear();
    }

    private List<BaseMigration> migrationsFor(int version) {
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> nested : databaseClass.getDeclaredClasses()) {
            Migration migration = nested.getAnnotation(Migration.class);
            if (migration != null && migration.version() == version
                    && (migration.database() == databaseClass || migration.database() == Object.class)) {
                classes.add(nested);
            }
        }
        Collections.sort(classes, (a, b) -> Integer.compare(b.getAnnotation(Migration.class).priority(),
                a.getAnnotation(Migration.class).priority()));
        List<BaseMigration> migrations = new ArrayList<>();
        for (Class<?> migrationClass : classes) {
            migrations.add(instantiateMigration(migrationClass));
        }
        return migrations;
    }

    private BaseMigration instantiateMigration(Class<?> migrationClass) {
        try {
            for (Constructor<?> constructor : migrationClass.getDeclaredConstructors()) {
                constructor.setAccessible(true);
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 0) {
                    return (BaseMigration) constructor.newInstance();
                }
                if (params.length == 1 && params[0] == Class.class) {
                    return (BaseMigration) constructor.newInstance(migrationTable(migrationClass));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create migration " + migrationClass.getName(), e);
        }
        throw new IllegalStateException("Migration " + migrationClass.getName() + " has no usable constructor");
    }

    /** The model class T of a migration declared as "extends AlterTableMigration<T>". */
    private static Class<?> migrationTable(Class<?> migrationClass) {
        for (Class<?> c = migrationClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        throw new IllegalStateException("Cannot tell the table of migration " + migrationClass.getName());
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created from their adapters when first used.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseWrapper wrapper = AndroidDatabase.from(db);
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                for (BaseMigration migration : migrationsFor(version)) {
                    migration.onPreMigrate();
                    migration.migrate(wrapper);
                    migration.onPostMigrate();
                }
            }
        }
    }
}
