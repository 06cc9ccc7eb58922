/*
 * Maps GXSearchKeyBean objects to rows of the gxsearchkey SQLite table through greenDAO's
 * AbstractDao, keyed by an auto-incremented Long. Each Properties ordinal is at once the column's
 * position in createTable, its bind index minus one in bindValues and its cursor offset in both
 * readEntity methods, so adding or reordering a column means changing all four together. On insert
 * a null id leaves its slot unbound, SQLite picks the row id, and updateKeyAfterInsert writes that
 * id back into the bean.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.gxproject.search.GXSearchKeyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "gxsearchkey".
 */
public class GXSearchKeyBeanDao extends AbstractDao<GXSearchKeyBean, Long> {

    public static final String TABLENAME = "gxsearchkey";

    /**
     * Properties of entity GXSearchKeyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes _id the key column; every other ordinal must
         * equal the column's place in the CREATE TABLE string.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }

    public GXSearchKeyBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "gxsearchkey"
        // (...), so calling it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"gxsearchkey\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYWORD\" TEXT," + // 1: keyword
                "\"TYPE\" TEXT," + // 2: type
                "\"TIME\" INTEGER NOT NULL);"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gxsearchkey\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GXSearchKeyBean entity) {
        // Clearing first means a field whose getter returns null goes out as NULL rather than as
        // any value left bound from an earlier use of the statement.
        stmt.clearBindings();

        // A new bean has a null id, so slot 1 stays NULL and SQLite assigns the next AUTOINCREMENT
        // value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        // time is a primitive long and its column is NOT NULL, so it is bound at index 4 (ordinal
        // 3 plus one) without a null check.
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GXSearchKeyBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0 the key is
        // column 0, with offset 4 it would be column 4, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GXSearchKeyBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the ordinals: with offset 0, keyword comes from column 1 and type from
        // column 2; time skips the null check because its column is NOT NULL.
        GXSearchKeyBean entity = new GXSearchKeyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GXSearchKeyBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(GXSearchKeyBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it in the bean lets later update or
        // delete calls address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GXSearchKeyBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GXSearchKeyBean entity) {
        // Expects a non-null entity; a null id means the bean has not been given a row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
