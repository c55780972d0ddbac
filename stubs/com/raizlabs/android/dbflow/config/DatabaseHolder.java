/**
 * Stand-in for DBFlow 4's DatabaseHolder (not served by any registry here): holds the shared type
 * converters that table adapters take in their constructors, and (in the app's generated
 * GeneratedDatabaseHolder) the @Database classes the app declares.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHolder {

    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    private final List<Class<?>> databaseClasses = new ArrayList<>();

    public DatabaseHolder() {
        // Only Boolean is registered unless a subclass adds more; DBFlow's generated holder also
        // registers converters for Date, Calendar, UUID and others.
        typeConverters.put(Boolean.class, new BooleanConverter());
    }

    /** Declares an @Database class; FlowManager.init opens it. */
    protected void addDatabase(Class<?> databaseClass) {
        if (!databaseClasses.contains(databaseClass)) {
            databaseClasses.add(databaseClass);
        }
    }

    public List<Class<?>> getDatabaseClasses() {
        return databaseClasses;
    }

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }
}
