/*
 * Maps LightAppItem objects to the lightapp table, keyed by an auto-incremented Long, with fifteen
 * columns that are mostly nullable text. Each Properties ordinal is also the column's CREATE TABLE
 * position, its bind index minus one and its cursor offset in readEntity. OtherNames adds alias
 * constants that are the very same Property objects as AppName, Type and Keyword; because
 * Properties implements it, they are reachable as Properties.ColumnId, Properties.Time and so on.
 * iconResId and collectable are primitives in NOT NULL integer columns, bound and read without
 * null checks.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.LightAppItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "lightapp".
 */
public class LightAppBeanDao extends AbstractDao<LightAppItem, Long> {

    public static final String TABLENAME = "lightapp";

    /**
     * Properties of entity LightAppItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements OtherNames {
        /**
         * Ordinal 0 with the primary-key flag makes _id the row key; every other ordinal must
         * equal the column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppId = new Property(1, String.class, "appId", false, "APP_ID");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(4, String.class, "summary", false, "SUMMARY");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Extra = new Property(6, String.class, "extra", false, "EXTRA");
        public final static Property ExtraText = new Property(7, String.class, "extraText", false, "EXTRA_TEXT");
        public final static Property Category = new Property(8, String.class, "category", false, "CATEGORY");
        public final static Property Ext = new Property(9, String.class, "ext", false, "EXT");
        public final static Property Keyword = new Property(10, String.class, "keyword", false, "KEYWORD");
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
        /**
         * iconResId is a primitive int backed by a NOT NULL INTEGER column, so it never needs a
         * null check in either direction.
         */
        public final static Property IconResId = new Property(12, int.class, "iconResId", false, "ICON_RES_ID");
        public final static Property Link = new Property(13, String.class, "link", false, "LINK");
        /**
         * A boolean kept in an INTEGER column: bindValues writes 1 for true and 0 for false, and
         * readEntity turns any non-zero value back into true.
         */
        public final static Property Collectable = new Property(14, boolean.class, "collectable", false, "COLLECTABLE");
    }

    /**
     * APP_NAME holds the owning column id, TYPE the row kind ("c", "f", "foot"), KEYWORD the time.
     * Kept out of Properties: greenDAO reads one field there per column.
     */
    interface OtherNames {
        /**
         * ColumnId and resourceId are the AppName object itself, so a condition such as
         * ColumnId.eq(x) compares the APP_NAME column with x.
         */
        Property ColumnId = Properties.AppName;
        Property resourceId = Properties.AppName;
        /**
         * DataType and mark both resolve to the TYPE column; a filter built on either tests the
         * same text values.
         */
        Property DataType = Properties.Type;
        Property mark = Properties.Type;
        /**
         * Time reads and filters the KEYWORD column, which is declared TEXT, so whatever is held
         * there is kept as text rather than as a number.
         */
        Property Time = Properties.Keyword;
    }

    public LightAppBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, rerunning this on an existing table leaves it as it is instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"lightapp\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_ID\" TEXT," + // 1: appId
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"TITLE\" TEXT," + // 3: title
                "\"SUMMARY\" TEXT," + // 4: summary
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"EXTRA\" TEXT," + // 6: extra
                "\"EXTRA_TEXT\" TEXT," + // 7: extraText
                "\"CATEGORY\" TEXT," + // 8: category
                "\"EXT\" TEXT," + // 9: ext
                "\"KEYWORD\" TEXT," + // 10: keyword
                "\"TYPE\" TEXT," + // 11: type
                "\"ICON_RES_ID\" INTEGER NOT NULL ," + // 12: iconResId
                "\"LINK\" TEXT," + // 13: link
                "\"COLLECTABLE\" INTEGER NOT NULL);"); // 14: collectable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lightapp\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppItem entity) {
        // Clearing first turns every field skipped below for being null into a bound NULL instead
        // of a value left from earlier use of the statement.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(7, extra);
        }

        String extraText = entity.getExtraText();
        if (extraText != null) {
            stmt.bindString(8, extraText);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(9, category);
        }

        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(10, ext);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(11, keyword);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
        // iconResId is bound without a null check at index 13, its ordinal 12 plus one, matching
        // its NOT NULL column.
        stmt.bindLong(13, entity.getIconResId());

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(14, link);
        }
        // collectable true binds 1L and false binds 0L at index 15, since SQLite has no boolean
        // type.
        stmt.bindLong(15, entity.isCollectable() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppItem entity) {
        // Wraps the platform statement so both bind overloads go through the single routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset+0; a NULL there gives a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LightAppItem readEntity(Cursor cursor, int offset) {
        // Values are passed in ordinal order: with offset 0, title comes from column 3 and link
        // from column 13; iconResId and collectable skip the null check because their columns are
        // NOT NULL.
        LightAppItem entity = new LightAppItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // summary
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extra
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extraText
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // category
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ext
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // keyword
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // type
            cursor.getInt(offset + 12), // iconResId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // link
            cursor.getShort(offset + 14) != 0 // collectable
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LightAppItem entity, int offset) {
        // Refreshes an existing item with the same offsets as the constructor path above, so both
        // methods must change together when columns do.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtra(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtraText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setKeyword(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIconResId(cursor.getInt(offset + 12));
        entity.setLink(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // getShort(...) != 0 maps the stored 1 or 0 back to true or false.
        entity.setCollectable(cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(LightAppItem entity, long rowId) {
        // The row id SQLite produced is written back so the item can later be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LightAppItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LightAppItem entity) {
        // Requires a non-null item; returns false until an id has been set, for example before its
        // first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
