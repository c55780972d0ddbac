package com.raizlabs.android.dbflow.converter;

/**
 * Stand-in for DBFlow 4's TypeConverter (not served by any registry here): converts a model
 * field's type to the value stored in its column and back.
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
