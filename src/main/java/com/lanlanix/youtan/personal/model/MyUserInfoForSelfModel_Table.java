/*
 * DBFlow model adapter that maps MyUserInfoForSelfModel to a two-column SQLite table whose primary
 * key is type. It supplies the SQL text for create, insert, update and delete, binds model fields
 * to the ? placeholders in that same column order, reads rows back into a model, and builds the
 * type = value clause that exists uses to find a row.
 */
package com.lanlanix.youtan.personal.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MyUserInfoForSelfModel_Table extends ModelAdapter<MyUserInfoForSelfModel> {
  /**
   * Column properties used in queries; ALL_COLUMN_PROPERTIES lists them in table column order.
   */
  public static final Property<String> type = new Property<String>(MyUserInfoForSelfModel.class, "type");

  public static final Property<String> responsejson = new Property<String>(MyUserInfoForSelfModel.class, "responsejson");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{type,responsejson};

  public MyUserInfoForSelfModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MyUserInfoForSelfModel> getModelClass() {
    return MyUserInfoForSelfModel.class;
  }

  @Override
  public final MyUserInfoForSelfModel newInstance() {
    return new MyUserInfoForSelfModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are backtick-quoted first, so both type and `type` resolve to the same property.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`type`": {
        return type;
      }
      case "`responsejson`": {
        return responsejson;
      }
      default: {
        // Any other name, including one from another table, throws.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      MyUserInfoForSelfModel model) {
    values.put("`type`", model.type != null ? model.type : null);
    values.put("`responsejson`", model.responsejson != null ? model.responsejson : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      MyUserInfoForSelfModel model, int start) {
    // start shifts the placeholder indexes so the two values can follow values bound earlier in
    // the statement; with start 0 they fill ?1 and ?2 of the insert query.
    statement.bindStringOrNull(1 + start, model.type);
    statement.bindStringOrNull(2 + start, model.responsejson);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      MyUserInfoForSelfModel model) {
    // Three placeholders: the first two fill SET type and responsejson, and the third fills WHERE
    // type, so the row updated is the one whose type equals the model's current type.
    statement.bindStringOrNull(1, model.type);
    statement.bindStringOrNull(2, model.responsejson);
    statement.bindStringOrNull(3, model.type);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      MyUserInfoForSelfModel model) {
    // Binds the single placeholder of the delete query, the primary key.
    statement.bindStringOrNull(1, model.type);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MyUserInfoForSelfModel model) {
    model.type = cursor.getStringOrDefault("type");
    model.responsejson = cursor.getStringOrDefault("responsejson");
  }

  @Override
  public final boolean exists(MyUserInfoForSelfModel model, DatabaseWrapper wrapper) {
    // True when at least one row has this model's type.
    return SQLite.selectCountOf().from(MyUserInfoForSelfModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MyUserInfoForSelfModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(type.eq(model.type));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MyUserInfoForSelfModel`(`type`,`responsejson`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // type is the primary key, so inserting a second row with the same type fails the key
    // constraint instead of adding a duplicate.
    return "CREATE TABLE IF NOT EXISTS `MyUserInfoForSelfModel`(`type` TEXT, `responsejson` TEXT, PRIMARY KEY(`type`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MyUserInfoForSelfModel` WHERE `type`=?";
  }

  @Override
  public final String getTableName() {
    return "`MyUserInfoForSelfModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MyUserInfoForSelfModel` SET `type`=?,`responsejson`=? WHERE `type`=?";
  }
}
