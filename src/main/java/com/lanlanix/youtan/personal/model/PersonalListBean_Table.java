/*
 * Maps PersonalListBean objects to rows of the SQLite table PersonalListBean for DBFlow's
 * ModelAdapter. The static Property constants name each column for building queries, and
 * getProperty looks one up by name. The bind methods copy model fields into ContentValues or
 * statement parameters whose positions must match the SQL strings from the get...Query methods.
 * loadFromCursor copies a row back into a model. The id column is an autoincrement key: the insert
 * forms leave it out so SQLite assigns it, and updateAutoIncrement writes the new value back so
 * later update, delete and exists calls target that row.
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

public final class PersonalListBean_Table extends ModelAdapter<PersonalListBean> {

  /**
   * Numeric key column, used by getPrimaryConditionClause and by the WHERE part of the update and
   * delete queries.
   */
  public static final Property<Long> id = new Property<Long>(PersonalListBean.class, "id");

  /**
   * Declared UNIQUE ON CONFLICT FAIL in getCreationQuery, so inserting a second row with a usernum
   * already stored fails instead of adding a duplicate.
   */
  public static final Property<String> usernum = new Property<String>(PersonalListBean.class, "usernum");

  public static final Property<String> nickname = new Property<String>(PersonalListBean.class, "nickname");

  public static final Property<String> headpho = new Property<String>(PersonalListBean.class, "headpho");

  public static final Property<String> videourl = new Property<String>(PersonalListBean.class, "videourl");

  public static final Property<String> verify = new Property<String>(PersonalListBean.class, "verify");

  public static final Property<String> hint = new Property<String>(PersonalListBean.class, "hint");

  public static final Property<String> rechargemoney = new Property<String>(PersonalListBean.class, "rechargemoney");

  public static final Property<String> rechargemoneydesc = new Property<String>(PersonalListBean.class, "rechargemoneydesc");

  public static final Property<String> gopay = new Property<String>(PersonalListBean.class, "gopay");

  public static final Property<String> goexchange = new Property<String>(PersonalListBean.class, "goexchange");

  public static final Property<String> earnedmoney = new Property<String>(PersonalListBean.class, "earnedmoney");

  public static final Property<String> earnedmoneydesc = new Property<String>(PersonalListBean.class, "earnedmoneydesc");

  public static final Property<String> helps_url = new Property<String>(PersonalListBean.class, "helps_url");

  public static final Property<String> boxmenujson = new Property<String>(PersonalListBean.class, "boxmenujson");

  public static final Property<String> linemenujson = new Property<String>(PersonalListBean.class, "linemenujson");

  /**
   * Listed in the same order as the columns of getCreationQuery and getCompiledStatementQuery.
   * getAllColumnProperties hands out this one shared array itself, so writing into it changes it
   * for every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, usernum, nickname, headpho, videourl, verify, hint, rechargemoney, rechargemoneydesc, gopay, goexchange, earnedmoney, earnedmoneydesc, helps_url, boxmenujson, linemenujson};

  public PersonalListBean_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<PersonalListBean> getModelClass() {
    return PersonalListBean.class;
  }

  @Override
  public final String getTableName() {
    return "`PersonalListBean`";
  }

  @Override
  public final PersonalListBean newInstance() {
    return new PersonalListBean();
  }

  @Override
  public final Property getProperty(String name) {
    // Adds backticks unless the name already has them, so both nickname and `nickname` reach the
    // same case below.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`usernum`": {
        return usernum;
      }
      case "`nickname`": {
        return nickname;
      }
      case "`headpho`": {
        return headpho;
      }
      case "`videourl`": {
        return videourl;
      }
      case "`verify`": {
        return verify;
      }
      case "`hint`": {
        return hint;
      }
      case "`rechargemoney`": {
        return rechargemoney;
      }
      case "`rechargemoneydesc`": {
        return rechargemoneydesc;
      }
      case "`gopay`": {
        return gopay;
      }
      case "`goexchange`": {
        return goexchange;
      }
      case "`earnedmoney`": {
        return earnedmoney;
      }
      case "`earnedmoneydesc`": {
        return earnedmoneydesc;
      }
      case "`helps_url`": {
        return helps_url;
      }
      case "`boxmenujson`": {
        return boxmenujson;
      }
      case "`linemenujson`": {
        return linemenujson;
      }
      // Any name outside these 16 columns, such as a column of another table, ends here with an
      // exception rather than a null result.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(PersonalListBean model, Number id) {
    // Called with the key SQLite generated for an insert that left id out; storing it lets the
    // model be updated, deleted or found by exists afterwards.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PersonalListBean model) {
    // A model never inserted still holds its initial id, which exists treats as not stored when it
    // is 0 or less.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PersonalListBean model) {
    // Fills the 15 non-key columns but not id, so an insert through these values lets SQLite
    // assign the AUTOINCREMENT key. Null fields are stored as SQL NULL.
    values.put("`usernum`", model.usernum != null ? model.usernum : null);
    values.put("`nickname`", model.nickname != null ? model.nickname : null);
    values.put("`headpho`", model.headpho != null ? model.headpho : null);
    values.put("`videourl`", model.videourl != null ? model.videourl : null);
    values.put("`verify`", model.verify != null ? model.verify : null);
    values.put("`hint`", model.hint != null ? model.hint : null);
    values.put("`rechargemoney`", model.rechargemoney != null ? model.rechargemoney : null);
    values.put("`rechargemoneydesc`", model.rechargemoneydesc != null ? model.rechargemoneydesc : null);
    values.put("`gopay`", model.gopay != null ? model.gopay : null);
    values.put("`goexchange`", model.goexchange != null ? model.goexchange : null);
    values.put("`earnedmoney`", model.earnedmoney != null ? model.earnedmoney : null);
    values.put("`earnedmoneydesc`", model.earnedmoneydesc != null ? model.earnedmoneydesc : null);
    values.put("`helps_url`", model.helps_url != null ? model.helps_url : null);
    values.put("`boxmenujson`", model.boxmenujson != null ? model.boxmenujson : null);
    values.put("`linemenujson`", model.linemenujson != null ? model.linemenujson : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, PersonalListBean model) {
    // Puts id ahead of the other columns so the whole row, key included, is written with the value
    // the model already holds.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PersonalListBean model,
      int start) {
    // Each position is shifted by start. With start 0 the fields fill the 15 placeholders of
    // getInsertStatementQuery, for example usernum at 1. With start 1, as bindToStatement passes,
    // they fill slots 2 to 16 of getCompiledStatementQuery, so usernum goes to 2 after id at 1.
    statement.bindStringOrNull(1 + start, model.usernum);
    statement.bindStringOrNull(2 + start, model.nickname);
    statement.bindStringOrNull(3 + start, model.headpho);
    statement.bindStringOrNull(4 + start, model.videourl);
    statement.bindStringOrNull(5 + start, model.verify);
    statement.bindStringOrNull(6 + start, model.hint);
    statement.bindStringOrNull(7 + start, model.rechargemoney);
    statement.bindStringOrNull(8 + start, model.rechargemoneydesc);
    statement.bindStringOrNull(9 + start, model.gopay);
    statement.bindStringOrNull(10 + start, model.goexchange);
    statement.bindStringOrNull(11 + start, model.earnedmoney);
    statement.bindStringOrNull(12 + start, model.earnedmoneydesc);
    statement.bindStringOrNull(13 + start, model.helps_url);
    statement.bindStringOrNull(14 + start, model.boxmenujson);
    statement.bindStringOrNull(15 + start, model.linemenujson);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PersonalListBean model) {
    // Slot 1 is the id column of getCompiledStatementQuery, and the offset of 1 moves the
    // remaining 15 fields to slots 2 to 16.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PersonalListBean model) {
    // Slots 1 to 16 follow the SET list of getUpdateStatementQuery in order, and slot 17 is its
    // WHERE id=? clause. Binding the same id to both keeps the row's key unchanged while every
    // other column is overwritten.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.usernum);
    statement.bindStringOrNull(3, model.nickname);
    statement.bindStringOrNull(4, model.headpho);
    statement.bindStringOrNull(5, model.videourl);
    statement.bindStringOrNull(6, model.verify);
    statement.bindStringOrNull(7, model.hint);
    statement.bindStringOrNull(8, model.rechargemoney);
    statement.bindStringOrNull(9, model.rechargemoneydesc);
    statement.bindStringOrNull(10, model.gopay);
    statement.bindStringOrNull(11, model.goexchange);
    statement.bindStringOrNull(12, model.earnedmoney);
    statement.bindStringOrNull(13, model.earnedmoneydesc);
    statement.bindStringOrNull(14, model.helps_url);
    statement.bindStringOrNull(15, model.boxmenujson);
    statement.bindStringOrNull(16, model.linemenujson);
    statement.bindLong(17, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PersonalListBean model) {
    // The only placeholder of getDeleteStatementQuery, so exactly the row with this key is
    // removed.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonalListBean model) {
    // Columns are looked up by name, so their order in the cursor does not matter. The OrDefault
    // getters fall back to a default value when a column is absent or NULL.
    model.id = cursor.getLongOrDefault("id");
    model.usernum = cursor.getStringOrDefault("usernum");
    model.nickname = cursor.getStringOrDefault("nickname");
    model.headpho = cursor.getStringOrDefault("headpho");
    model.videourl = cursor.getStringOrDefault("videourl");
    model.verify = cursor.getStringOrDefault("verify");
    model.hint = cursor.getStringOrDefault("hint");
    model.rechargemoney = cursor.getStringOrDefault("rechargemoney");
    model.rechargemoneydesc = cursor.getStringOrDefault("rechargemoneydesc");
    model.gopay = cursor.getStringOrDefault("gopay");
    model.goexchange = cursor.getStringOrDefault("goexchange");
    model.earnedmoney = cursor.getStringOrDefault("earnedmoney");
    model.earnedmoneydesc = cursor.getStringOrDefault("earnedmoneydesc");
    model.helps_url = cursor.getStringOrDefault("helps_url");
    model.boxmenujson = cursor.getStringOrDefault("boxmenujson");
    model.linemenujson = cursor.getStringOrDefault("linemenujson");
  }

  @Override
  public final boolean exists(PersonalListBean model, DatabaseWrapper wrapper) {
    // The id test runs first. An id of 0 or less counts as not stored without any query; otherwise
    // it counts the rows that match the key and reports whether there are any.
    return model.id > 0 && SQLite.selectCountOf().from(PersonalListBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PersonalListBean model) {
    // A single condition, id equal to the model's id, which exists uses to find the stored row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on a database that already has the table. With
    // AUTOINCREMENT, SQLite does not reuse the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `PersonalListBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `usernum` TEXT UNIQUE ON CONFLICT FAIL, `nickname` TEXT, `headpho` TEXT, `videourl` TEXT, `verify` TEXT, `hint` TEXT, `rechargemoney` TEXT, `rechargemoneydesc` TEXT, `gopay` TEXT, `goexchange` TEXT, `earnedmoney` TEXT, `earnedmoneydesc` TEXT, `helps_url` TEXT, `boxmenujson` TEXT, `linemenujson` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // 15 placeholders with no id, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `PersonalListBean`(`usernum`,`nickname`,`headpho`,`videourl`,`verify`,`hint`,`rechargemoney`,`rechargemoneydesc`,`gopay`,`goexchange`,`earnedmoney`,`earnedmoneydesc`,`helps_url`,`boxmenujson`,`linemenujson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // 16 placeholders with id first, filled by bindToStatement.
    return "INSERT INTO `PersonalListBean`(`id`,`usernum`,`nickname`,`headpho`,`videourl`,`verify`,`hint`,`rechargemoney`,`rechargemoneydesc`,`gopay`,`goexchange`,`earnedmoney`,`earnedmoneydesc`,`helps_url`,`boxmenujson`,`linemenujson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 17 placeholders: 16 for SET and one for WHERE, matching bindToUpdateStatement.
    return "UPDATE `PersonalListBean` SET `id`=?,`usernum`=?,`nickname`=?,`headpho`=?,`videourl`=?,`verify`=?,`hint`=?,`rechargemoney`=?,`rechargemoneydesc`=?,`gopay`=?,`goexchange`=?,`earnedmoney`=?,`earnedmoneydesc`=?,`helps_url`=?,`boxmenujson`=?,`linemenujson`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, filled by bindToDeleteStatement.
    return "DELETE FROM `PersonalListBean` WHERE `id`=?";
  }
}
