/*
 * Maps SubscribeInfoBean objects to rows of the 20-column "subscribeinfo" SQLite table for
 * greenDAO. The key is the text RESOURCEID column. Eighteen columns are nullable text, and two are
 * NOT NULL integers that hold a boolean and an int. Each column keeps one position everywhere:
 * Property ordinal n, cursor offset+n and statement parameter n+1. The two readEntity overloads
 * and the two bindValues overloads walk the columns in that same order. Text fields turn into SQL
 * NULL when they are null, while the two primitive fields are always written. Inserts and lookups
 * use the resource id, not SQLite's row id.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "subscribeinfo".
 */
public class SubscribeInfoBeanDao extends AbstractDao<SubscribeInfoBean, String> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "subscribeinfo";

    /**
     * Properties of entity SubscribeInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements OtherNames {
        /**
         * The only property flagged as primary key. Ordinal 0 makes it cursor offset+0 and bind
         * parameter 1.
         */
        public final static Property resourceId = new Property(0, String.class, "resourceid", true, "RESOURCEID");
        public final static Property resourceName = new Property(1, String.class, "resourcename", false, "RESOURCENAME");
        public final static Property cateImgUrl = new Property(2, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property resourceType = new Property(3, String.class, "resourcetype", false, "RESOURCETYPE");
        public final static Property commonType = new Property(4, String.class, "commontype", false, "COMMONTYPE");
        public final static Property hudongType = new Property(5, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property hudongUrl = new Property(6, String.class, "hudongurl", false, "HUDONGURL");
        /**
         * Not a key here. In this DDL CLASSID is a plain nullable TEXT column with no constraint
         * that ties it to another table, so many rows can share one class id.
         */
        public final static Property classId = new Property(7, String.class, "classid", false, "CLASSID");
        public final static Property parId = new Property(8, String.class, "parid", false, "PARID");
        public final static Property inventType = new Property(9, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property lightAppUrl = new Property(10, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property isSearch = new Property(11, String.class, "issearch", false, "ISSEARCH");
        public final static Property isLogin = new Property(12, String.class, "islogin", false, "ISLOGIN");
        public final static Property bannerId = new Property(13, String.class, "bannerid", false, "BANNERID");
        public final static Property isComment = new Property(14, String.class, "iscomment", false, "ISCOMMENT");
        public final static Property weiboType = new Property(15, String.class, "weibotype", false, "WEIBOTYPE");
        public final static Property orderId = new Property(16, String.class, "orderid", false, "ORDERID");
        public final static Property orderType = new Property(17, String.class, "ordertype", false, "ORDERTYPE");
        /**
         * The only boolean property. It is stored in IS_SUBSCRIBED INTEGER NOT NULL as 1 for true
         * and 0 for false, and unlike the other columns its name has an underscore.
         */
        public final static Property isSubscribed = new Property(18, boolean.class, "isSubscribed", false, "IS_SUBSCRIBED");
        /**
         * An int in an INTEGER NOT NULL column. Because a primitive can't be null, the read and
         * bind code has no null checks for this field or for isSubscribed.
         */
        public final static Property topId = new Property(19, int.class, "topid", false, "TOPID");
    }

    /** Names SubscribeModel queries by; kept out of Properties, where greenDAO reads each field. */
    interface OtherNames {
        /**
         * Properties implements this interface, so each alias is the same Property object as its
         * camel-case field, and queries give the same result whichever name is used.
         */
        Property Resourceid = Properties.resourceId;
        Property Classid = Properties.classId;
        Property Orderid = Properties.orderId;
    }


    public SubscribeInfoBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the SQL reads CREATE TABLE IF NOT EXISTS "subscribeinfo", so a repeat call
        // does nothing; with false a repeat call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 19. Only the key and the last two columns are NOT
        // NULL, so every other text column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"subscribeinfo\" (" + //
                "\"RESOURCEID\" TEXT PRIMARY KEY NOT NULL ," + // 0: resourceid
                "\"RESOURCENAME\" TEXT," + // 1: resourcename
                "\"CATEIMGURL\" TEXT," + // 2: cateimgurl
                "\"RESOURCETYPE\" TEXT," + // 3: resourcetype
                "\"COMMONTYPE\" TEXT," + // 4: commontype
                "\"HUDONGTYPE\" TEXT," + // 5: hudongtype
                "\"HUDONGURL\" TEXT," + // 6: hudongurl
                "\"CLASSID\" TEXT," + // 7: classid
                "\"PARID\" TEXT," + // 8: parid
                "\"INVENTTYPE\" TEXT," + // 9: inventtype
                "\"LIGHTAPPURL\" TEXT," + // 10: lightappurl
                "\"ISSEARCH\" TEXT," + // 11: issearch
                "\"ISLOGIN\" TEXT," + // 12: islogin
                "\"BANNERID\" TEXT," + // 13: bannerid
                "\"ISCOMMENT\" TEXT," + // 14: iscomment
                "\"WEIBOTYPE\" TEXT," + // 15: weibotype
                "\"ORDERID\" TEXT," + // 16: orderid
                "\"ORDERTYPE\" TEXT," + // 17: ordertype
                "\"IS_SUBSCRIBED\" INTEGER NOT NULL ," + // 18: isSubscribed
                "\"TOPID\" INTEGER NOT NULL );"); // 19: topid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With true a missing table is not an error; with false SQLite fails when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"subscribeinfo\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset; a SQL NULL comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public String getKey(SubscribeInfoBean entity) {
        if (entity != null) {
            // A null entity gives a null key here instead of an exception.
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SubscribeInfoBean entity) {
        // Needs a non-null entity. It is false only when the resource id is null, meaning the row
        // can't be inserted yet.
        return entity.getResourceid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public SubscribeInfoBean readEntity(Cursor cursor, int offset) {
        // Takes 20 arguments in column order. IS_SUBSCRIBED is read with getShort and compared to
        // zero, so 1 gives true, 0 gives false and any other non-zero value also gives true. TOPID
        // is read straight as an int.
        SubscribeInfoBean entity = new SubscribeInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resourceid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourcename
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cateimgurl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourcetype
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commontype
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hudongtype
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hudongurl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // classid
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parid
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inventtype
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lightappurl
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // issearch
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // islogin
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bannerid
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // iscomment
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weibotype
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // orderid
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ordertype
                cursor.getShort(offset + 18) != 0, // isSubscribed
                cursor.getInt(offset + 19) // topid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubscribeInfoBean entity, int offset) {
        // Refills an existing object field by field, key included. It must cover all 20 columns,
        // or fields left out would keep stale values after a refresh.
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResourcename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCateimgurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourcetype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommontype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHudongtype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHudongurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInventtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLightappurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIssearch(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIslogin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBannerid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIscomment(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeibotype(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOrderid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOrdertype(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Same rule as the constructor path: a stored 0 gives false and any non-zero value gives
        // true.
        entity.setIsSubscribed(cursor.getShort(offset + 18) != 0);
        // getInt keeps the value bindLong wrote, because the value started as an int.
        entity.setTopid(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SubscribeInfoBean entity, long rowId) {
        // The rowId is ignored because the key is the text resource id the entity already holds,
        // not SQLite's row id.
        return entity.getResourceid();
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeInfoBean entity) {
        // Sets all 20 parameters back to NULL, because a reused statement would otherwise keep the
        // last entity's value for any text field that is null now.
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            // A null id leaves parameter 1 NULL, and the NOT NULL primary key then makes SQLite
            // reject the row.
            stmt.bindString(1, resourceid);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(2, resourcename);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(3, cateimgurl);
        }
 
        String resourcetype = entity.getResourcetype();
        if (resourcetype != null) {
            stmt.bindString(4, resourcetype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(5, commontype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(6, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(7, hudongurl);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            // The bind parameter is the ordinal plus one: classId has ordinal 7 and is bound to
            // parameter 8, since statement parameters count from 1.
            stmt.bindString(8, classid);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(9, parid);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(10, inventtype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(11, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(12, issearch);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(13, islogin);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(14, bannerid);
        }
 
        String iscomment = entity.getIscomment();
        if (iscomment != null) {
            stmt.bindString(15, iscomment);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(16, weibotype);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(17, orderid);
        }
 
        String ordertype = entity.getOrdertype();
        if (ordertype != null) {
            stmt.bindString(18, ordertype);
        }
        // Always bound, with no null check. Ordinal 18 becomes parameter 19, true is written as 1
        // and false as 0, which matches the non-zero test on read.
        stmt.bindLong(19, entity.getIsSubscribed() ? 1L: 0L);
        // The int is widened to long for binding. Ordinal 19 becomes parameter 20, the last one.
        stmt.bindLong(20, entity.getTopid());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeInfoBean entity) {
        // Binds in the same order as the SQLiteStatement overload above, through greenDAO's
        // statement wrapper, and the two must change together.
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(2, resourcename);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(3, cateimgurl);
        }
 
        String resourcetype = entity.getResourcetype();
        if (resourcetype != null) {
            stmt.bindString(4, resourcetype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(5, commontype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(6, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(7, hudongurl);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(8, classid);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(9, parid);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(10, inventtype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(11, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(12, issearch);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(13, islogin);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(14, bannerid);
        }
 
        String iscomment = entity.getIscomment();
        if (iscomment != null) {
            stmt.bindString(15, iscomment);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(16, weibotype);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(17, orderid);
        }
 
        String ordertype = entity.getOrdertype();
        if (ordertype != null) {
            stmt.bindString(18, ordertype);
        }
        // As in the other overload, ordinal 18 is bound to parameter 19 as 1 or 0.
        stmt.bindLong(19, entity.getIsSubscribed() ? 1L: 0L);
        // As in the other overload, the int is widened and bound to parameter 20.
        stmt.bindLong(20, entity.getTopid());
    }

}
