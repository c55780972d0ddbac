/*
 * Maps PersonalInfo objects to and from one SQLite table named PersonalInfo, which has 44 columns:
 * an INTEGER id followed by 43 TEXT columns, with userid as the primary key. The static Property
 * fields name each column for building typed queries, and ALL_COLUMN_PROPERTIES lists them in the
 * same order the insert and update SQL uses. The bind methods copy a model's fields into
 * ContentValues or into positional statement parameters. loadFromCursor copies a result row back
 * into a model. exists, delete and update all find a row by userid alone. The column order in the
 * SQL strings, the bind indices, the cursor keys and the Property list must stay in step, so
 * adding or renaming a column means editing every one of them.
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

/**
 * The ModelAdapter base class calls these overrides to create the table and to insert, update,
 * delete, check and load PersonalInfo rows, so each method here only has to supply table-specific
 * SQL text or copy fields in a fixed order.
 */
public final class PersonalInfo_Table extends ModelAdapter<PersonalInfo> {
    /**
     * Primary Model Adapter Instantiation
     */
    public PersonalInfo_Table(DatabaseDefinition databaseDefinition) {
        // The DatabaseDefinition ties this adapter to the database that owns the PersonalInfo
        // table; the base class keeps it.
        super(databaseDefinition);
    }

    /**
     * The table name in SQLite that this class represents
     */
    @Override
    public final String getTableName() {
        // The name comes back wrapped in backquotes, matching the quoted `PersonalInfo` in every
        // SQL string below; renaming the table means changing all of them together.
        return "`PersonalInfo`";
    }

    /**
     * Bind the property column names to the class instances
     */
    public final static Property<Long> id = new Property<Long>(PersonalInfo.class, "id");
    /**
     * userid is the table's primary key. getPrimaryConditionClause, the DELETE statement and the
     * WHERE clause of the UPDATE statement all match rows on this column alone. A Property's
     * generic type follows its column's declared type: Long for the INTEGER id and String for
     * every TEXT column.
     */
    public final static Property<String> userid = new Property<String>(PersonalInfo.class, "userid");
    public final static Property<String> usersig = new Property<String>(PersonalInfo.class, "usersig");
    public final static Property<String> usernum = new Property<String>(PersonalInfo.class, "usernum");
    public final static Property<String> nickname = new Property<String>(PersonalInfo.class, "nickname");
    public final static Property<String> birthday = new Property<String>(PersonalInfo.class, "birthday");
    public final static Property<String> memoText = new Property<String>(PersonalInfo.class, "memoText");
    public final static Property<String> memoSound = new Property<String>(PersonalInfo.class, "memoSound");
    /**
     * age is held as a String in a TEXT column, like height, the prices and the money values
     * below. Ordering or range comparisons built from these Properties therefore follow text
     * ordering, not numeric ordering. For example, "9" sorts after "10" because the character '9'
     * is greater than '1'.
     */
    public final static Property<String> age = new Property<String>(PersonalInfo.class, "age");
    public final static Property<String> area = new Property<String>(PersonalInfo.class, "area");
    public final static Property<String> interest = new Property<String>(PersonalInfo.class,
            "interest");
    public final static Property<String> work = new Property<String>(PersonalInfo.class, "work");
    public final static Property<String> height = new Property<String>(PersonalInfo.class, "height");
    public final static Property<String> wc = new Property<String>(PersonalInfo.class, "wc");
    public final static Property<String> headpho = new Property<String>(PersonalInfo.class,
            "headpho");
    public final static Property<String> midleheadpho = new Property<String>(PersonalInfo.class,
            "midleheadpho");
    public final static Property<String> smallheadpho = new Property<String>(PersonalInfo.class,
            "smallheadpho");
    public final static Property<String> videourl = new Property<String>(PersonalInfo.class, "videourl");
    public final static Property<String> verify = new Property<String>(PersonalInfo.class, "verify");
    public final static Property<String> checkHeadpho = new Property<String>(PersonalInfo.class,
            "checkHeadpho");
    public final static Property<String> checkvideourl = new Property<String>(PersonalInfo.class,
            "checkvideourl");

