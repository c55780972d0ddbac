/*
 * DBFlow adapter that maps PersonalHintTime objects to a SQLite table keyed by type. It provides
 * the column properties and the SQL to create the table and to insert, update and delete rows. It
 * binds model fields to those statements' placeholders in the column order type, time, isClick.
 * isClick is stored as an INTEGER through the Boolean converter fetched in the constructor, and a
 * missing value falls back to 1 both when writing and when reading. Exists checks, updates and
 * deletes find a row by its type alone.
 */
package com.lanlanix.youtan.personal.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify unless you know what to do.
 */
public final class PersonalHintTime_Table extends ModelAdapter<PersonalHintTime> {
  /**
   * Type converter for {@link Boolean}.
   */
  private final BooleanConverter booleanConverter;

  /**
   * Column property definition for {@link PersonalHintTime#type}.
   */
  public static final Property<String> type = new Property<String>(PersonalHintTime.class, "type");

  /**
   * Column property definition for {@link PersonalHintTime#time}.
   */
  public static final Property<Integer> time = new Property<Integer>(PersonalHintTime.class, "time");

  /**
   * Column property definition for {@link PersonalHintTime#isClick}.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isClick = new TypeConvertedProperty<Integer, Boolean>(PersonalHintTime.class
      , "isClick", true, new TypeConvertedProperty.TypeConverterGetter() {
    // The static isClick property is created before any adapter instance exists, so the converter
    // is looked up later, from the registered adapter, when it is needed.
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((PersonalHintTime_Table) FlowManager.getInstanceAdapter(modelClass)).booleanConverter;
    }
  });

  /**
   * All column properties for {@link PersonalHintTime}.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {type, time, isClick};

  public PersonalHintTime_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Fetches the Boolean converter registered with the holder; every bind and load of isClick in
    // this class goes through it.
    booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<PersonalHintTime> getModelClass() {
    return PersonalHintTime.class;
  }

  @Override
  public final PersonalHintTime newInstance() {
    return new PersonalHintTime();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when they are missing, so both "time" and "`time`" reach the
    // "`time`" case. Any other name, such as a column from another table, throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`type`":  {
        return type;
      }
      case "`time`":  {
        return time;
      }
      case "`isClick`":  {
        return isClick;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }



  @Override
  public final void bindToInsertValues(ContentValues values, PersonalHintTime model) {
    // A null type or time is stored as a null entry in ContentValues, so the column gets SQL NULL.
    values.put("`type`", model.type != null ? model.type : null);
    values.put("`time`", model.time != null ? model.time : null);
    Integer reftIsClick = null;
    if (model.isClick != null) {
      reftIsClick = booleanConverter.getDBValue(model.isClick);
    }
    // A null isClick is stored as 1 rather than NULL, the same fallback the statement binders and
    // loadFromCursor use.
    values.put("`isClick`", reftIsClick != null ? reftIsClick : 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PersonalHintTime model, int start) {
    // start shifts the placeholder indexes so the three values land at start+1 to start+3,
    // matching the three ? in getCompiledStatementQuery; with start 0 they fill positions 1, 2 and
    // 3.
    statement.bindStringOrNull(1 + start, model.type);
    statement.bindNumberOrNull(2 + start, model.time);
    Integer refboolIsClick = null;
    if (model.isClick != null) {
      refboolIsClick = booleanConverter.getDBValue(model.isClick);
    }
    if (refboolIsClick != null) {
      statement.bindNumber(3 + start, refboolIsClick);
    } else {
      // A missing converted value means isClick was null, so the default 1 is bound and this
      // binder never leaves the column NULL.
      statement.bindLong(3 + start, 1);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PersonalHintTime model) {
    statement.bindStringOrNull(1, model.type);
    statement.bindNumberOrNull(2, model.time);
    Integer refboolIsClick = null;
    if (model.isClick != null) {
      refboolIsClick = booleanConverter.getDBValue(model.isClick);
    }
    if (refboolIsClick != null) {
      statement.bindNumber(3, refboolIsClick);
    } else {
      statement.bindLong(3, 1);
    }
    // Placeholder 4 is the WHERE key in getUpdateStatementQuery. It binds the same type as the SET
    // clause, so the row matched is the one already keyed by model.type and the key itself never
    // changes through an update.
    statement.bindStringOrNull(4, model.type);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PersonalHintTime model) {
    // Only the key is bound, matching the single ? in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.type);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonalHintTime model) {
    // Columns are looked up by name, so the order of columns in the cursor does not matter; a
    // missing or NULL column takes the cursor's default.
    model.type = cursor.getStringOrDefault("type");
    model.time = cursor.getIntOrDefault("time");
    // getColumnIndex returns -1 when the query did not select isClick. In that case, and for a
    // NULL value, isClick loads the converter's model value for 1, mirroring the write fallback.
    int index_isClick= cursor.getColumnIndex("isClick");
    if(index_isClick!= -1 && !cursor.isNull(index_isClick)) {
      model.isClick = booleanConverter.getModelValue(cursor.getInt(index_isClick));
    } else {
      model.isClick = booleanConverter.getModelValue(1);
    }
  }

  @Override
  public final boolean exists(PersonalHintTime model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by the primary clause, which looks for a row with the same type.
    return SQLite.selectCountOf()
    .from(PersonalHintTime.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PersonalHintTime model) {
    OperatorGroup clause = OperatorGroup.clause();
    // type is the only primary key column, so the clause is a single equality test.
    clause.and(type.eq(model.type));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run again without error once the table exists, and PRIMARY
    // KEY(type) keeps type unique across rows.
    return "CREATE TABLE IF NOT EXISTS `PersonalHintTime`(`type` TEXT, `time` INTEGER, `isClick` INTEGER, PRIMARY KEY(`type`))";
  }

  @Override
  public final String getTableName() {
    return "`PersonalHintTime`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PersonalHintTime`(`type`,`time`,`isClick`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PersonalHintTime` SET `type`=?,`time`=?,`isClick`=? WHERE `type`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PersonalHintTime` WHERE `type`=?";
  }
}
