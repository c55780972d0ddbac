package com.raizlabs.android.dbflow.config;

/**
 * Stand-in for DBFlow 4's DatabaseConfig (not served by any registry here): names the @Database
 * class to open, optionally under another file name.
 */
public final class DatabaseConfig {

    private final Class<?> databaseClass;
    private final String databaseName;

    public static Builder builder(Class<?> databaseClass) {
        return new Builder(databaseClass);
    }

    private DatabaseConfig(Builder builder) {
        this.databaseClass = builder.databaseClass;
        this.databaseName = builder.databaseName;
    }

    public Class<?> getDatabaseClass() {
        return databaseClass;
    }

    /** The name given to the builder, or null to use the @Database name. */
    public String getDatabaseName() {
        return databaseName;
    }

    public static final class Builder {
        private final Class<?> databaseClass;
        private String databaseName;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder databaseName(String name) {
            this.databaseName = name;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