    /**
     * canvideo and canvoice are plain TEXT columns. This adapter stores whatever string the model
     * holds and never checks or converts it to a flag.
     */
    public final static Property<String> canvideo = new Property<String>(PersonalInfo.class, "canvideo");
    public final static Property<String> canvoice = new Property<String>(PersonalInfo.class, "canvoice");
    public final static Property<String> videoprice = new Property<String>(PersonalInfo.class, "videoprice");
    public final static Property<String> soundprice = new Property<String>(PersonalInfo.class, "soundprice");
    public final static Property<String> assess = new Property<String>(PersonalInfo.class, "assess");
    public final static Property<String> plutevalue = new Property<String>(PersonalInfo.class, "plutevalue");
    public final static Property<String> charmvalue = new Property<String>(PersonalInfo.class, "charmvalue");

    /**
     * The min and max sound and video prices are independent TEXT columns. Nothing in this adapter
     * relates them to each other or to videoprice and soundprice, so any ordering between them has
     * to be kept by the code that fills the model.
     */
    public final static Property<String> minsoundprice = new Property<String>(PersonalInfo.class, "minsoundprice");
    public final static Property<String> maxsoundprice = new Property<String>(PersonalInfo.class, "maxsoundprice");
    public final static Property<String> price_interval = new Property<String>(PersonalInfo.class, "price_interval");
    public final static Property<String> minvideoprice = new Property<String>(PersonalInfo.class, "minvideoprice");
    public final static Property<String> maxvideoprice = new Property<String>(PersonalInfo.class, "maxvideoprice");
    public final static Property<String> pricedesc = new Property<String>(PersonalInfo.class, "pricedesc");
    public final static Property<String> memomemotime = new Property<String>(PersonalInfo.class, "memomemotime");

    /**
     * rechargemoney and earnedmoney are each paired with a separate description column; every
     * value in each pair is stored and read on its own.
     */
    public final static Property<String> rechargemoney = new Property<String>(PersonalInfo.class, "rechargemoney");
    public final static Property<String> rechargemoneydesc = new Property<String>(PersonalInfo.class, "rechargemoneydesc");

    public final static Property<String> earnedmoney = new Property<String>(PersonalInfo.class, "earnedmoney");
    public final static Property<String> earnedmoneydesc = new Property<String>(PersonalInfo.class, "earnedmoneydesc");

    /**
     * The five bind_*_nickname columns end the column list. They take positions 40 to 44 in the
     * insert and update bindings, so any column added after them would need to take position 45
     * onward in both.
     */
    public final static Property<String> bind_qq_nickname = new Property<String>(PersonalInfo.class, "bind_qq_nickname");
    public final static Property<String> bind_wx_nickname = new Property<String>(PersonalInfo.class, "bind_wx_nickname");
    public final static Property<String> bind_twitter_nickname = new Property<String>(PersonalInfo.class, "bind_twitter_nickname");
    public final static Property<String> bind_google_nickname = new Property<String>(PersonalInfo.class, "bind_google_nickname");
    public final static Property<String> bind_facebook_nickname = new Property<String>(PersonalInfo.class, "bind_facebook_nickname");

