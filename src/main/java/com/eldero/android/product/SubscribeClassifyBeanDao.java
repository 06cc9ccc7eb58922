/*
 * Maps SubscribeClassifyBean objects to rows of the "subscribeclassify" SQLite table for greenDAO.
 * The key is the text CLASSID column, and there are three nullable text columns. Each column keeps
 * one position in every method: Property ordinal n, cursor offset+n and statement parameter n+1. A
 * column that is added or moved must change the DDL, both readEntity overloads and both bindValues
 * overloads together. Rows are found and written by class id, never by SQLite's row id.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "subscribeclassify".
 */
public class SubscribeClassifyBeanDao extends AbstractDao<SubscribeClassifyBean, String> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "subscribeclassify";

    /**
     * Properties of entity SubscribeClassifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements OtherNames {
        /**
         * The fourth argument marks this column as the primary key, and ordinal 0 makes it the
         * first column read from the cursor and parameter 1 when binding.
         */
        public final static Property classId = new Property(0, String.class, "classid", true, "CLASSID");
        public final static Property className = new Property(1, String.class, "classname", false, "CLASSNAME");
        public final static Property orderId = new Property(2, String.class, "orderid", false, "ORDERID");
        public final static Property classBgColor = new Property(3, String.class, "classbgcolor", false, "CLASSBGCOLOR");
    }

    /** Name SubscribeModel orders by; kept out of Properties, where greenDAO reads each field. */
    interface OtherNames {
        /**
         * Properties implements this interface, so Properties.Orderid and Properties.orderId are
         * the same Property object and give the same ORDER BY column.
         */
        Property Orderid = Properties.orderId;
    }


    public SubscribeClassifyBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted name. With true the SQL reads
        // CREATE TABLE IF NOT EXISTS "subscribeclassify", so running it a second time does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"subscribeclassify\" (" + //
                "\"CLASSID\" TEXT PRIMARY KEY NOT NULL ," + // 0: classid
                "\"CLASSNAME\" TEXT," + // 1: classname
                "\"ORDERID\" TEXT," + // 2: orderid
                "\"CLASSBGCOLOR\" TEXT);"); // 3: classbgcolor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"subscribeclassify\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset, and a SQL NULL comes back as a Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public String getKey(SubscribeClassifyBean entity) {
        if (entity != null) {
            return entity.getClassid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SubscribeClassifyBean entity) {
        // Unlike getKey, this needs a non-null entity; a null class id means the entity has no key
        // yet.
        return entity.getClassid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public SubscribeClassifyBean readEntity(Cursor cursor, int offset) {
        // The argument order must match both the bean's four-argument constructor and the column
        // order in createTable.
        SubscribeClassifyBean entity = new SubscribeClassifyBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // classbgcolor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubscribeClassifyBean entity, int offset) {
        // Overwrites every field of an existing object, including its key, so a NULL column resets
        // that field to null.
        entity.setClassid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassbgcolor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SubscribeClassifyBean entity, long rowId) {
        // The rowId is ignored because the key is the text class id the entity already holds, not
        // SQLite's row id.
        return entity.getClassid();
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeClassifyBean entity) {
        // Sets all four parameters back to NULL first, because a reused statement would otherwise
        // keep the last entity's value for any field that is null now.
        stmt.clearBindings();
 
        String classid = entity.getClassid();
        if (classid != null) {
            // A null id leaves parameter 1 NULL, and the NOT NULL primary key then makes SQLite
            // reject the row.
            stmt.bindString(1, classid);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(2, classname);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(3, orderid);
        }
 
        String classbgcolor = entity.getClassbgcolor();
        if (classbgcolor != null) {
            stmt.bindString(4, classbgcolor);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeClassifyBean entity) {
        // Binds in the same way as the SQLiteStatement overload above, through greenDAO's
        // statement wrapper, and the two must stay in step.
        stmt.clearBindings();
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(1, classid);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(2, classname);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(3, orderid);
        }
 
        String classbgcolor = entity.getClassbgcolor();
        if (classbgcolor != null) {
            stmt.bindString(4, classbgcolor);
        }
    }

}
