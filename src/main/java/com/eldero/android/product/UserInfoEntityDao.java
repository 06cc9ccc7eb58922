/*
 * Maps UserInfo objects to rows of the SQLite table gx_user and back, as a greenDAO AbstractDao
 * keyed by a Long. The Properties ordinals, the column order in createTable, the bind indexes in
 * both bindValues overloads and the cursor offsets in createEntity and readFields all follow one
 * column order from 0 to 37. A column that is added or moved must change in every one of these
 * places together. On write, the inherited DAO code fills an insert or update statement through
 * bindValues, and after an insert it copies the new row id into the entity through
 * updateKeyAfterInsert. On read, it calls readKey or one of the readEntity methods with the cursor
 * index of this table's first column as the offset.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.gxproject.user.model.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "gx_user".
 * @see UserInfo
 */

public class UserInfoEntityDao extends AbstractDao<UserInfo, Long> {

    /**
     * Name of the table. createTable and dropTable also write "gx_user" out literally, so a rename
     * must change this constant and both SQL strings together.
     */
    public static final String TABLENAME = "gx_user";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, the Java type, the entity field name, a
         * primary-key flag and the column name. Iid is the only one flagged as key, and it maps to
         * "_id", which createTable declares INTEGER PRIMARY KEY AUTOINCREMENT. Ordinal n is also
         * the cursor position offset + n in the read methods and the bind index n + 1 in
         * bindValues.
         */
        public static final Property Iid = new Property(0, Long.class, "iid", true, "_id");
        public static final Property UserType = new Property(1, String.class, "userType", false, "USER_TYPE");
        public static final Property TokenID = new Property(2, String.class, "tokenID", false, "TOKEN_ID");
        /**
         * UpdateTime and IsAutonym are the only properties with primitive types. Their columns are
         * NOT NULL in createTable, bindValues always binds them, and the read methods take them
         * from the cursor without an isNull check.
         */
        public static final Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public static final Property IsAutonym = new Property(4, boolean.class, "isAutonym", false, "IS_AUTONYM");
        public static final Property DiviArea = new Property(5, String.class, "diviArea", false, "DIVI_AREA");
        public static final Property Source = new Property(6, String.class, "source", false, "SOURCE");
        public static final Property DiviCity = new Property(7, String.class, "diviCity", false, "DIVI_CITY");
        public static final Property UserIdcode = new Property(8, String.class, "userIdcode", false, "USER_IDCODE");
        /**
         * This "id" field, stored in column "ID", is a TEXT column separate from the "_id" key.
         * The entity exposes it through getItemId and setItemId, while Iid goes through
         * getRecordId and setRecordId.
         */
        public static final Property Id = new Property(9, String.class, "id", false, "ID");
        public static final Property RegType = new Property(10, String.class, "regType", false, "REG_TYPE");
        public static final Property DiviFullName = new Property(11, String.class, "diviFullName", false, "DIVI_FULL_NAME");
        public static final Property CredenceType = new Property(12, String.class, "credenceType", false, "CREDENCE_TYPE");
        public static final Property DiviProvince = new Property(13, String.class, "diviProvince", false, "DIVI_PROVINCE");
        public static final Property LoginName = new Property(14, String.class, "loginName", false, "LOGIN_NAME");
        public static final Property UserAddress = new Property(15, String.class, "userAddress", false, "USER_ADDRESS");
        public static final Property UserState = new Property(16, String.class, "userState", false, "USER_STATE");
        public static final Property UserIdcardType = new Property(17, String.class, "userIdcardType", false, "USER_IDCARD_TYPE");
        public static final Property UserIdcard = new Property(18, String.class, "userIdcard", false, "USER_IDCARD");
        public static final Property UserLevel = new Property(19, String.class, "userLevel", false, "USER_LEVEL");
        public static final Property UserMobile = new Property(20, String.class, "userMobile", false, "USER_MOBILE");
        public static final Property UserSex = new Property(21, String.class, "userSex", false, "USER_SEX");
        public static final Property UserName = new Property(22, String.class, "userName", false, "USER_NAME");
        public static final Property UserPhone = new Property(23, String.class, "userPhone", false, "USER_PHONE");
        public static final Property LinkPhone = new Property(24, String.class, "linkPhone", false, "LINK_PHONE");
        public static final Property LegalAddress = new Property(25, String.class, "legalAddress", false, "LEGAL_ADDRESS");
        public static final Property IdcardNum = new Property(26, String.class, "idcardNum", false, "IDCARD_NUM");
        public static final Property LegalName = new Property(27, String.class, "legalName", false, "LEGAL_NAME");
        public static final Property LinkPersion = new Property(28, String.class, "linkPersion", false, "LINK_PERSION");
        public static final Property IdcardType = new Property(29, String.class, "idcardType", false, "IDCARD_TYPE");
        public static final Property LegalMobile = new Property(30, String.class, "legalMobile", false, "LEGAL_MOBILE");
        public static final Property UnitTel = new Property(31, String.class, "unitTel", false, "UNIT_TEL");
        public static final Property EnterpriseName = new Property(32, String.class, "enterpriseName", false, "ENTERPRISE_NAME");
        public static final Property EnterpriseState = new Property(33, String.class, "enterpriseState", false, "ENTERPRISE_STATE");
        public static final Property UnitEmail = new Property(34, String.class, "unitEmail", false, "UNIT_EMAIL");
        public static final Property Level = new Property(35, String.class, "level", false, "LEVEL");
        public static final Property LinkType = new Property(36, String.class, "linkType", false, "LINK_TYPE");
        public static final Property LegalIdcardNum = new Property(37, String.class, "legalIdcardNum", false, "LEGAL_IDCARD_NUM");
    }


    /**
     * Only forwards both arguments to AbstractDao, which keeps the table configuration and the
     * session for the inherited insert, update, query and delete methods.
     */
    public UserInfoEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "gx_user" (...),
        // so it does nothing on a database that already has the table. With false, an existing
        // table makes the statement an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals given in the trailing comments.
        // Because "_id" uses AUTOINCREMENT, an insert that leaves it NULL gets a new key larger
        // than any key this table has used, even after deletions. UPDATE_TIME and IS_AUTONYM are
        // NOT NULL, and every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"gx_user\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: iid
                "\"USER_TYPE\" TEXT," + // 1: userType
                "\"TOKEN_ID\" TEXT," + // 2: tokenID
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"IS_AUTONYM\" INTEGER NOT NULL ," + // 4: isAutonym
                "\"DIVI_AREA\" TEXT," + // 5: diviArea
                "\"SOURCE\" TEXT," + // 6: source
                "\"DIVI_CITY\" TEXT," + // 7: diviCity
                "\"USER_IDCODE\" TEXT," + // 8: userIdcode
                "\"ID\" TEXT," + // 9: id
                "\"REG_TYPE\" TEXT," + // 10: regType
                "\"DIVI_FULL_NAME\" TEXT," + // 11: diviFullName
                "\"CREDENCE_TYPE\" TEXT," + // 12: credenceType
                "\"DIVI_PROVINCE\" TEXT," + // 13: diviProvince
                "\"LOGIN_NAME\" TEXT," + // 14: loginName
                "\"USER_ADDRESS\" TEXT," + // 15: userAddress
                "\"USER_STATE\" TEXT," + // 16: userState
                "\"USER_IDCARD_TYPE\" TEXT," + // 17: userIdcardType
                "\"USER_IDCARD\" TEXT," + // 18: userIdcard
                "\"USER_LEVEL\" TEXT," + // 19: userLevel
                "\"USER_MOBILE\" TEXT," + // 20: userMobile
                "\"USER_SEX\" TEXT," + // 21: userSex
                "\"USER_NAME\" TEXT," + // 22: userName
                "\"USER_PHONE\" TEXT," + // 23: userPhone
                "\"LINK_PHONE\" TEXT," + // 24: linkPhone
                "\"LEGAL_ADDRESS\" TEXT," + // 25: legalAddress
                "\"IDCARD_NUM\" TEXT," + // 26: idcardNum
                "\"LEGAL_NAME\" TEXT," + // 27: legalName
                "\"LINK_PERSION\" TEXT," + // 28: linkPersion
                "\"IDCARD_TYPE\" TEXT," + // 29: idcardType
                "\"LEGAL_MOBILE\" TEXT," + // 30: legalMobile
                "\"UNIT_TEL\" TEXT," + // 31: unitTel
                "\"ENTERPRISE_NAME\" TEXT," + // 32: enterpriseName
                "\"ENTERPRISE_STATE\" TEXT," + // 33: enterpriseState
                "\"UNIT_EMAIL\" TEXT," + // 34: unitEmail
                "\"LEVEL\" TEXT," + // 35: level
                "\"LINK_TYPE\" TEXT," + // 36: linkType
                "\"LEGAL_IDCARD_NUM\" TEXT);"); // 37: legalIdcardNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no table present, the DROP statement is an SQLite error; with
        // true, it does nothing in that case. When the table exists, all its rows are removed with
        // it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gx_user\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update. The SQLiteStatement overload below
     * does the same work, and the two must stay identical. The parameter index is the Properties
     * ordinal plus one because SQL parameters start at 1: Iid (ordinal 0) binds to 1, and
     * LegalIdcardNum (ordinal 37) binds to 38.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // greenDAO reuses its statements across entities, and the null fields below are skipped
        // rather than bound. Without this clear, a field that is null now would keep the value
        // bound for the previous entity. After clearing, every skipped parameter is NULL.
        stmt.clearBindings();
 
        // A null record id leaves parameter 1 NULL, so on insert SQLite assigns the key through
        // AUTOINCREMENT, and updateKeyAfterInsert then stores that key in the entity. A non-null
        // id is written exactly as given.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(2, userType);
        }
 
        String tokenID = entity.getTokenId();
        if (tokenID != null) {
            stmt.bindString(3, tokenID);
        }
        // Bound without a null check, which matches the NOT NULL constraint on UPDATE_TIME.
        stmt.bindLong(4, entity.getUpdateTime());
        // The boolean is stored as an integer, with true bound as 1 and false as 0. The read
        // methods turn any nonzero value back into true.
        stmt.bindLong(5, entity.isAutonym() ? 1L: 0L);
 
        String diviArea = entity.getDiviArea();
        if (diviArea != null) {
            stmt.bindString(6, diviArea);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        String diviCity = entity.getDiviCity();
        if (diviCity != null) {
            stmt.bindString(8, diviCity);
        }
 
        String userIdcode = entity.getUserIdcode();
        if (userIdcode != null) {
            stmt.bindString(9, userIdcode);
        }
 
        // Parameter 10 (column "ID") takes getItemId, not the record id bound at parameter 1.
        String id = entity.getItemId();
        if (id != null) {
            stmt.bindString(10, id);
        }
 
        String regType = entity.getRegType();
        if (regType != null) {
            stmt.bindString(11, regType);
        }
 
        String diviFullName = entity.getDiviFullName();
        if (diviFullName != null) {
            stmt.bindString(12, diviFullName);
        }
 
        String credenceType = entity.getCredenceType();
        if (credenceType != null) {
            stmt.bindString(13, credenceType);
        }
 
        String diviProvince = entity.getDiviProvince();
        if (diviProvince != null) {
            stmt.bindString(14, diviProvince);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(15, loginName);
        }
 
        String userAddress = entity.getUserAddress();
        if (userAddress != null) {
            stmt.bindString(16, userAddress);
        }
 
        String userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(17, userState);
        }
 
        String userIdcardType = entity.getUserIdcardType();
        if (userIdcardType != null) {
            stmt.bindString(18, userIdcardType);
        }
 
        String userIdcard = entity.getUserIdcard();
        if (userIdcard != null) {
            stmt.bindString(19, userIdcard);
        }
 
        String userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindString(20, userLevel);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(21, userMobile);
        }
 
        String userSex = entity.getUserSex();
        if (userSex != null) {
            stmt.bindString(22, userSex);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(23, userName);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(24, userPhone);
        }
 
        String linkPhone = entity.getLinkPhone();
        if (linkPhone != null) {
            stmt.bindString(25, linkPhone);
        }
 
        String legalAddress = entity.getLegalAddress();
        if (legalAddress != null) {
            stmt.bindString(26, legalAddress);
        }
 
        String idcardNum = entity.getIdcardNum();
        if (idcardNum != null) {
            stmt.bindString(27, idcardNum);
        }
 
        String legalName = entity.getLegalName();
        if (legalName != null) {
            stmt.bindString(28, legalName);
        }
 
        String linkPersion = entity.getLinkPersion();
        if (linkPersion != null) {
            stmt.bindString(29, linkPersion);
        }
 
        String idcardType = entity.getIdcardType();
        if (idcardType != null) {
            stmt.bindString(30, idcardType);
        }
 
        String legalMobile = entity.getLegalMobile();
        if (legalMobile != null) {
            stmt.bindString(31, legalMobile);
        }
 
        String unitTel = entity.getUnitTel();
        if (unitTel != null) {
            stmt.bindString(32, unitTel);
        }
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(33, enterpriseName);
        }
 
        String enterpriseState = entity.getEnterpriseState();
        if (enterpriseState != null) {
            stmt.bindString(34, enterpriseState);
        }
 
        String unitEmail = entity.getUnitEmail();
        if (unitEmail != null) {
            stmt.bindString(35, unitEmail);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(36, level);
        }
 
        String linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(37, linkType);
        }
 
        String legalIdcardNum = entity.getLegalIdcardNum();
        if (legalIdcardNum != null) {
            // This is the last parameter, index 38, which matches the 38 columns declared in
            // createTable. A new column would become parameter 39 here and in the overload below.
            stmt.bindString(38, legalIdcardNum);
        }
    }

    /**
     * Performs the same binding on Android's SQLiteStatement. Any column change must be made in
     * both methods with the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Cleared for the same reason as in the overload above: skipped null fields must end up
        // NULL, not hold the previous entity's values.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(2, userType);
        }
 
        String tokenID = entity.getTokenId();
        if (tokenID != null) {
            stmt.bindString(3, tokenID);
        }
        // Uses the same encoding as parameters 4 and 5 above: the long is always bound, and the
        // boolean becomes 1 or 0.
        stmt.bindLong(4, entity.getUpdateTime());
        stmt.bindLong(5, entity.isAutonym() ? 1L: 0L);
 
        String diviArea = entity.getDiviArea();
        if (diviArea != null) {
            stmt.bindString(6, diviArea);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        String diviCity = entity.getDiviCity();
        if (diviCity != null) {
            stmt.bindString(8, diviCity);
        }
 
        String userIdcode = entity.getUserIdcode();
        if (userIdcode != null) {
            stmt.bindString(9, userIdcode);
        }
 
        String id = entity.getItemId();
        if (id != null) {
            stmt.bindString(10, id);
        }
 
        String regType = entity.getRegType();
        if (regType != null) {
            stmt.bindString(11, regType);
        }
 
        String diviFullName = entity.getDiviFullName();
        if (diviFullName != null) {
            stmt.bindString(12, diviFullName);
        }
 
        String credenceType = entity.getCredenceType();
        if (credenceType != null) {
            stmt.bindString(13, credenceType);
        }
 
        String diviProvince = entity.getDiviProvince();
        if (diviProvince != null) {
            stmt.bindString(14, diviProvince);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(15, loginName);
        }
 
        String userAddress = entity.getUserAddress();
        if (userAddress != null) {
            stmt.bindString(16, userAddress);
        }
 
        String userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(17, userState);
        }
 
        String userIdcardType = entity.getUserIdcardType();
        if (userIdcardType != null) {
            stmt.bindString(18, userIdcardType);
        }
 
        String userIdcard = entity.getUserIdcard();
        if (userIdcard != null) {
            stmt.bindString(19, userIdcard);
        }
 
        String userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindString(20, userLevel);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(21, userMobile);
        }
 
        String userSex = entity.getUserSex();
        if (userSex != null) {
            stmt.bindString(22, userSex);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(23, userName);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(24, userPhone);
        }
 
        String linkPhone = entity.getLinkPhone();
        if (linkPhone != null) {
            stmt.bindString(25, linkPhone);
        }
 
        String legalAddress = entity.getLegalAddress();
        if (legalAddress != null) {
            stmt.bindString(26, legalAddress);
        }
 
        String idcardNum = entity.getIdcardNum();
        if (idcardNum != null) {
            stmt.bindString(27, idcardNum);
        }
 
        String legalName = entity.getLegalName();
        if (legalName != null) {
            stmt.bindString(28, legalName);
        }
 
        String linkPersion = entity.getLinkPersion();
        if (linkPersion != null) {
            stmt.bindString(29, linkPersion);
        }
 
        String idcardType = entity.getIdcardType();
        if (idcardType != null) {
            stmt.bindString(30, idcardType);
        }
 
        String legalMobile = entity.getLegalMobile();
        if (legalMobile != null) {
            stmt.bindString(31, legalMobile);
        }
 
        String unitTel = entity.getUnitTel();
        if (unitTel != null) {
            stmt.bindString(32, unitTel);
        }
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(33, enterpriseName);
        }
 
        String enterpriseState = entity.getEnterpriseState();
        if (enterpriseState != null) {
            stmt.bindString(34, enterpriseState);
        }
 
        String unitEmail = entity.getUnitEmail();
        if (unitEmail != null) {
            stmt.bindString(35, unitEmail);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(36, level);
        }
 
        String linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(37, linkType);
        }
 
        String legalIdcardNum = entity.getLegalIdcardNum();
        if (legalIdcardNum != null) {
            stmt.bindString(38, legalIdcardNum);
        }
    }

    /**
     * Returns the primary key of the row at the cursor's current position. The key comes from the
     * column at offset, where "_id" (ordinal 0) sits.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Adds 0 for the Iid ordinal. readKey3 adds 0 again, so both reach the same cursor column.
        return readKey3(cursor, offset + 0);
    }   
    
    /**
     * A public helper that reads the key column directly. The isNull check returns a NULL "_id" as
     * null instead of reading it with getLong.
     */
    public Long readKey3(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }   

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh instance. Offset is the index of this table's first column in the cursor,
        // so a cursor that starts with another table's columns must pass their count. For example,
        // with offset 5, "_id" is read from cursor column 5 and LEGAL_IDCARD_NUM from column 42.
        UserInfo entity = createEntity(cursor, offset);
        return entity;
    }
    
    /**
     * Reads all 38 columns, starting at offset, into the UserInfo constructor. The arguments must
     * follow the constructor's parameter order, which here is the Properties ordinal order.
     */
    public UserInfo createEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so SQL NULL becomes a Java null.
        // UPDATE_TIME and IS_AUTONYM are read without that check because their columns are NOT
        // NULL. IS_AUTONYM is read as a short, and any nonzero value, such as the 1 written by
        // bindValues, becomes true.
        UserInfo entity = new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // iid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tokenID
            cursor.getLong(offset + 3), // updateTime
            cursor.getShort(offset + 4) != 0, // isAutonym
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // diviArea
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // diviCity
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userIdcode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // regType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // diviFullName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // credenceType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // diviProvince
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // loginName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userAddress
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userState
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userIdcardType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userIdcard
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // userLevel
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userMobile
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // userSex
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // userName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // userPhone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // linkPhone
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // legalAddress
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // idcardNum
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // legalName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // linkPersion
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // idcardType
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // legalMobile
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // unitTel
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // enterpriseName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // enterpriseState
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // unitEmail
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // level
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // linkType
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // legalIdcardNum
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refreshes an existing instance in place instead of creating a new one. Every field, the
        // key included, is overwritten from the cursor.
        readFields(cursor, entity, offset);
    }

    /**
     * The setter-based counterpart of createEntity, with the same offsets and null handling. A new
     * column must be added here, in createEntity and in both bindValues overloads.
     */
    public void readFields(Cursor cursor, UserInfo entity, int offset) {
        // The key is overwritten too, so the instance takes the row's "_id" even if it held a
        // different record id before.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTokenId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        // The boolean goes through setAutonymFlag, and nonzero means true, as in createEntity.
        entity.setAutonymFlag(cursor.getShort(offset + 4) != 0);
        entity.setDiviArea(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDiviCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserIdcode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Column "ID" (offset + 9) feeds setItemId, which is separate from the record id taken
        // from "_id".
        entity.setItemId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRegType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDiviFullName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCredenceType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDiviProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLoginName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserState(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserIdcardType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserIdcard(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserLevel(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserMobile(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserSex(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUserName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUserPhone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLinkPhone(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLegalAddress(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIdcardNum(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLegalName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLinkPersion(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIdcardType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLegalMobile(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUnitTel(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setEnterpriseName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setEnterpriseState(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUnitEmail(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLevel(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setLinkType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // offset + 37 is the last of the 38 columns this table occupies in the cursor. In a cursor
        // that joins another table after this one, that table's columns would start at offset +
        // 38.
        entity.setLegalIdcardNum(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Called after an insert with the row id SQLite returned. For this table, that row id is
        // the "_id" value, because an INTEGER PRIMARY KEY column is the rowid. Storing it in the
        // entity lets later updates and deletes find the row by key.
        entity.setRecordId(rowId);
        // greenDAO also attaches the entity to the session's identity scope under this returned
        // key, when the session has one.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // Accepts null: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null entity. An
        // entity that was never inserted and never given a record id reports false.
        return entity.getRecordId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables the inherited update methods for this entity. They take the
        // column values from bindValues and match the row by its key.
        return true;
    }
    
}