    /**
     * Holds all of the columns in the default SQLite Create Statement
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userid, usersig, usernum, nickname, birthday, memoText, memoSound, age, area, interest, work, height, wc, headpho, midleheadpho, smallheadpho, videourl, verify, checkHeadpho, checkvideourl, canvideo, canvoice, videoprice, soundprice, assess, plutevalue, charmvalue, minsoundprice, maxsoundprice, price_interval, minvideoprice, maxvideoprice, pricedesc, memomemotime, rechargemoney, rechargemoneydesc, earnedmoney, earnedmoneydesc, bind_qq_nickname, bind_wx_nickname, bind_twitter_nickname, bind_google_nickname, bind_facebook_nickname};


    /**
     * Resolves a column name to its Property. quoteIfNeeded wraps a bare name in backquotes and
     * leaves an already quoted one alone, so both "userid" and "`userid`" reach the "`userid`"
     * case. The Java String switch is case-sensitive, so "UserId" matches nothing and falls to the
     * exception.
     */
    @Override
    public final Property getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        // Each case label is the backquoted column name exactly as it appears in the SQL strings.
        // A renamed column needs its label changed here too, or lookups by the new name will
        // throw.
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`userid`": {
                return userid;
            }
            case "`usersig`": {
                return usersig;
            }
            case "`usernum`": {
                return usernum;
            }
            case "`nickname`": {
                return nickname;
            }
            case "`birthday`": {
                return birthday;
            }
            case "`memoText`": {
                return memoText;
            }
            case "`memoSound`": {
                return memoSound;
            }
            case "`age`": {
                return age;
            }
            case "`area`": {
                return area;
            }
            case "`interest`": {
                return interest;
            }
            case "`work`": {
                return work;
            }
            case "`height`": {
                return height;
            }
            case "`wc`": {
                return wc;
            }
            case "`headpho`": {
                return headpho;
            }
            case "`midleheadpho`": {
                return midleheadpho;
            }
            case "`smallheadpho`": {
                return smallheadpho;
            }
            case "`videourl`": {
                return videourl;
            }
            case "`verify`": {
                return verify;
            }
            case "`checkHeadpho`": {
                return checkHeadpho;
            }
            case "`checkvideourl`": {
                return checkvideourl;
            }
            case "`canvideo`": {
                return canvideo;
            }
            case "`canvoice`": {
                return canvoice;
            }
            case "`videoprice`": {
                return videoprice;
            }
            case "`soundprice`": {
                return soundprice;
            }
            case "`assess`": {
                return assess;
            }
            case "`plutevalue`": {
                return plutevalue;
            }
            case "`charmvalue`": {
                return charmvalue;
            }
            case "`minsoundprice`": {
                return minsoundprice;
            }
            case "`maxsoundprice`": {
                return maxsoundprice;
            }
            case "`price_interval`": {
                return price_interval;
            }
            case "`minvideoprice`": {
                return minvideoprice;
            }
            case "`maxvideoprice`": {
                return maxvideoprice;
            }
            case "`pricedesc`": {
                return pricedesc;
            }
            case "`memomemotime`": {
                return memomemotime;
            }
            case "`rechargemoney`": {
                return rechargemoney;
            }
            case "`rechargemoneydesc`": {
                return rechargemoneydesc;
            }
            case "`earnedmoney`": {
                return earnedmoney;
            }
            case "`earnedmoneydesc`": {
                return earnedmoneydesc;
            }
            case "`bind_qq_nickname`": {
                return bind_qq_nickname;
            }
            case "`bind_wx_nickname`": {
                return bind_wx_nickname;
            }
            case "`bind_twitter_nickname`": {
                return bind_twitter_nickname;
            }
            case "`bind_google_nickname`": {
                return bind_google_nickname;
            }
            case "`bind_facebook_nickname`": {
                return bind_facebook_nickname;
            }
            // An unknown name throws instead of returning null, so callers never receive a missing
            // Property silently.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Returns the shared static array itself, not a copy. Writing into the returned array would
     * change it for every later caller of this method.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills ContentValues for an insert, keyed by backquoted column names that match
     * getCreationQuery. Each conditional yields the field itself on both branches, so every column
     * receives the field's value as it is, and a null field becomes a NULL column value. All 44
     * columns are always put, so inserting through this path never leaves a column to a table
     * default.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, PersonalInfo model) {

        // id is put directly, not through the String temporary the TEXT columns below share.
        values.put("`id`", model.id);

        // The single String s is reused for each TEXT column. Each value is put immediately after
        // s is assigned, so reusing it carries nothing from one column into the next.
        String s;
        s = model.userid != null ? model.userid : null;
        values.put("`userid`", s);

        s = model.usersig != null ? model.usersig : null;
        values.put("`usersig`", s);

        s = model.usernum != null ? model.usernum : null;
        values.put("`usernum`", s);

        s = model.nickname != null ? model.nickname : null;
        values.put("`nickname`", s);

        s = model.birthday != null ? model.birthday : null;
        values.put("`birthday`", s);

        s = model.memoText != null ? model.memoText : null;
        values.put("`memoText`", s);

        s = model.memoSound != null ? model.memoSound : null;
        values.put("`memoSound`", s);

        s = model.age != null ? model.age : null;
        values.put("`age`", s);

        s = model.area != null ? model.area : null;
        values.put("`area`", s);

        s = model.interest != null ? model.interest : null;
        values.put("`interest`", s);

        s = model.work != null ? model.work : null;
        values.put("`work`", s);

        s = model.height != null ? model.height : null;
        values.put("`height`", s);

        s = model.wc != null ? model.wc : null;
        values.put("`wc`", s);

        s = model.headpho != null ? model.headpho : null;
        values.put("`headpho`", s);

        s = model.midleheadpho != null ? model.midleheadpho : null;
        values.put("`midleheadpho`", s);

        s = model.smallheadpho != null ? model.smallheadpho : null;
        values.put("`smallheadpho`", s);

        s = model.videourl != null ? model.videourl : null;
        values.put("`videourl`", s);

        s = model.verify != null ? model.verify : null;
        values.put("`verify`", s);

        s = model.checkHeadpho != null ? model.checkHeadpho : null;
        values.put("`checkHeadpho`", s);

        s = model.checkvideourl != null ? model.checkvideourl : null;
        values.put("`checkvideourl`", s);

        s = model.canvideo != null ? model.canvideo : null;
        values.put("`canvideo`", s);

        s = model.canvoice != null ? model.canvoice : null;
        values.put("`canvoice`", s);

        s = model.videoprice != null ? model.videoprice : null;
        values.put("`videoprice`", s);

        s = model.soundprice != null ? model.soundprice : null;
        values.put("`soundprice`", s);

        s = model.assess != null ? model.assess : null;
        values.put("`assess`", s);

        s = model.plutevalue != null ? model.plutevalue : null;
        values.put("`plutevalue`", s);

        s = model.charmvalue != null ? model.charmvalue : null;
        values.put("`charmvalue`", s);

        s = model.minsoundprice != null ? model.minsoundprice : null;
        values.put("`minsoundprice`", s);

        s = model.maxsoundprice != null ? model.maxsoundprice : null;
        values.put("`maxsoundprice`", s);

        s = model.price_interval != null ? model.price_interval : null;
        values.put("`price_interval`", s);

        s = model.minvideoprice != null ? model.minvideoprice : null;
        values.put("`minvideoprice`", s);

        s = model.maxvideoprice != null ? model.maxvideoprice : null;
        values.put("`maxvideoprice`", s);

        s = model.pricedesc != null ? model.pricedesc : null;
        values.put("`pricedesc`", s);

        s = model.memomemotime != null ? model.memomemotime : null;
        values.put("`memomemotime`", s);

        s = model.rechargemoney != null ? model.rechargemoney : null;
        values.put("`rechargemoney`", s);

        s = model.rechargemoneydesc != null ? model.rechargemoneydesc : null;
        values.put("`rechargemoneydesc`", s);

        s = model.earnedmoney != null ? model.earnedmoney : null;
        values.put("`earnedmoney`", s);

        s = model.earnedmoneydesc != null ? model.earnedmoneydesc : null;
        values.put("`earnedmoneydesc`", s);

        s = model.bind_qq_nickname != null ? model.bind_qq_nickname : null;
        values.put("`bind_qq_nickname`", s);

        s = model.bind_wx_nickname != null ? model.bind_wx_nickname : null;
        values.put("`bind_wx_nickname`", s);

        s = model.bind_twitter_nickname != null ? model.bind_twitter_nickname : null;
        values.put("`bind_twitter_nickname`", s);

        s = model.bind_google_nickname != null ? model.bind_google_nickname : null;
        values.put("`bind_google_nickname`", s);

        s = model.bind_facebook_nickname != null ? model.bind_facebook_nickname : null;
        values.put("`bind_facebook_nickname`", s);
    }

    /**
     * Binds the insert statement from getCompiledStatementQuery. Parameter k + start matches the
     * k-th column in that statement's column list, and start shifts every index by the same
     * amount. With start 0, id goes to parameter 1, userid to 2 and bind_facebook_nickname to 44.
     * bindStringOrNull binds SQL NULL when a field is null, so no TEXT field needs a value before
     * insertion.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PersonalInfo model, int start) {

        // id is the only value bound with bindLong, matching its INTEGER column; every other
        // parameter is text.
        statement.bindLong(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.userid);
        statement.bindStringOrNull(3 + start, model.usersig);
        statement.bindStringOrNull(4 + start, model.usernum);
        statement.bindStringOrNull(5 + start, model.nickname);
        statement.bindStringOrNull(6 + start, model.birthday);
        statement.bindStringOrNull(7 + start, model.memoText);
        statement.bindStringOrNull(8 + start, model.memoSound);
        statement.bindStringOrNull(9 + start, model.age);
        statement.bindStringOrNull(10 + start, model.area);
        statement.bindStringOrNull(11 + start, model.interest);
        statement.bindStringOrNull(12 + start, model.work);
        statement.bindStringOrNull(13 + start, model.height);
        statement.bindStringOrNull(14 + start, model.wc);
        statement.bindStringOrNull(15 + start, model.headpho);
        statement.bindStringOrNull(16 + start, model.midleheadpho);
        statement.bindStringOrNull(17 + start, model.smallheadpho);
        statement.bindStringOrNull(18 + start, model.videourl);
        statement.bindStringOrNull(19 + start, model.verify);
        statement.bindStringOrNull(20 + start, model.checkHeadpho);
        statement.bindStringOrNull(21 + start, model.checkvideourl);
        statement.bindStringOrNull(22 + start, model.canvideo);
        statement.bindStringOrNull(23 + start, model.canvoice);
        statement.bindStringOrNull(24 + start, model.videoprice);
        statement.bindStringOrNull(25 + start, model.soundprice);
        statement.bindStringOrNull(26 + start, model.assess);
        statement.bindStringOrNull(27 + start, model.plutevalue);
        statement.bindStringOrNull(28 + start, model.charmvalue);
        statement.bindStringOrNull(29 + start, model.minsoundprice);
        statement.bindStringOrNull(30 + start, model.maxsoundprice);
        statement.bindStringOrNull(31 + start, model.price_interval);
        statement.bindStringOrNull(32 + start, model.minvideoprice);
        statement.bindStringOrNull(33 + start, model.maxvideoprice);
        statement.bindStringOrNull(34 + start, model.pricedesc);
        statement.bindStringOrNull(35 + start, model.memomemotime);
        statement.bindStringOrNull(36 + start, model.rechargemoney);
        statement.bindStringOrNull(37 + start, model.rechargemoneydesc);
        statement.bindStringOrNull(38 + start, model.earnedmoney);
        statement.bindStringOrNull(39 + start, model.earnedmoneydesc);
        statement.bindStringOrNull(40 + start, model.bind_qq_nickname);
        statement.bindStringOrNull(41 + start, model.bind_wx_nickname);
        statement.bindStringOrNull(42 + start, model.bind_twitter_nickname);
        statement.bindStringOrNull(43 + start, model.bind_google_nickname);
        statement.bindStringOrNull(44 + start, model.bind_facebook_nickname);
    }

    /**
     * Binds getUpdateStatementQuery, whose 44 SET placeholders follow the same column order as the
     * insert. The 45th placeholder is the WHERE userid. Because userid fills both parameter 2 and
     * parameter 45, an update always rewrites the row's key to the value it already matched on.
     * For example, a model with userid "a" runs SET `userid`='a' … WHERE `userid`='a'. Changing a
     * model's userid and then updating it targets the row holding the new key, not the old one.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PersonalInfo model) {

        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.userid);
        statement.bindStringOrNull(3, model.usersig);
        statement.bindStringOrNull(4, model.usernum);
        statement.bindStringOrNull(5, model.nickname);
        statement.bindStringOrNull(6, model.birthday);
        statement.bindStringOrNull(7, model.memoText);
        statement.bindStringOrNull(8, model.memoSound);
        statement.bindStringOrNull(9, model.age);
        statement.bindStringOrNull(10, model.area);
        statement.bindStringOrNull(11, model.interest);
        statement.bindStringOrNull(12, model.work);
        statement.bindStringOrNull(13, model.height);
        statement.bindStringOrNull(14, model.wc);
        statement.bindStringOrNull(15, model.headpho);
        statement.bindStringOrNull(16, model.midleheadpho);
        statement.bindStringOrNull(17, model.smallheadpho);
        statement.bindStringOrNull(18, model.videourl);
        statement.bindStringOrNull(19, model.verify);
        statement.bindStringOrNull(20, model.checkHeadpho);
        statement.bindStringOrNull(21, model.checkvideourl);
        statement.bindStringOrNull(22, model.canvideo);
        statement.bindStringOrNull(23, model.canvoice);
        statement.bindStringOrNull(24, model.videoprice);
        statement.bindStringOrNull(25, model.soundprice);
        statement.bindStringOrNull(26, model.assess);
        statement.bindStringOrNull(27, model.plutevalue);
        statement.bindStringOrNull(28, model.charmvalue);
        statement.bindStringOrNull(29, model.minsoundprice);
        statement.bindStringOrNull(30, model.maxsoundprice);
        statement.bindStringOrNull(31, model.price_interval);
        statement.bindStringOrNull(32, model.minvideoprice);
        statement.bindStringOrNull(33, model.maxvideoprice);
        statement.bindStringOrNull(34, model.pricedesc);
        statement.bindStringOrNull(35, model.memomemotime);
        statement.bindStringOrNull(36, model.rechargemoney);
        statement.bindStringOrNull(37, model.rechargemoneydesc);
        statement.bindStringOrNull(38, model.earnedmoney);
        statement.bindStringOrNull(39, model.earnedmoneydesc);
        statement.bindStringOrNull(40, model.bind_qq_nickname);
        statement.bindStringOrNull(41, model.bind_wx_nickname);
        statement.bindStringOrNull(42, model.bind_twitter_nickname);
        statement.bindStringOrNull(43, model.bind_google_nickname);
        statement.bindStringOrNull(44, model.bind_facebook_nickname);
        // This 45th binding feeds the WHERE clause, not a column, so it must stay last and must
        // stay equal to the primary-key value.
        statement.bindStringOrNull(45, model.userid);
    }

    /**
     * Fills the single placeholder of getDeleteStatementQuery with userid. If userid is null, NULL
     * is bound, and `userid`=NULL is never true in SQL, so such a delete removes no row.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PersonalInfo model) {
        statement.bindStringOrNull(1, model.userid);
    }

    /**
     * Copies one result row into an existing model, reading each column by its unquoted name
     * rather than by position, so the column order of the cursor's query does not matter. The
     * OrDefault getters return the type's default when a column is absent from the cursor or holds
     * NULL: 0 for id and null for each String field. Every field is overwritten, including fields
     * the query did not select.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, PersonalInfo model) {
        // id reads as a long, so a NULL or missing id column loads as 0; that 0 cannot be told
        // apart from a stored 0.
        model.id = cursor.getLongOrDefault("id");
        model.userid = cursor.getStringOrDefault("userid");
        model.usersig = cursor.getStringOrDefault("usersig");
        model.usernum = cursor.getStringOrDefault("usernum");
        model.nickname = cursor.getStringOrDefault("nickname");
        model.birthday = cursor.getStringOrDefault("birthday");
        model.memoText = cursor.getStringOrDefault("memoText");
        model.memoSound = cursor.getStringOrDefault("memoSound");
        model.age = cursor.getStringOrDefault("age");
        model.area = cursor.getStringOrDefault("area");
        model.interest = cursor.getStringOrDefault("interest");
        model.work = cursor.getStringOrDefault("work");
        model.height = cursor.getStringOrDefault("height");
        model.wc = cursor.getStringOrDefault("wc");
        model.headpho = cursor.getStringOrDefault("headpho");
        model.midleheadpho = cursor.getStringOrDefault("midleheadpho");
        model.smallheadpho = cursor.getStringOrDefault("smallheadpho");
        model.videourl = cursor.getStringOrDefault("videourl");
        model.verify = cursor.getStringOrDefault("verify");
        model.checkHeadpho = cursor.getStringOrDefault("checkHeadpho");
        model.checkvideourl = cursor.getStringOrDefault("checkvideourl");
        model.canvideo = cursor.getStringOrDefault("canvideo");
        model.canvoice = cursor.getStringOrDefault("canvoice");
        model.videoprice = cursor.getStringOrDefault("videoprice");
        model.soundprice = cursor.getStringOrDefault("soundprice");
        model.assess = cursor.getStringOrDefault("assess");
        model.plutevalue = cursor.getStringOrDefault("plutevalue");
        model.charmvalue = cursor.getStringOrDefault("charmvalue");
        model.minsoundprice = cursor.getStringOrDefault("minsoundprice");
        model.maxsoundprice = cursor.getStringOrDefault("maxsoundprice");
        model.price_interval = cursor.getStringOrDefault("price_interval");
        model.minvideoprice = cursor.getStringOrDefault("minvideoprice");
        model.maxvideoprice = cursor.getStringOrDefault("maxvideoprice");
        model.pricedesc = cursor.getStringOrDefault("pricedesc");
        model.memomemotime = cursor.getStringOrDefault("memomemotime");
        model.rechargemoney = cursor.getStringOrDefault("rechargemoney");
        model.rechargemoneydesc = cursor.getStringOrDefault("rechargemoneydesc");
        model.earnedmoney = cursor.getStringOrDefault("earnedmoney");
        model.earnedmoneydesc = cursor.getStringOrDefault("earnedmoneydesc");
        model.bind_qq_nickname = cursor.getStringOrDefault("bind_qq_nickname");
        model.bind_wx_nickname = cursor.getStringOrDefault("bind_wx_nickname");
        model.bind_twitter_nickname = cursor.getStringOrDefault("bind_twitter_nickname");
        model.bind_google_nickname = cursor.getStringOrDefault("bind_google_nickname");
        model.bind_facebook_nickname = cursor.getStringOrDefault("bind_facebook_nickname");
    }

    /**
     * Runs SELECT COUNT(*) FROM PersonalInfo WHERE userid = model.userid on the given wrapper, and
     * reports whether that count query found a matching row. Only userid decides the result; a row
     * with the same userid but different other fields still counts as existing.
     */
    @Override
    public final boolean exists(PersonalInfo model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
                .from(PersonalInfo.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    /**
     * The primary key is the single column userid, so the clause holds one equality and no other
     * field takes part in identifying a row.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(PersonalInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(userid.eq(model.userid));
        return clause;
    }

    /**
     * The 44 column names and 44 placeholders follow the order bindToInsertStatement uses, id
     * first and bind_facebook_nickname last. Reordering either the names here or the bind calls
     * without the other writes values into the wrong columns.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PersonalInfo`(`id`,`userid`,`usersig`,`usernum`,`nickname`,`birthday`,`memoText`,`memoSound`,`age`,`area`,`interest`,`work`,`height`,`wc`,`headpho`,`midleheadpho`,`smallheadpho`,`videourl`,`verify`,`checkHeadpho`,`checkvideourl`,`canvideo`,`canvoice`,`videoprice`,`soundprice`,`assess`,`plutevalue`,`charmvalue`,`minsoundprice`,`maxsoundprice`,`price_interval`,`minvideoprice`,`maxvideoprice`,`pricedesc`,`memomemotime`,`rechargemoney`,`rechargemoneydesc`,`earnedmoney`,`earnedmoneydesc`,`bind_qq_nickname`,`bind_wx_nickname`,`bind_twitter_nickname`,`bind_google_nickname`,`bind_facebook_nickname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Declares id as INTEGER and every other column as TEXT, with userid as the primary key, so
     * two rows cannot share a userid. id is not a key here, so duplicate ids are not rejected.
     * Because of IF NOT EXISTS, running this on a database that already has the table leaves it
     * unchanged, so a column added to this string does not appear in an existing table. SQLite
     * allows NULL in a non-INTEGER primary key column unless NOT NULL is declared, and this
     * statement does not declare it.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `PersonalInfo`(`id` INTEGER, `userid` TEXT, `usersig` TEXT, `usernum` TEXT, `nickname` TEXT, `birthday` TEXT, `memoText` TEXT, `memoSound` TEXT, `age` TEXT, `area` TEXT, `interest` TEXT, `work` TEXT, `height` TEXT, `wc` TEXT, `headpho` TEXT, `midleheadpho` TEXT, `smallheadpho` TEXT, `videourl` TEXT, `verify` TEXT, `checkHeadpho` TEXT, `checkvideourl` TEXT, `canvideo` TEXT, `canvoice` TEXT, `videoprice` TEXT, `soundprice` TEXT, `assess` TEXT, `plutevalue` TEXT, `charmvalue` TEXT, `minsoundprice` TEXT, `maxsoundprice` TEXT, `price_interval` TEXT, `minvideoprice` TEXT, `maxvideoprice` TEXT, `pricedesc` TEXT, `memomemotime` TEXT, `rechargemoney` TEXT, `rechargemoneydesc` TEXT, `earnedmoney` TEXT, `earnedmoneydesc` TEXT, `bind_qq_nickname` TEXT, `bind_wx_nickname` TEXT, `bind_twitter_nickname` TEXT, `bind_google_nickname` TEXT, `bind_facebook_nickname` TEXT, PRIMARY KEY(`userid`))";
    }

    /**
     * The one placeholder takes userid from bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PersonalInfo` WHERE `userid`=?";
    }

    /**
     * The SET list must keep the same order as the parameters 1 to 44 in bindToUpdateStatement,
     * and the WHERE placeholder must stay last as parameter 45.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PersonalInfo` SET `id`=?,`userid`=?,`usersig`=?,`usernum`=?,`nickname`=?,`birthday`=?,`memoText`=?,`memoSound`=?,`age`=?,`area`=?,`interest`=?,`work`=?,`height`=?,`wc`=?,`headpho`=?,`midleheadpho`=?,`smallheadpho`=?,`videourl`=?,`verify`=?,`checkHeadpho`=?,`checkvideourl`=?,`canvideo`=?,`canvoice`=?,`videoprice`=?,`soundprice`=?,`assess`=?,`plutevalue`=?,`charmvalue`=?,`minsoundprice`=?,`maxsoundprice`=?,`price_interval`=?,`minvideoprice`=?,`maxvideoprice`=?,`pricedesc`=?,`memomemotime`=?,`rechargemoney`=?,`rechargemoneydesc`=?,`earnedmoney`=?,`earnedmoneydesc`=?,`bind_qq_nickname`=?,`bind_wx_nickname`=?,`bind_twitter_nickname`=?,`bind_google_nickname`=?,`bind_facebook_nickname`=? WHERE `userid`=?";
    }

    /**
     * Reports PersonalInfo as the model type, the same class the Property fields and the exists
     * query refer to.
     */
    @Override
    public final Class<PersonalInfo> getModelClass() {
        return PersonalInfo.class;
    }

    /**
     * Returns a fresh PersonalInfo with no values set by this adapter; loadFromCursor can then
     * fill every field of it from a row.
     */
    @Override
    public final PersonalInfo newInstance() {
        return new PersonalInfo();
    }

}
