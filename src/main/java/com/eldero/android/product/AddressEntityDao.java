/*
 * Maps AddressEntity objects to rows of the SQLite table "address" through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues methods write an entity into
 * statements, and the two readEntity methods plus readKey read cursor rows back. The eight
 * columns, index 0 to 7, follow one fixed order used by the CREATE statement, the 1-based bind
 * positions, the cursor offsets and the Property ordinals, so all four must change together. The
 * row id is the key: an entity without one is inserted and then given the id SQLite assigned.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.gxproject.address.AddressEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "address".
 */
public class AddressEntityDao extends AbstractDao<AddressEntity, Long> {

    /**
     * Table name, the same as the literal in the SQL statements below.
     */
    public static final String TABLENAME = "address";

    /**
     * Passes both arguments to AbstractDao; this class keeps no state of its own.
     */
    public AddressEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);

    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "address" (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. IS_CHOOSE is the only
        // NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"address\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SITE_ID\" TEXT," + // 1: siteId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"ADDRESS_ID\" TEXT," + // 3: addressId
                "\"P_ID\" TEXT," + // 4: pId
                "\"P_ADDRESS\" TEXT," + // 5: pAddress
                "\"IS_CHOOSE\" INTEGER NOT NULL ," + // 6: isChoose
                "\"XZLEAVER\" TEXT);"); // 7: xzleaver
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // dropTable(db, true) yields DROP TABLE IF EXISTS "address".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"address\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressEntity entity) {
        // Clearing comes first because statements are reused. A field that is null now would
        // otherwise keep the value bound for the previous entity, while unbound parameters are
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one more than the column index noted in createTable. A
            // null id leaves parameter 1 NULL, so SQLite assigns the key.
            stmt.bindLong(1, id);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(2, siteId);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String addressId = entity.getAddressId();
        if (addressId != null) {
            stmt.bindString(4, addressId);
        }

        String pId = entity.getPId();
        if (pId != null) {
            stmt.bindString(5, pId);
        }

        String pAddress = entity.getPAddress();
        if (pAddress != null) {
            stmt.bindString(6, pAddress);
        }
        // The boolean is always bound, as 1 or 0, which fills the NOT NULL column.
        stmt.bindLong(7, entity.isChoose() ? 1L: 0L);

        String xzleaver = entity.getXzleaver();
        if (xzleaver != null) {
            stmt.bindString(8, xzleaver);
        }
    }
    


    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressEntity entity) {
        // Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(2, siteId);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String addressId = entity.getAddressId();
        if (addressId != null) {
            stmt.bindString(4, addressId);
        }

        String pId = entity.getPId();
        if (pId != null) {
            stmt.bindString(5, pId);
        }

        String pAddress = entity.getPAddress();
        if (pAddress != null) {
            stmt.bindString(6, pAddress);
        }
        stmt.bindLong(7, entity.isChoose() ? 1L: 0L);

        String xzleaver = entity.getXzleaver();
        if (xzleaver != null) {
            stmt.bindString(8, xzleaver);
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads use offset plus the column index, so an entity can start later in a wider row;
        // with offset 3, _id is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(AddressEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddressEntity entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update operations on these entities.
        return true;
    }

    @Override
    public AddressEntity readEntity(Cursor cursor, int offset) {
        // Column 6 is read without a null check because the table declares it NOT NULL; any
        // nonzero value reads as true.
        AddressEntity entity = new AddressEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // siteId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // addressId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pAddress
                cursor.getShort(offset + 6) != 0, // isChoose
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // xzleaver
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddressEntity entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSiteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddressId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsChoose(cursor.getShort(offset + 6) != 0);
        entity.setXzleaver(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AddressEntity entity, long rowId) {
        // The new row id is written back, so a later update or delete of this entity reaches the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    

    /** Properties of entity AddressEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements OtherNames {
        /**
         * true marks the primary key, and the last argument is the column name, so id maps to _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property siteId = new Property(1, String.class, "siteId", false, "SITE_ID");
        public final static Property address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property addressId = new Property(3, String.class, "addressId", false, "ADDRESS_ID");
        public final static Property pId = new Property(4, String.class, "pId", false, "P_ID");
        public final static Property pAddress = new Property(5, String.class, "pAddress", false, "P_ADDRESS");
        public final static Property isChoose = new Property(6, boolean.class, "isChoose", false, "IS_CHOOSE");
        public final static Property xzleaver = new Property(7, String.class, "xzleaver", false, "XZLEAVER");
    }

    /**
     * Names AddressRepository queries by: SITE_ID holds the code, P_ID the pid, P_ADDRESS the
     * parent code. Kept out of Properties: greenDAO reads one field there per column.
     */
    interface OtherNames {
        /**
         * Interface fields are implicitly public static final, so Properties.Code is the same
         * object as Properties.siteId.
         */
        Property Code = Properties.siteId;
        Property Pid = Properties.pId;
        Property ParentCode = Properties.pAddress;
    }

}
