/*
 * Maps ChannelBean objects to rows of the SQLite table channel for greenDAO's AbstractDao, with
 * the text column ID as the primary key. All 21 text properties share one numbering: property n is
 * column n of the table, bind slot n + 1 in bindValues, and cursor column offset + n in
 * readEntity. createTable and dropTable run the schema SQL. bindValues turns an entity into
 * statement arguments for writes, and the two readEntity methods turn a cursor row back into a new
 * or an existing entity. The key is the entity's own id string, so the insert row id is never used
 * as the key.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.channel.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "channel".
 */
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * The name the table is known by in greenDAO; the SQL in createTable and dropTable writes the
     * same name out literally rather than using this field.
     */
    public static final String TABLENAME = "channel";

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable, bindValues and both
         * readEntity methods. Id is the only property with the primary-key flag set.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Havenew = new Property(1, String.class, "havenew", false, "HAVENEW");
        public final static Property Channeltype = new Property(2, String.class, "channeltype", false, "CHANNELTYPE");
        public final static Property Firstpic = new Property(3, String.class, "firstpic", false, "FIRSTPIC");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Orderid = new Property(5, String.class, "orderid", false, "ORDERID");
        public final static Property Coltype = new Property(6, String.class, "coltype", false, "COLTYPE");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Islogin = new Property(8, String.class, "islogin", false, "ISLOGIN");
        public final static Property Hudongtype = new Property(9, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Hudongurl = new Property(10, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property Inventtype = new Property(11, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property Hudongname = new Property(12, String.class, "hudongname", false, "HUDONGNAME");
        public final static Property Remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property Cateimgurl = new Property(14, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property Lightappurl = new Property(15, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Issearch = new Property(16, String.class, "issearch", false, "ISSEARCH");
        public final static Property Bannerid = new Property(17, String.class, "bannerid", false, "BANNERID");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "WEIBOTYPE");
        public final static Property Commontype = new Property(19, String.class, "commontype", false, "COMMONTYPE");
        /**
         * Site is last, at ordinal 20. A new column would take ordinal 21 here, slot 22 in
         * bindValues, and offset + 21 in both readEntity methods, plus a line in createTable.
         */
        public final static Property Site = new Property(20, String.class, "site", false, "SITE");
    }

    /**
     * Receives the config and session from the DAO session and passes both on to AbstractDao.
     */
    public ChannelBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "channel" and does
        // nothing on an existing table; with false, it fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, and every other column is nullable TEXT, matching the
        // String type of each Property.
        db.execSQL("CREATE TABLE " + constraint + "\"channel\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"HAVENEW\" TEXT," + // 1: havenew
                "\"CHANNELTYPE\" TEXT," + // 2: channeltype
                "\"FIRSTPIC\" TEXT," + // 3: firstpic
                "\"NAME\" TEXT," + // 4: name
                "\"ORDERID\" TEXT," + // 5: orderid
                "\"COLTYPE\" TEXT," + // 6: coltype
                "\"TYPE\" TEXT," + // 7: type
                "\"ISLOGIN\" TEXT," + // 8: islogin
                "\"HUDONGTYPE\" TEXT," + // 9: hudongtype
                "\"HUDONGURL\" TEXT," + // 10: hudongurl
                "\"INVENTTYPE\" TEXT," + // 11: inventtype
                "\"HUDONGNAME\" TEXT," + // 12: hudongname
                "\"REMARK\" TEXT," + // 13: remark
                "\"CATEIMGURL\" TEXT," + // 14: cateimgurl
                "\"LIGHTAPPURL\" TEXT," + // 15: lightappurl
                "\"ISSEARCH\" TEXT," + // 16: issearch
                "\"BANNERID\" TEXT," + // 17: bannerid
                "\"WEIBOTYPE\" TEXT," + // 18: weibotype
                "\"COMMONTYPE\" TEXT," + // 19: commontype
                "\"SITE\" TEXT);"); // 20: site
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"channel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Clearing first leaves every skipped slot NULL. Without it, a reused statement would keep
        // the previous entity's value for a field that is now null.
        stmt.clearBindings();

        // Slot numbers are 1-based, one past the Property ordinal: id is ordinal 0 and binds to
        // slot 1.
        String id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which the NOT NULL key column rejects on insert.
            stmt.bindString(1, id);
        }

        String havenew = entity.getHavenew();
        if (havenew != null) {
            stmt.bindString(2, havenew);
        }

        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }

        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }

        // Worked case: name is ordinal 4, so it binds to slot 5, and a null name stores NULL in
        // NAME.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(6, orderid);
        }

        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(7, coltype);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }

        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(9, islogin);
        }

        // hudongtype is ordinal 9 and so takes slot 10; the rest continue the same +1 pattern.
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(10, hudongtype);
        }

        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(11, hudongurl);
        }

        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(12, inventtype);
        }

        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(13, hudongname);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }

        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(15, cateimgurl);
        }

        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(16, lightappurl);
        }

        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(17, issearch);
        }

        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(18, bannerid);
        }

        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }

        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(20, commontype);
        }

        String site = entity.getSite();
        if (site != null) {
            // site, at ordinal 20, takes the last slot, 21, which matches the 21 columns in
            // createTable.
            stmt.bindString(21, site);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // Wraps the raw Android statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and ID is the first of
        // them. A NULL cell gives null without calling getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the ChannelBean constructor's parameter order, which has to match
        // the ordinals. For example, with offset 2, id comes from cursor column 2 and site from
        // column 22.
        ChannelBean entity = new ChannelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // havenew
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channeltype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstpic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coltype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // islogin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hudongtype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hudongurl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // inventtype
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hudongname
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cateimgurl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lightappurl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // issearch
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bannerid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weibotype
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // commontype
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // site
        );
        // Every field, id included, comes from the row, so no entity state is kept from before.
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, with NULL cells becoming null, so
     * no field keeps its old value.
     */
    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Same column numbering as the constructor overload: column offset + n goes to property n.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHavenew(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChanneltype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstpic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIslogin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHudongtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHudongurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInventtype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHudongname(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCateimgurl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLightappurl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIssearch(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBannerid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeibotype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCommontype(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSite(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // Returns the id already on the entity; rowId is ignored because the key is the text id,
        // not the SQLite row id.
        return entity.getId();
    }

    @Override
    public String getKey(ChannelBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // Only a non-null id counts as a key, so an empty string still counts as having one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao that ChannelBean objects may be changed in place, as the second
        // readEntity does through the setters.
        return true;
    }

}
