/*
 * Creates and drops the thirteen entity tables through greenDAO and opens sessions over them. The
 * static createAllTables and dropAllTables call each DAO's createTable or dropTable in one fixed
 * order. The constructors register the same DAO classes, so the base class builds a DaoConfig for
 * each in daoConfigMap, which newSession hands to AppDaoSession. OpenHelper creates the tables
 * when the database is first made at SCHEMA_VERSION, and DevOpenHelper answers a version change by
 * dropping every table and recreating it, so stored rows are lost on upgrade.
 */
package com.eldero.android.product;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes the helper run onUpgrade on
     * existing databases, which with DevOpenHelper erases all stored rows.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With true, each generated DAO adds IF NOT EXISTS, so a repeat call is harmless; with
        // false, as onCreate passes, an existing table makes the statement fail.
        ChannelBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        SCInfoBeanDao.createTable(db, ifNotExists);
        InfoBeanDao.createTable(db, ifNotExists);
        LightAppBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        PicsBeanDao.createTable(db, ifNotExists);
        MySubscribeBeanDao.createTable(db, ifNotExists);
        SubscribeClassifyBeanDao.createTable(db, ifNotExists);
        SubscribeInfoBeanDao.createTable(db, ifNotExists);
        AddressEntityDao.createTable(db, ifNotExists);
        GXSearchKeyBeanDao.createTable(db, ifNotExists);
        UserInfoEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With true, tables that an older schema never had are skipped instead of failing.
        ChannelBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        SCInfoBeanDao.dropTable(db, ifExists);
        InfoBeanDao.dropTable(db, ifExists);
        LightAppBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        PicsBeanDao.dropTable(db, ifExists);
        MySubscribeBeanDao.dropTable(db, ifExists);
        SubscribeClassifyBeanDao.dropTable(db, ifExists);
        SubscribeInfoBeanDao.dropTable(db, ifExists);
        AddressEntityDao.dropTable(db, ifExists);
        GXSearchKeyBeanDao.dropTable(db, ifExists);
        UserInfoEntityDao.dropTable(db, ifExists);
    }
    
    public AppDaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database so both constructors take the same
        // path.
        this(new StandardDatabase(db));
    }
    
    public AppDaoMaster(Database db) {
        // Every DAO that AppDaoSession looks up must be registered here, because the session calls
        // daoConfigMap.get(...).clone() on each and gets a NullPointerException for a missing
        // entry.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(SCInfoBeanDao.class);
        registerDaoClass(InfoBeanDao.class);
        registerDaoClass(LightAppBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(PicsBeanDao.class);
        registerDaoClass(MySubscribeBeanDao.class);
        registerDaoClass(SubscribeClassifyBeanDao.class);
        registerDaoClass(SubscribeInfoBeanDao.class);
        registerDaoClass(AddressEntityDao.class);
        registerDaoClass(GXSearchKeyBeanDao.class);
        registerDaoClass(UserInfoEntityDao.class);
    }
    
    @Override
    public AppDaoSession newSession() {
        // Session scope means loading the same key twice within that session returns the same
        // object instance.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public AppDaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None gives a session that keeps no entity cache.
        return new AppDaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)} 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database does not exist yet, so passing false to createAllTables
            // cannot meet an existing table.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
                
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // oldVersion and newVersion are only logged, so 1 to 2 and 2 to 3 are handled alike:
            // drop everything, then onCreate rebuilds at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
