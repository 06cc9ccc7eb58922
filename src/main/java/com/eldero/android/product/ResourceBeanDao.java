/*
 * Maps ColumnItem objects to the resource table with twenty-six columns, keyed by an
 * auto-incremented Long that the bean holds as dbId, while resourceId is an ordinary text column.
 * Each Properties ordinal is also the column's position in createTable, its bind index minus one
 * in bindValues and its cursor offset in both readEntity methods. OtherNames adds alias constants
 * that are the same Property objects as ChannelId, CateId and ParId. Only orderId, isComment and
 * isSearch are primitive ints in NOT NULL columns; every other field may be null and is then
 * stored as NULL.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.column.ColumnItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "resource".
 */
public class ResourceBeanDao extends AbstractDao<ColumnItem, Long> {

    public static final String TABLENAME = "resource";

    /**
     * Properties of entity ColumnItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements OtherNames {
        /**
         * The Java field Id maps to the bean property dbId and the column _id; resourceId is
         * separate and carries no unique constraint, so two rows may share a resourceId.
         */
        public final static Property Id = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ParId = new Property(2, String.class, "parId", false, "PAR_ID");
        public final static Property ChannelId = new Property(3, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property CateId = new Property(4, String.class, "cateId", false, "CATE_ID");
        public final static Property ResourceName = new Property(5, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property InventType = new Property(6, String.class, "inventType", false, "INVENT_TYPE");
        public final static Property CommonType = new Property(7, String.class, "commonType", false, "COMMON_TYPE");
        public final static Property HudongType = new Property(8, String.class, "hudongType", false, "HUDONG_TYPE");
        public final static Property HudongUrl = new Property(9, String.class, "hudongUrl", false, "HUDONG_URL");
        /**
         * LightAppType and LightAppUrl, like the other type and url fields here, are plain
         * nullable text with no constraint on their values.
         */
        public final static Property LightAppType = new Property(10, String.class, "lightAppType", false, "LIGHT_APP_TYPE");
        public final static Property LightAppUrl = new Property(11, String.class, "lightAppUrl", false, "LIGHT_APP_URL");
        public final static Property ResourceType = new Property(12, String.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property CateImgUrl = new Property(13, String.class, "cateImgUrl", false, "CATE_IMG_URL");
        public final static Property IsLogin = new Property(14, String.class, "isLogin", false, "IS_LOGIN");
        public final static Property BannerId = new Property(15, String.class, "bannerId", false, "BANNER_ID");
        /**
         * orderId is an int in a NOT NULL column, so it is always bound and always read back as a
         * number, with no null case.
         */
        public final static Property OrderId = new Property(16, int.class, "orderId", false, "ORDER_ID");
        public final static Property WeiboType = new Property(17, String.class, "weiboType", false, "WEIBO_TYPE");
        /**
         * isComment and isSearch are ints, not booleans, so any integer value round-trips
         * unchanged rather than being narrowed to 1 or 0.
         */
        public final static Property IsComment = new Property(18, int.class, "isComment", false, "IS_COMMENT");
        public final static Property IsSearch = new Property(19, int.class, "isSearch", false, "IS_SEARCH");
        /**
         * time is held as a string, so ordering by this column sorts text: "10" comes before "9".
         */
        public final static Property Time = new Property(20, String.class, "time", false, "TIME");
        public final static Property IsShowTopView = new Property(21, String.class, "isShowTopView", false, "IS_SHOW_TOP_VIEW");
        public final static Property ShowType = new Property(22, String.class, "showType", false, "SHOW_TYPE");
        public final static Property AppLayout = new Property(23, String.class, "appLayout", false, "APP_LAYOUT");
        public final static Property Spec = new Property(24, String.class, "spec", false, "SPEC");
        /**
         * isRoot, like isLogin and isShowTopView, is a String rather than a boolean, so its values
         * are stored and compared as text.
         */
        public final static Property IsRoot = new Property(25, String.class, "isRoot", false, "IS_ROOT");
    }

    /**
     * Names other callers query by: owning channel, category loaded under, parent column.
     * Kept out of Properties: greenDAO reads one field there per column.
     */
    interface OtherNames {
        /**
         * channelId, ColumnId and columnId are all the ChannelId object, so filtering on any of
         * them tests CHANNEL_ID.
         */
        Property channelId = Properties.ChannelId;
        Property ColumnId = Properties.ChannelId;
        Property columnId = Properties.ChannelId;
        /**
         * ParentId and parentId resolve to CATE_ID, not PAR_ID.
         */
        Property ParentId = Properties.CateId;
        Property parentId = Properties.CateId;
        /**
         * CategoryId resolves to PAR_ID while the parent-named aliases above resolve to CATE_ID; a
         * query must pick the alias by the column it needs, not by its name.
         */
        Property CategoryId = Properties.ParId;
    }

    /**
     * The session is handed to the base class along with the config that holds this table's column
     * metadata.
     */
    public ResourceBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here is what the rest of the class indexes by: ORDER_ID is the
        // seventeenth column, so it has ordinal 16, bind index 17 and cursor offset offset+16.
        db.execSQL("CREATE TABLE " + constraint + "\"resource\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"RESOURCE_ID\" TEXT," + // 1: resourceId
                "\"PAR_ID\" TEXT," + // 2: parId
                "\"CHANNEL_ID\" TEXT," + // 3: channelId
                "\"CATE_ID\" TEXT," + // 4: cateId
                "\"RESOURCE_NAME\" TEXT," + // 5: resourceName
                "\"INVENT_TYPE\" TEXT," + // 6: inventType
                "\"COMMON_TYPE\" TEXT," + // 7: commonType
                "\"HUDONG_TYPE\" TEXT," + // 8: hudongType
                "\"HUDONG_URL\" TEXT," + // 9: hudongUrl
                "\"LIGHT_APP_TYPE\" TEXT," + // 10: lightAppType
                "\"LIGHT_APP_URL\" TEXT," + // 11: lightAppUrl
                "\"RESOURCE_TYPE\" TEXT," + // 12: resourceType
                "\"CATE_IMG_URL\" TEXT," + // 13: cateImgUrl
                "\"IS_LOGIN\" TEXT," + // 14: isLogin
                "\"BANNER_ID\" TEXT," + // 15: bannerId
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 16: orderId
                "\"WEIBO_TYPE\" TEXT," + // 17: weiboType
                "\"IS_COMMENT\" INTEGER NOT NULL ," + // 18: isComment
                "\"IS_SEARCH\" INTEGER NOT NULL ," + // 19: isSearch
                "\"TIME\" TEXT," + // 20: time
                "\"IS_SHOW_TOP_VIEW\" TEXT," + // 21: isShowTopView
                "\"SHOW_TYPE\" TEXT," + // 22: showType
                "\"APP_LAYOUT\" TEXT," + // 23: appLayout
                "\"SPEC\" TEXT," + // 24: spec
                "\"IS_ROOT\" TEXT);"); // 25: isRoot
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; true turns
        // that into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"resource\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColumnItem entity) {
        // Clearing first makes every field skipped below for being null go out as NULL instead of
        // a value left bound from earlier use of the statement.
        stmt.clearBindings();

        // A null dbId leaves slot 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT id.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        // resourceId goes to slot 2 as ordinary data; it does not affect which row an update
        // targets.
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }

        String parId = entity.getParId();
        if (parId != null) {
            stmt.bindString(3, parId);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(4, channelId);
        }

        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(5, cateId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(6, resourceName);
        }

        String inventType = entity.getInventType();
        if (inventType != null) {
            stmt.bindString(7, inventType);
        }

        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(8, commonType);
        }

        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(9, hudongType);
        }

        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(10, hudongUrl);
        }

        String lightAppType = entity.getLightAppType();
        if (lightAppType != null) {
            stmt.bindString(11, lightAppType);
        }

        String lightAppUrl = entity.getLightAppUrl();
        if (lightAppUrl != null) {
            stmt.bindString(12, lightAppUrl);
        }

        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(13, resourceType);
        }

        String cateImgUrl = entity.getCateImgUrl();
        if (cateImgUrl != null) {
            stmt.bindString(14, cateImgUrl);
        }

        String isLogin = entity.getIsLogin();
        if (isLogin != null) {
            stmt.bindString(15, isLogin);
        }

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(16, bannerId);
        }
        // The primitive orderId fills slot 17 with no null check, matching its NOT NULL column.
        stmt.bindLong(17, entity.getOrderId());

        String weiboType = entity.getWeiboType();
        if (weiboType != null) {
            stmt.bindString(18, weiboType);
        }
        // Slots 19 and 20 take isComment and isSearch directly as ints.
        stmt.bindLong(19, entity.getIsComment());
        stmt.bindLong(20, entity.getIsSearch());

        // time is bound as a string at index 21, its ordinal 20 plus one.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(21, time);
        }

        String isShowTopView = entity.getIsShowTopView();
        if (isShowTopView != null) {
            stmt.bindString(22, isShowTopView);
        }

        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(23, showType);
        }

        String appLayout = entity.getAppLayout();
        if (appLayout != null) {
            stmt.bindString(24, appLayout);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(25, spec);
        }

        String isRoot = entity.getIsRoot();
        if (isRoot != null) {
            // isRoot, the last column, goes to index 26, so the statement has 26 bind slots in
            // all.
            stmt.bindString(26, isRoot);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ColumnItem entity) {
        // Wraps the platform statement so both bind overloads share the routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0; a NULL there gives a null dbId.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ColumnItem readEntity(Cursor cursor, int offset) {
        // Arguments follow the ordinals: with offset 0, channelId comes from column 3, orderId
        // from 16 and isRoot from 25; with offset 10 the same fields come from 13, 26 and 35. The
        // three int fields skip the null check because their columns are NOT NULL.
        ColumnItem entity = new ColumnItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // channelId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cateId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resourceName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // inventType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // commonType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hudongType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hudongUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lightAppType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lightAppUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resourceType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cateImgUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isLogin
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bannerId
            cursor.getInt(offset + 16), // orderId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // weiboType
            cursor.getInt(offset + 18), // isComment
            cursor.getInt(offset + 19), // isSearch
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // time
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isShowTopView
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // showType
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // appLayout
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // spec
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // isRoot
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ColumnItem entity, int offset) {
        // Refreshes an existing bean field by field with the same offsets as the constructor path,
        // so the two methods must stay in step when columns change.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCateId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResourceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInventType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCommonType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHudongType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHudongUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLightAppType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLightAppUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setResourceType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCateImgUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsLogin(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBannerId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // orderId, isComment and isSearch are read with getInt and no null test, in line with
        // their NOT NULL columns.
        entity.setOrderId(cursor.getInt(offset + 16));
        entity.setWeiboType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsComment(cursor.getInt(offset + 18));
        entity.setIsSearch(cursor.getInt(offset + 19));
        entity.setTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsShowTopView(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShowType(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAppLayout(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSpec(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsRoot(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    @Override
    protected final Long updateKeyAfterInsert(ColumnItem entity, long rowId) {
        // Writes the SQLite row id into dbId, not resourceId, so the bean's own resource id is
        // left as it was.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ColumnItem entity) {
        if (entity != null) {
            // The key is dbId; resourceId plays no part in key lookups.
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ColumnItem entity) {
        // Requires a non-null bean; true once dbId is set, either by an insert or by loading the
        // row from the table.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
