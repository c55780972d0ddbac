/*
 * Maps OtherUserModel to a SQLite table of the same name for DBFlow: static Property objects name
 * the three columns, and the adapter binds model fields into insert, update and delete statements
 * and reads them back from cursors. userid is the primary key; the primary condition clause, the
 * update WHERE, the delete and the existence check all match on it. Positional bindings must stay
 * in step with the column order written in the query strings.
 */
package com.lanlanix.youtan.chat.model;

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

public final class OtherUserModel_Table extends ModelAdapter<OtherUserModel> {
  public static final Property<String> userid = new Property<String>(OtherUserModel.class, "userid");

  public static final Property<String> json = new Property<String>(OtherUserModel.class, "json");

  public static final Property<Long> timestamp = new Property<Long>(OtherUserModel.class, "timestamp");

  /**
   * The order here, userid then json then timestamp, matches the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userid,json,timestamp};

  public OtherUserModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OtherUserModel> getModelClass() {
    return OtherUserModel.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OtherUserModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(userid.eq(model.userid));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String name) {
    // Names are turned into backtick-quoted form first, so both plain and quoted column names
    // match; any other name throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`userid`": {
        return userid;
      }
      case "`json`": {
        return json;
      }
      case "`timestamp`": {
        return timestamp;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OtherUserModel model,
      int start) {
    // Indexes are offset by start; with start 0 the three values fill placeholders 1, 2 and 3 of
    // the insert query.
    statement.bindStringOrNull(start + 1, model.userid != null ? model.userid : null);
    statement.bindStringOrNull(start + 2, model.json != null ? model.json : null);
    // timestamp is a primitive long, so a value is always bound, 0 if never set.
    statement.bindLong(start + 3, model.timestamp);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OtherUserModel model) {
    // Keys carry backticks to match the quoted column names in the queries.
    values.put("`userid`", model.userid != null ? model.userid : null);
    values.put("`json`", model.json != null ? model.json : null);
    values.put("`timestamp`", model.timestamp);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OtherUserModel model) {
    // Placeholders 1 to 3 fill SET and 4 fills WHERE, all from the model, so the update targets
    // the row whose key equals the model's current userid.
    statement.bindStringOrNull(1, model.userid != null ? model.userid : null);
    statement.bindStringOrNull(2, model.json != null ? model.json : null);
    statement.bindLong(3, model.timestamp);
    statement.bindStringOrNull(4, model.userid != null ? model.userid : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OtherUserModel model) {
    // Binds the single WHERE placeholder of the delete query.
    statement.bindStringOrNull(1, model.userid != null ? model.userid : null);
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again without failing once the table exists.
    return "CREATE TABLE IF NOT EXISTS `OtherUserModel`(`userid` TEXT, `json` TEXT, `timestamp` INTEGER, PRIMARY KEY(`userid`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OtherUserModel`(`userid`,`json`,`timestamp`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OtherUserModel` SET `userid`=?,`json`=?,`timestamp`=? WHERE `userid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OtherUserModel` WHERE `userid`=?";
  }

  @Override
  public final String getTableName() {
    return "`OtherUserModel`";
  }

  @Override
  public final OtherUserModel newInstance() {
    return new OtherUserModel();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OtherUserModel model) {
    // Columns are read by name, so their position in the cursor does not matter.
    model.userid = cursor.getStringOrDefault("userid");
    model.json = cursor.getStringOrDefault("json");
    model.timestamp = cursor.getLongOrDefault("timestamp");
  }

  @Override
  public final boolean exists(OtherUserModel model, DatabaseWrapper database) {
    // Counts rows matching the userid clause; any match means the model exists.
    return SQLite.selectCountOf()
    .from(OtherUserModel.class)
    .where(getPrimaryConditionClause(model))
    .hasData(database);
  }
}
