/*
 * Maps FavoriteBean objects to rows of the SQLite table scinfo through greenDAO's AbstractDao,
 * keyed by a Long stored in the _id column. Properties fixes each field's column name and its
 * index from 0 to 31. createTable declares the columns in that same order, bindValues writes them
 * to statement slots at index plus one, and both readEntity overloads read them back from cursor
 * columns at offset plus index. The four int counters are the only non-key NOT NULL columns and
 * are always bound, while every other field is bound only when it is non-null. After an insert,
 * updateKeyAfterInsert stores the generated row id in the entity, so later getKey and hasKey calls
 * see it.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.favorite.FavoriteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "scinfo".
 */
public class SCInfoBeanDao extends AbstractDao<FavoriteBean, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "scinfo";

    /**
     * Properties of entity FavoriteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements OtherNames {
        /**
         * Each index must match the column position in createTable and the cursor offset in
         * readEntity, and the bind slot is always one higher. The true flag marks favoriteId as
         * the primary-key column _id.
         */
        public final static Property FavoriteId = new Property(0, Long.class, "favoriteId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property PublishDate = new Property(3, String.class, "publishDate", false, "PUBLISH_DATE");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ContentUrl = new Property(5, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property ChannelId = new Property(6, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelName = new Property(7, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property TypeCode = new Property(8, String.class, "typeCode", false, "TYPE_CODE");
        public final static Property TypeName = new Property(9, String.class, "typeName", false, "TYPE_NAME");
        public final static Property CategoryName = new Property(10, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property Summary = new Property(12, String.class, "summary", false, "SUMMARY");
        /**
         * commentCount is a primitive int that matches a NOT NULL column, so readEntity reads it
         * without an isNull check and bindValues binds it unconditionally.
         */
        public final static Property CommentCount = new Property(13, int.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property ReadCount = new Property(14, int.class, "readCount", false, "READ_COUNT");
        public final static Property ExtraUrl = new Property(15, String.class, "extraUrl", false, "EXTRA_URL");
        public final static Property AppId = new Property(16, String.class, "appId", false, "APP_ID");
        public final static Property AppName = new Property(17, String.class, "appName", false, "APP_NAME");
        public final static Property IconUrl = new Property(18, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Tag = new Property(19, String.class, "tag", false, "TAG");
        public final static Property Location = new Property(20, String.class, "location", false, "LOCATION");
        public final static Property Address = new Property(21, String.class, "address", false, "ADDRESS");
        public final static Property LikeCount = new Property(22, int.class, "likeCount", false, "LIKE_COUNT");
        public final static Property ShareCount = new Property(23, int.class, "shareCount", false, "SHARE_COUNT");
        public final static Property Memo = new Property(24, String.class, "memo", false, "MEMO");
        public final static Property Phone = new Property(25, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(26, String.class, "email", false, "EMAIL");
        public final static Property Tel = new Property(27, String.class, "tel", false, "TEL");
        public final static Property Fax = new Property(28, String.class, "fax", false, "FAX");
        public final static Property Status = new Property(29, String.class, "status", false, "STATUS");
        public final static Property Extra1 = new Property(30, String.class, "extra1", false, "EXTRA1");
        public final static Property Remark = new Property(31, String.class, "remark", false, "REMARK");
    }

    /**
     * FavoriteBean.fromInfoListBean puts the article titleid in title and its category in email.
     * Kept out of Properties: greenDAO reads one field there per column.
     */
    interface OtherNames {
        /**
         * This is an alias, not a new column: TitleId is the same Property object as Title, so a
         * query built with it filters on TITLE. Because Properties implements this interface,
         * callers can also write Properties.TitleId.
         */
        Property TitleId = Properties.Title;
        /**
         * Category is the same Property object as Email, so any condition on it tests the EMAIL
         * column.
         */
        Property Category = Properties.Email;
    }

    /**
     * The table metadata in config and the owning session go to AbstractDao, and this class keeps
     * no state of its own.
     */
    public SCInfoBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has scinfo does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match Properties, the bind slots and the readEntity offsets.
        // AUTOINCREMENT on _id makes SQLite generate an id when the key is bound as NULL and keeps
        // it from reusing the ids of deleted rows. The four counter columns are NOT NULL, and
        // bindValues always supplies them.
        db.execSQL("CREATE TABLE " + constraint + "\"scinfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: favoriteId
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"PUBLISH_DATE\" TEXT," + // 3: publishDate
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"CONTENT_URL\" TEXT," + // 5: contentUrl
                "\"CHANNEL_ID\" TEXT," + // 6: channelId
                "\"CHANNEL_NAME\" TEXT," + // 7: channelName
                "\"TYPE_CODE\" TEXT," + // 8: typeCode
                "\"TYPE_NAME\" TEXT," + // 9: typeName
                "\"CATEGORY_NAME\" TEXT," + // 10: categoryName
                "\"CONTENT\" TEXT," + // 11: content
                "\"SUMMARY\" TEXT," + // 12: summary
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," + // 13: commentCount
                "\"READ_COUNT\" INTEGER NOT NULL ," + // 14: readCount
                "\"EXTRA_URL\" TEXT," + // 15: extraUrl
                "\"APP_ID\" TEXT," + // 16: appId
                "\"APP_NAME\" TEXT," + // 17: appName
                "\"ICON_URL\" TEXT," + // 18: iconUrl
                "\"TAG\" TEXT," + // 19: tag
                "\"LOCATION\" TEXT," + // 20: location
                "\"ADDRESS\" TEXT," + // 21: address
                "\"LIKE_COUNT\" INTEGER NOT NULL ," + // 22: likeCount
                "\"SHARE_COUNT\" INTEGER NOT NULL ," + // 23: shareCount
                "\"MEMO\" TEXT," + // 24: memo
                "\"PHONE\" TEXT," + // 25: phone
                "\"EMAIL\" TEXT," + // 26: email
                "\"TEL\" TEXT," + // 27: tel
                "\"FAX\" TEXT," + // 28: fax
                "\"STATUS\" TEXT," + // 29: status
                "\"EXTRA1\" TEXT," + // 30: extra1
                "\"REMARK\" TEXT);"); // 31: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists adds IF EXISTS, so dropping a table that is not there does not fail.
        // Either way, every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"scinfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteBean entity) {
        // This clears the values left from an earlier entity. Null fields below are skipped rather
        // than bound, so without this step they would keep the previous row's values instead of
        // becoming NULL.
        stmt.clearBindings();

        Long favoriteId = entity.getFavoriteId();
        // A null key stays unbound, so on insert _id is NULL and SQLite generates the id.
        if (favoriteId != null) {
            stmt.bindLong(1, favoriteId);
        }

        String title = entity.getTitle();
        if (title != null) {
            // Binding slots start at 1, so title at property index 1 goes to slot 2, and every
            // later field likewise goes to its index plus one.
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(4, publishDate);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(6, contentUrl);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(7, channelId);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(8, channelName);
        }

        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(9, typeCode);
        }

        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(10, typeName);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(11, categoryName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(13, summary);
        }
        // The counters are bound even when they are zero, which satisfies NOT NULL. commentCount
        // at index 13 goes to slot 14, and readCount goes to slot 15.
        stmt.bindLong(14, entity.getCommentCount());
        stmt.bindLong(15, entity.getReadCount());

        String extraUrl = entity.getExtraUrl();
        if (extraUrl != null) {
            stmt.bindString(16, extraUrl);
        }

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(17, appId);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(18, appName);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(19, iconUrl);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(20, tag);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(21, location);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(22, address);
        }
        // likeCount at index 22 and shareCount at index 23 go to slots 23 and 24 with no null
        // check.
        stmt.bindLong(23, entity.getLikeCount());
        stmt.bindLong(24, entity.getShareCount());

        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(25, memo);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(26, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(27, email);
        }

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(28, tel);
        }

        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(29, fax);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(30, status);
        }

        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(31, extra1);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            // remark is the last column, index 31, bound to slot 32. A new column has to be added
            // here, in createTable, in Properties and in both readEntity methods together, or the
            // positions drift apart.
            stmt.bindString(32, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteBean entity) {
        // Wraps the Android statement so that both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. offset is where those columns start in
        // the cursor, which can be past 0 when the row also carries other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavoriteBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, so the argument order must match
        // FavoriteBean's constructor as well as the columns. Each nullable column is checked with
        // isNull first so that an SQL NULL becomes a Java null. For example, with offset 5 the
        // remark field comes from cursor column 36.
        FavoriteBean entity = new FavoriteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // favoriteId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publishDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // channelId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // channelName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // typeCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // typeName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // categoryName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // content
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // summary
            cursor.getInt(offset + 13), // commentCount
            cursor.getInt(offset + 14), // readCount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extraUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // appId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // appName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // iconUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tag
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // location
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // address
            cursor.getInt(offset + 22), // likeCount
            cursor.getInt(offset + 23), // shareCount
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // memo
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // phone
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // email
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // tel
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // fax
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // status
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // extra1
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column-to-field mapping as the
        // constructor version. Every field is overwritten, including with null when the column is
        // NULL.
        entity.setFavoriteId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublishDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChannelName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTypeCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTypeName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategoryName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSummary(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The counters are read with getInt directly and rely on their columns being NOT NULL.
        entity.setCommentCount(cursor.getInt(offset + 13));
        entity.setReadCount(cursor.getInt(offset + 14));
        entity.setExtraUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAppId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAppName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIconUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTag(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLocation(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAddress(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLikeCount(cursor.getInt(offset + 22));
        entity.setShareCount(cursor.getInt(offset + 23));
        entity.setMemo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPhone(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEmail(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTel(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFax(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setStatus(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setExtra1(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRemark(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteBean entity, long rowId) {
        // Writes the SQLite row id back into the entity. Because _id is the INTEGER PRIMARY KEY,
        // the row id equals the stored _id value.
        entity.setFavoriteId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavoriteBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getFavoriteId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoriteBean entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null entity. A null
        // id means the entity has not been inserted yet.
        return entity.getFavoriteId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that it may write back into FavoriteBean instances, as
        // updateKeyAfterInsert does with the generated id.
        return true;
    }

}
