/*
 * Maps PicsBean objects to the pics table, keyed by an auto-incremented Long, with three nullable
 * text columns. Each Properties ordinal is at once the column's place in createTable, its bind
 * index minus one in bindValues and its cursor offset in readEntity, so adding or reordering a
 * column means editing all of them together. After an insert, updateKeyAfterInsert copies the
 * SQLite row id into the bean so that later updates, deletes and hasKey see it.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.splash.PicsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "pics".
 */
public class PicsBeanDao extends AbstractDao<PicsBean, Long> {

    public static final String TABLENAME = "pics";

    /**
     * Properties of entity PicsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes _id the key; the three text properties follow
         * in CREATE TABLE order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pic = new Property(1, String.class, "pic", false, "PIC");
        public final static Property Link = new Property(2, String.class, "link", false, "LINK");
        /**
         * The field text maps to a column also named TEXT; createTable wraps every column name in
         * double quotes, so the word is read as a plain identifier.
         */
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
    }

    public PicsBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Passing ifNotExists true makes repeated calls leave an existing table untouched instead
        // of raising an SQL error.
        db.execSQL("CREATE TABLE " + constraint + "\"pics\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PIC\" TEXT," + // 1: pic
                "\"LINK\" TEXT," + // 2: link
                "\"TEXT\" TEXT);"); // 3: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pics\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicsBean entity) {
        // clearBindings runs first so a null pic, link or text ends up bound as NULL rather than
        // keeping a value from earlier use of the statement.
        stmt.clearBindings();

        // A new bean has a null id; slot 1 then stays NULL and SQLite hands out the next
        // AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicsBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in column offset+0 gives a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PicsBean readEntity(Cursor cursor, int offset) {
        // Arguments run in ordinal order; with offset 0, pic comes from column 1, link from 2 and
        // text from 3.
        PicsBean entity = new PicsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // link
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // text
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PicsBean entity, int offset) {
        // Refreshes an existing bean using the same offsets as the constructor path, so both must
        // stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(PicsBean entity, long rowId) {
        // Stores the new row id so the same bean maps to its row in later calls.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PicsBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicsBean entity) {
        // Requires a non-null bean; false before its first insert sets the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
