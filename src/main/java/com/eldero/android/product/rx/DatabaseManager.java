/*
 * Owns the app's greenDAO database and hands out one DaoCache per entity type. getInstance returns
 * the single manager and init opens "jmportal.db" and creates the session. Each getter builds its
 * anonymous DaoCache on first use, and that cache's getDao reads the session only when called.
 * init must therefore run before any cache asks for its DAO, or getDao dereferences a null
 * session.
 */
package com.eldero.android.product.rx;

import android.content.Context;

import com.eldero.android.complat.db.DaoCache;
import com.eldero.android.product.AppDaoMaster;
import com.eldero.android.product.AppDaoSession;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.favorite.FavoriteBean;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.component.search.SearchHistory;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.search.GXSearchKeyBean;
import com.eldero.android.product.gxproject.user.model.UserInfo;

import org.greenrobot.greendao.AbstractDao;

public class DatabaseManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile DatabaseManager instance;

    private AppDaoMaster daoMaster;
    /**
     * Assigned only in init. The caches read this field on each getDao call, so a later init is
     * seen by caches that already exist.
     */
    private AppDaoSession daoSession;

    /**
     * Held after init; its writable database backs daoMaster.
     */
    private AppDaoMaster.DevOpenHelper dbHelper;

    /**
     * Static, so each cache outlives any one call. Each is created by its getter on first use and
     * reaches the session through the singleton that created it.
     */
    private static DaoCache<ChannelBean,String> channelBeanCache;
    private static DaoCache<ColumnItem,Long> columnCache;
    private static DaoCache<InfoItem,Long> infoListCache;
    private static DaoCache<LightAppItem,Long> lightAppCache;
    private static DaoCache<FavoriteBean,Long> favoriteCache;
    private static DaoCache<MySubscribeBean,String> mySubscribeCache;
    private static DaoCache<SubscribeInfoBean,String> subscribeInfoCache;
    private static DaoCache<SubscribeClassifyBean,String> subscribeClassifyCache;
    private static DaoCache<SearchHistory,Long> searchCache;
    private static DaoCache<AddressEntity,Long> gxAppCache;
    private static DaoCache<GXSearchKeyBean,Long> gxSearchKeyCache;
    private static DaoCache<UserInfo,Long> gxUserCache;

    /** 将构造器私有 */
    private DatabaseManager() {
    }

    /** 获取单例 */
    public static DatabaseManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开数据库并创建会话
     */
    public void init(Context appContext) {
        // getWritableDatabase may create or upgrade the database on disk. Calling init again
        // replaces the helper, master and session, and existing caches then use the new session.
        dbHelper = new AppDaoMaster.DevOpenHelper(appContext, "jmportal.db", null);
        daoMaster = new AppDaoMaster(dbHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    public DaoCache<ChannelBean, String> getChannelBeanCache() {
        // Created on first call without locking; getDao returns the session's ChannelBean DAO.
        if (channelBeanCache == null){
            channelBeanCache = new DaoCache<ChannelBean, String>() {
                @Override
                public AbstractDao<ChannelBean, String> getDao() {
                    return daoSession.getChannelBeanDao();
                }
            };
        }
        return channelBeanCache;
    }

    public DaoCache<ColumnItem, Long> getColumnCache() {
        // ColumnItem records go through getResourceBeanDao.
        if (columnCache == null){
            columnCache = new DaoCache<ColumnItem, Long>() {
                @Override
                public AbstractDao<ColumnItem, Long> getDao() {
                    return daoSession.getResourceBeanDao();
                }
            };
        }
        return columnCache;
    }

    public DaoCache<InfoItem, Long> getInfoListCache() {
        // InfoItem records go through getInfoBeanDao.
        if (infoListCache == null){
            infoListCache = new DaoCache<InfoItem, Long>() {
                @Override
                public AbstractDao<InfoItem, Long> getDao() {
                    return daoSession.getInfoBeanDao();
                }
            };
        }
        return infoListCache;
    }

    public DaoCache<LightAppItem, Long> getLightAppCache() {
        // LightAppItem records go through getLightAppBeanDao.
        if (lightAppCache == null){
            lightAppCache = new DaoCache<LightAppItem, Long>() {
                @Override
                public AbstractDao<LightAppItem, Long> getDao() {
                    return daoSession.getLightAppBeanDao();
                }
            };
        }
        return lightAppCache;
    }

    public DaoCache<FavoriteBean, Long> getFavoriteCache() {
        // FavoriteBean records go through getSCInfoBeanDao.
        if (favoriteCache == null){
            favoriteCache = new DaoCache<FavoriteBean, Long>() {
                @Override
                public AbstractDao<FavoriteBean, Long> getDao() {
                    return daoSession.getSCInfoBeanDao();
                }
            };
        }
        return favoriteCache;
    }

    public DaoCache<MySubscribeBean, String> getMySubscribeCache() {
        // String-keyed, backed by getMySubscribeBeanDao.
        if (mySubscribeCache == null){
            mySubscribeCache = new DaoCache<MySubscribeBean, String>() {
                @Override
                public AbstractDao<MySubscribeBean, String> getDao() {
                    return daoSession.getMySubscribeBeanDao();
                }
            };
        }
        return mySubscribeCache;
    }

    public DaoCache<SubscribeInfoBean, String> getSubscribeInfoCache() {
        // String-keyed, backed by getSubscribeInfoBeanDao.
        if (subscribeInfoCache == null){
            subscribeInfoCache = new DaoCache<SubscribeInfoBean, String>() {
                @Override
                public AbstractDao<SubscribeInfoBean, String> getDao() {
                    return daoSession.getSubscribeInfoBeanDao();
                }
            };
        }
        return subscribeInfoCache;
    }

    public DaoCache<SubscribeClassifyBean, String> getSubscribeClassifyCache() {
        // String-keyed, backed by getSubscribeClassifyBeanDao.
        if (subscribeClassifyCache == null){
            subscribeClassifyCache = new DaoCache<SubscribeClassifyBean, String>() {
                @Override
                public AbstractDao<SubscribeClassifyBean, String> getDao() {
                    return daoSession.getSubscribeClassifyBeanDao();
                }
            };
        }
        return subscribeClassifyCache;
    }

    public DaoCache<SearchHistory, Long> getSearchCache() {
        // SearchHistory records go through getSearchHistoryBeanDao.
        if (searchCache == null){
            searchCache = new DaoCache<SearchHistory, Long>() {
                @Override
                public AbstractDao<SearchHistory, Long> getDao() {
                    return daoSession.getSearchHistoryBeanDao();
                }
            };
        }
        return searchCache;
    }

    public DaoCache<AddressEntity, Long> getGxAppCache() {
        // AddressEntity records go through getAddressEntityDao.
        if (gxAppCache == null){
            gxAppCache = new DaoCache<AddressEntity, Long>() {
                @Override
                public AbstractDao<AddressEntity, Long> getDao() {
                    return daoSession.getAddressEntityDao();
                }
            };
        }
        return gxAppCache;
    }

    public DaoCache<GXSearchKeyBean, Long> getGxSearchKeyCache() {
        // GXSearchKeyBean records go through getGXSearchKeyBeanDao.
        if (gxSearchKeyCache == null){
            gxSearchKeyCache = new DaoCache<GXSearchKeyBean, Long>() {
                @Override
                public AbstractDao<GXSearchKeyBean, Long> getDao() {
                    return daoSession.getGXSearchKeyBeanDao();
                }
            };
        }
        return gxSearchKeyCache;
    }

    public DaoCache<UserInfo, Long> getGxUserCache() {
        // UserInfo records go through getUserInfoEntityDao.
        if (gxUserCache == null){
            gxUserCache = new DaoCache<UserInfo, Long>() {
                @Override
                public AbstractDao<UserInfo, Long> getDao() {
                    return daoSession.getUserInfoEntityDao();
                }
            };
        }
        return gxUserCache;
    }
}
