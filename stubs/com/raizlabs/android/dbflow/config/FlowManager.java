package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow 4's FlowManager (not served by any registry here). The application calls,
 * once in onCreate:
 * <pre>
 * FlowManager.init(new FlowConfig.Builder(this)
 *         .addDatabaseConfig(DatabaseConfig.builder(MiChatDatabase.class).build())
 *         .build());
 * </pre>
 * With one database configured, every model table lives in it. init again (or destroy) closes
 * the files opened before; rows stay in the files.
 */
public final class FlowManager {

    private static FlowConfig config;
    private static final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();
    private static final DatabaseHolder holder = new DatabaseHolder();

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        destroy();
        config = flowConfig;
        for (DatabaseConfig databaseConfig : flowConfig.getDatabaseConfigs()) {
            databases.put(databaseConfig.getDatabaseClass(),
                    new DatabaseDefinition(flowConfig.getContext(), databaseConfig, holder));
        }
    }

    /** Closes every database and forgets the configuration. */
    public static synchronized void destroy() {
        for (DatabaseDefinition definition : databases.values()) {
            definition.close();
        }
        databases.clear();
        config = null;
    }

    public static synchronized Context getContext() {
        checkInit();
        return config.getContext();
    }

    private static void checkInit() {
        if (config == null) {
            throw new IllegalStateException("The FlowManager has not been initialized: call FlowManager.init(FlowConfig)");
        }
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        checkInit();
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("Database: " + databaseClass.getName() + " is not a registered Database");
        }
        return definition;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        checkInit();
        if (databases.isEmpty()) {
            throw new IllegalStateException("No database registered: add a DatabaseConfig to the FlowConfig");
        }
        return databases.values().iterator().next();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = getDatabaseForTable(table);
        definition.getModelAdapterForTable(table);
        return definition.getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
