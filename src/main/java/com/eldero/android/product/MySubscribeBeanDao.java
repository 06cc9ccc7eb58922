/*
 * Maps MySubscribeBean objects to the mysubscribe table, keyed by the text column RESOURCEID
 * rather than by a generated row id. Column order is shared by the Properties ordinals, the CREATE
 * TABLE string, the bind indices in bindValues (ordinal plus one) and the cursor offsets in
 * readEntity. Because the key comes from the bean itself, updateKeyAfterInsert ignores the SQLite
 * row id, and a bean must carry a resourceid before it is inserted.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mysubscribe".
 */
public class MySubscribeBeanDao extends AbstractDao<MySubscribeBean, String> {

    public static final String TABLENAME = "mysubscribe";

    /**
     * Properties of entity MySubscribeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is a String property, which is why this DAO's key type is String and key
         * lookups use the resource id text.
         */
        public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "RESOURCEID");
        public final static Property Topid = new Property(1, int.class, "topid", false, "TOPID");
        public final static Property Oprtime = new Property(2, String.class, "oprtime", false, "OPRTIME");
    }

    public MySubscribeBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // RESOURCEID is TEXT PRIMARY KEY NOT NULL, so inserting an id that already exists, or no
        // id at all, violates the constraint and the insert fails.
        db.execSQL("CREATE TABLE " + constraint + "\"mysubscribe\" (" + //
                "\"RESOURCEID\" TEXT PRIMARY KEY NOT NULL ," + // 0: resourceid
                "\"TOPID\" INTEGER NOT NULL ," + // 1: topid
                "\"OPRTIME\" TEXT);"); // 2: oprtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mysubscribe\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MySubscribeBean entity) {
        // Clearing first means a null oprtime goes out as NULL instead of a value left bound from
        // earlier use of the statement.
        stmt.clearBindings();

        String resourceid = entity.getResourceid();
        // A null resourceid leaves slot 1 NULL, which the NOT NULL key column rejects.
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
        // topid is a primitive int in a NOT NULL column, so it is always bound at index 2.
        stmt.bindLong(2, entity.getTopid());

        String oprtime = entity.getOprtime();
        if (oprtime != null) {
            stmt.bindString(3, oprtime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MySubscribeBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key as text from column offset+0; with offset 0 that is RESOURCEID itself.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MySubscribeBean readEntity(Cursor cursor, int offset) {
        // With offset 0, resourceid comes from column 0, topid from 1 without a null check, and
        // oprtime from 2.
        MySubscribeBean entity = new MySubscribeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resourceid
            cursor.getInt(offset + 1), // topid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // oprtime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MySubscribeBean entity, int offset) {
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTopid(cursor.getInt(offset + 1));
        entity.setOprtime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(MySubscribeBean entity, long rowId) {
        // The rowId argument is not used: the key is the text id already on the bean, returned
        // unchanged.
        return entity.getResourceid();
    }

    @Override
    public String getKey(MySubscribeBean entity) {
        if (entity != null) {
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MySubscribeBean entity) {
        // Requires a non-null bean; true once a resource id has been set.
        return entity.getResourceid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
