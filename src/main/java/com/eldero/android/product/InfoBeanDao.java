/*
 * Maps InfoItem objects to rows of a 32-column SQLite table named "info" by extending greenDAO's
 * AbstractDao with a Long primary key. The Property list, the CREATE TABLE text, the bind
 * positions in both bindValues methods and the cursor indexes in both readEntity methods all
 * follow one column order: Property ordinal n is cursor column offset+n and statement parameter
 * n+1. On writes greenDAO hands a prepared statement to bindValues, and on reads it hands a cursor
 * row to readEntity or readKey. After an insert, the new row id comes back through
 * updateKeyAfterInsert so the entity carries its key. createTable and dropTable are static and
 * take the Database directly, so they run without a DAO instance.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.infolist.InfoItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "info".
*/
public class InfoBeanDao extends AbstractDao<InfoItem, Long> {

    /**
     * The SQL in createTable and dropTable spells the name out literally rather than reading this
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "info";

    /**
     * Properties of entity InfoItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties implements OtherNames {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal must match the column's position in createTable and the cursor index
         * used in readEntity; for example TagName at ordinal 31 is read from offset + 31 and bound
         * to parameter 32. Only id is flagged as the primary key, on the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoId = new Property(1, String.class, "infoId", false, "infoid");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "resourceid");
        public final static Property ResName = new Property(3, String.class, "resName", false, "resourcename");
        public final static Property InfoTitle = new Property(4, String.class, "infotitle", false, "infotitle");
        public final static Property TitleSubtext = new Property(5, String.class, "titleSubtext", false, "titlesubtext");
        public final static Property SubTitle = new Property(6, String.class, "subTilte", false, "subtitle");
        public final static Property ImageUrl = new Property(7, String.class, "imageurl", false, "imageurl");
        public final static Property Source = new Property(8, String.class, "source", false, "source");
        public final static Property Time = new Property(9, String.class, "time", false, "time");
        public final static Property Url = new Property(10, String.class, "url", false, "url");
        public final static Property ContentUrl = new Property(11, String.class, "contentUrl", false, "contenturl");
        public final static Property DownUrl = new Property(12, String.class, "downUrl", false, "downurl");
        /**
         * TopId, OrderId, CommentCount and IsComment are int and sit on INTEGER NOT NULL columns,
         * so both bindValues methods bind them unconditionally and both readEntity methods read
         * them with no null check.
         */
        public final static Property TopId = new Property(13, int.class, "topId", false, "topid");
        public final static Property OrderId = new Property(14, int.class, "orderId", false, "orderid");
        public final static Property Poitype = new Property(15, String.class, "poitype", false, "poitype");
        public final static Property PoiLocation = new Property(16, String.class, "poiLocation", false, "poiLocation");
        public final static Property Address = new Property(17, String.class, "address", false, "address");
        public final static Property InfoType = new Property(18, String.class, "infoType", false, "infotype");
        public final static Property ListType = new Property(19, String.class, "listType", false, "listtype");
        public final static Property Ztid = new Property(20, String.class, "ztid", false, "ztid");
        public final static Property Zname = new Property(21, String.class, "zname", false, "zname");
        public final static Property CommentCount = new Property(22, int.class, "commentcount", false, "commentcount");
        public final static Property IsComment = new Property(23, int.class, "iscomment", false, "iscomment");
        public final static Property SendTime = new Property(24, String.class, "sendtime", false, "sendtime");
        public final static Property CollectionTime = new Property(25, String.class, "collectionTime", false, "collectiontime");
        public final static Property Mark = new Property(26, String.class, "mark", false, "mark");
        public final static Property TagId = new Property(27, String.class, "tagid", false, "tagid");
        public final static Property AudioUrl = new Property(28, String.class, "audiourl", false, "audiourl");
        public final static Property AudioTime = new Property(29, String.class, "audiotime", false, "audiotime");
        public final static Property TagColor = new Property(30, String.class, "tagcolor", false, "tagcolor");
        public final static Property TagName = new Property(31, String.class, "tagname", false, "tagname");
    };

    /**
     * Names other callers query by: the column id, and the cache kind ("c", "m", "f") that
     * InfoItem.category carries into the "mark" column. Kept out of Properties: greenDAO reads one
     * field there per column.
     */
    interface OtherNames {
        /**
         * These constants add no columns; each resolves to the same Property object as
         * Properties.ResourceId, so a query built with any of them filters on the resourceid
         * column. Because Properties implements this interface, they are also reachable as
         * Properties.ColumnId and so on.
         */
        Property ColumnId = Properties.ResourceId;
        Property columnId = Properties.ResourceId;
        Property resourceId = Properties.ResourceId;
        /**
         * Category, DataType, mark and cacheType all resolve to Properties.Mark, the mark column
         * at ordinal 26. bindValues fills that column from entity.getCategory(), while
         * getDataType() goes to resourcename.
         */
        Property Category = Properties.Mark;
        Property DataType = Properties.Mark;
        Property mark = Properties.Mark;
        Property cacheType = Properties.Mark;
    }


    /**
     * Both arguments go straight to AbstractDao; the constructor adds no state of its own.
     */
    public InfoBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "info" (...), so
        // running it against a database that already has the table does nothing. With false, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the row layout the cursor reads, from _id at column 0 to
        // tagname at column 31. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it
        // when an insert leaves it NULL. The four INTEGER NOT NULL columns reject a NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"infoid\" TEXT," + // 1: InfoId
                "\"resourceid\" TEXT," + // 2: ResourceId
                "\"resourcename\" TEXT," + // 3: ResName
                "\"infotitle\" TEXT," + // 4: InfoTitle
                "\"titlesubtext\" TEXT," + // 5: TitleSubtext
                "\"subtitle\" TEXT," + // 6: SubTitle
                "\"imageurl\" TEXT," + // 7: ImageUrl
                "\"source\" TEXT," + // 8: Source
                "\"time\" TEXT," + // 9: Time
                "\"url\" TEXT," + // 10: Url
                "\"contenturl\" TEXT," + // 11: ContentUrl
                "\"downurl\" TEXT," + // 12: DownUrl
                "\"topid\" INTEGER NOT NULL ," + // 13: TopId
                "\"orderid\" INTEGER NOT NULL ," + // 14: OrderId
                "\"poitype\" TEXT," + // 15: Poitype
                "\"poiLocation\" TEXT," + // 16: PoiLocation
                "\"address\" TEXT," + // 17: Address
                "\"infotype\" TEXT," + // 18: InfoType
                "\"listtype\" TEXT," + // 19: ListType
                "\"ztid\" TEXT," + // 20: Ztid
                "\"zname\" TEXT," + // 21: Zname
                "\"commentcount\" INTEGER NOT NULL ," + // 22: CommentCount
                "\"iscomment\" INTEGER NOT NULL ," + // 23: IsComment
                "\"sendtime\" TEXT," + // 24: SendTime
                "\"collectiontime\" TEXT," + // 25: CollectionTime
                "\"mark\" TEXT," + // 26: Mark
                "\"tagid\" TEXT," + // 27: TagId
                "\"audiourl\" TEXT," + // 28: AudioUrl
                "\"audiotime\" TEXT," + // 29: AudioTime
                "\"tagcolor\" TEXT," + // 30: TagColor
                "\"tagname\" TEXT);"); // 31: TagName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds without error. The
        // table's rows are lost in either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"info\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoItem entity) {
        // The statement is reused across entities, so clearing first sets every parameter back to
        // NULL. A null field below is then simply skipped and stays NULL, rather than keeping the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        // Parameter 1 is _id. When getInfoId() is null nothing is bound, the insert passes NULL
        // and SQLite generates the key, which updateKeyAfterInsert writes back into the entity.
        Long id = entity.getInfoId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameters from here on are the column ordinal plus one, because statement bindings
        // start at 1 while Property ordinals and cursor indexes start at 0. For example,
        // getTitleId() lands in infoid, ordinal 1, at parameter 2.
        String InfoId = entity.getTitleId();
        if (InfoId != null) {
            stmt.bindString(2, InfoId);
        }
 
        // getColumnId() fills resourceid, the column that the ColumnId, columnId and resourceId
        // aliases query.
        String ResourceId = entity.getColumnId();
        if (ResourceId != null) {
            stmt.bindString(3, ResourceId);
        }
 
        // getDataType() fills parameter 4, the resourcename column, and both readEntity methods
        // read that column back through setDataType. Each getter-to-column pairing here must stay
        // in step with the matching setter in readEntity.
        String ResName = entity.getDataType();
        if (ResName != null) {
            stmt.bindString(4, ResName);
        }
 
        String InfoTitle = entity.getTitleText();
        if (InfoTitle != null) {
            stmt.bindString(5, InfoTitle);
        }
 
        String TitleSubtext = entity.getSubTitle();
        if (TitleSubtext != null) {
            stmt.bindString(6, TitleSubtext);
        }
 
        String SubTitle = entity.getDescription();
        if (SubTitle != null) {
            stmt.bindString(7, SubTitle);
        }
 
        String ImageUrl = entity.getImageUrl();
        if (ImageUrl != null) {
            stmt.bindString(8, ImageUrl);
        }
 
        String Source = entity.getSourceName();
        if (Source != null) {
            stmt.bindString(9, Source);
        }
 
        String Time = entity.getPublishTime();
        if (Time != null) {
            stmt.bindString(10, Time);
        }
 
        String Url = entity.getLinkUrl();
        if (Url != null) {
            stmt.bindString(11, Url);
        }
 
        String ContentUrl = entity.getShareUrl();
        if (ContentUrl != null) {
            stmt.bindString(12, ContentUrl);
        }
 
        String DownUrl = entity.getRemark();
        if (DownUrl != null) {
            stmt.bindString(13, DownUrl);
        }
        // TopId and OrderId are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());
 
        String Poitype = entity.getPoiType();
        if (Poitype != null) {
            stmt.bindString(16, Poitype);
        }
 
        String PoiLocation = entity.getPoiLocation();
        if (PoiLocation != null) {
            stmt.bindString(17, PoiLocation);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(18, Address);
        }
 
        String InfoType = entity.getInfoType();
        if (InfoType != null) {
            stmt.bindString(19, InfoType);
        }
 
        String ListType = entity.getListType();
        if (ListType != null) {
            stmt.bindString(20, ListType);
        }
 
        String Ztid = entity.getZoneId();
        if (Ztid != null) {
            stmt.bindString(21, Ztid);
        }
 
        String Zname = entity.getZoneName();
        if (Zname != null) {
            stmt.bindString(22, Zname);
        }
        // getCommentCount() and getCommentFlag() go to commentcount and iscomment, the other two
        // NOT NULL columns, and are likewise always bound.
        stmt.bindLong(23, entity.getCommentCount());
        stmt.bindLong(24, entity.getCommentFlag());
 
        // getMark() fills sendtime at parameter 25 and getCellType() fills collectiontime at
        // parameter 26; readEntity reverses both through setMark and setCellType.
        String SendTime = entity.getMark();
        if (SendTime != null) {
            stmt.bindString(25, SendTime);
        }
 
        String CollectionTime = entity.getCellType();
        if (CollectionTime != null) {
            stmt.bindString(26, CollectionTime);
        }
 
        // getCategory() fills parameter 27, the mark column that the Category, DataType, mark and
        // cacheType aliases query.
        String Mark = entity.getCategory();
        if (Mark != null) {
            stmt.bindString(27, Mark);
        }
 
        String TagId = entity.getExtraCode();
        if (TagId != null) {
            stmt.bindString(28, TagId);
        }
 
        String AudioUrl = entity.getAudioUrl();
        if (AudioUrl != null) {
            stmt.bindString(29, AudioUrl);
        }
 
        String AudioTime = entity.getAudioTime();
        if (AudioTime != null) {
            stmt.bindString(30, AudioTime);
        }
 
        String TagColor = entity.getTagColor();
        if (TagColor != null) {
            stmt.bindString(31, TagColor);
        }
 
        String TagName = entity.getTagName();
        if (TagName != null) {
            stmt.bindString(32, TagName);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoItem entity) {
        // Same bindings as the DatabaseStatement overload above, but against Android's
        // SQLiteStatement directly. Both overloads must be edited together, or the stored row will
        // depend on which statement type greenDAO passes in.
        stmt.clearBindings();
 
        Long id = entity.getInfoId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String InfoId = entity.getTitleId();
        if (InfoId != null) {
            stmt.bindString(2, InfoId);
        }
 
        String ResourceId = entity.getColumnId();
        if (ResourceId != null) {
            stmt.bindString(3, ResourceId);
        }
 
        String ResName = entity.getDataType();
        if (ResName != null) {
            stmt.bindString(4, ResName);
        }
 
        String InfoTitle = entity.getTitleText();
        if (InfoTitle != null) {
            stmt.bindString(5, InfoTitle);
        }
 
        String TitleSubtext = entity.getSubTitle();
        if (TitleSubtext != null) {
            stmt.bindString(6, TitleSubtext);
        }
 
        String SubTitle = entity.getDescription();
        if (SubTitle != null) {
            stmt.bindString(7, SubTitle);
        }
 
        String ImageUrl = entity.getImageUrl();
        if (ImageUrl != null) {
            stmt.bindString(8, ImageUrl);
        }
 
        String Source = entity.getSourceName();
        if (Source != null) {
            stmt.bindString(9, Source);
        }
 
        String Time = entity.getPublishTime();
        if (Time != null) {
            stmt.bindString(10, Time);
        }
 
        String Url = entity.getLinkUrl();
        if (Url != null) {
            stmt.bindString(11, Url);
        }
 
        String ContentUrl = entity.getShareUrl();
        if (ContentUrl != null) {
            stmt.bindString(12, ContentUrl);
        }
 
        String DownUrl = entity.getRemark();
        if (DownUrl != null) {
            stmt.bindString(13, DownUrl);
        }
        stmt.bindLong(14,entity.getTopId());
        stmt.bindLong(15,entity.getOrderId());
 
        String Poitype = entity.getPoiType();
        if (Poitype != null) {
            stmt.bindString(16, Poitype);
        }
 
        String PoiLocation = entity.getPoiLocation();
        if (PoiLocation != null) {
            stmt.bindString(17, PoiLocation);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(18, Address);
        }
 
        String InfoType = entity.getInfoType();
        if (InfoType != null) {
            stmt.bindString(19, InfoType);
        }
 
        String ListType = entity.getListType();
        if (ListType != null) {
            stmt.bindString(20, ListType);
        }
 
        String Ztid = entity.getZoneId();
        if (Ztid != null) {
            stmt.bindString(21, Ztid);
        }
 
        String Zname = entity.getZoneName();
        if (Zname != null) {
            stmt.bindString(22, Zname);
        }
        stmt.bindLong(23, entity.getCommentCount());
        stmt.bindLong(24,entity.getCommentFlag());
 
        String SendTime = entity.getMark();
        if (SendTime != null) {
            stmt.bindString(25, SendTime);
        }
 
        String CollectionTime = entity.getCellType();
        if (CollectionTime != null) {
            stmt.bindString(26, CollectionTime);
        }
 
        String Mark = entity.getCategory();
        if (Mark != null) {
            stmt.bindString(27, Mark);
        }
 
        String TagId = entity.getExtraCode();
        if (TagId != null) {
            stmt.bindString(28, TagId);
        }
 
        String AudioUrl = entity.getAudioUrl();
        if (AudioUrl != null) {
            stmt.bindString(29, AudioUrl);
        }
 
        String AudioTime = entity.getAudioTime();
        if (AudioTime != null) {
            stmt.bindString(30, AudioTime);
        }
 
        String TagColor = entity.getTagColor();
        if (TagColor != null) {
            stmt.bindString(31, TagColor);
        }
 
        String TagName = entity.getTagName();
        if (TagName != null) {
            stmt.bindString(32, TagName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block of columns, so with offset 0 it is
        // read from index 0 and with offset 5 from index 5.
        return readIdColumn(cursor, offset + 0);
    }

    public Long readIdColumn(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL _id yields null rather than whatever getLong
        // returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public InfoItem readEntity(Cursor cursor, int offset) {
        // Builds a new InfoItem through its 32-argument constructor, passing columns in ordinal
        // order. NULL text columns become null, while the four int columns are read with getInt
        // and no null check, relying on their NOT NULL constraint. offset lets the row be read
        // from the middle of a wider cursor.
        InfoItem entity = new InfoItem( //
            readIdColumn(cursor, offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // InfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ResourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ResName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // InfoTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // TitleSubtext
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SubTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ImageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Source
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ContentUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // DownUrl
            cursor.getInt(offset + 13), // TopId
            cursor.getInt(offset + 14), // OrderId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Poitype
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PoiLocation
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Address
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // InfoType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ListType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Ztid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Zname
            cursor.getInt(offset + 22), // CommentCount
            cursor.getInt(offset + 23), // IsComment
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // SendTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // CollectionTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // Mark
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // TagId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // AudioUrl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // AudioTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // TagColor
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // TagName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoItem entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, in the same column
        // order as the constructor path above. greenDAO uses this form when it reloads an entity
        // it already holds.
        entity.setInfoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColumnId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitleText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSourceName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPublishTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLinkUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShareUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The int setters get getInt values with no null check, the same as in the constructor
        // path.
        entity.setTopId(cursor.getInt(offset + 13));
        entity.setOrderId(cursor.getInt(offset + 14));
        entity.setPoiType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPoiLocation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInfoType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setListType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setZoneId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setZoneName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCommentCount(cursor.getInt(offset + 22));
        entity.setCommentFlag(cursor.getInt(offset + 23));
        entity.setMark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCellType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Column 26, mark, is read back through setCategory, matching the getCategory() binding at
        // parameter 27.
        entity.setCategory(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setExtraCode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAudioUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAudioTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTagColor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTagName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InfoItem entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because _id is an INTEGER PRIMARY
        // KEY, rowId equals the new _id; an entity inserted with a null key and given row 42
        // leaves here with getInfoId() equal to 42.
        entity.setInfoId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InfoItem entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getInfoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(InfoItem entity) {
        // Unlike getKey, this dereferences entity, so it must not be passed null. An entity that
        // has never been inserted and has no id returns false.
        return entity.getInfoId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may modify the entity object, which lets it write
        // the generated key back through updateKeyAfterInsert after an insert.
        return true;
    }
    
}
