/*
 * Gives one unit of work its own set of DAOs for the thirteen tables, each with a private identity
 * cache. The constructor takes the master's shared DaoConfig map, clones each entry and sets up
 * its identity scope on the copy, so sessions never share cached entities and the master's entries
 * stay as they were. It then builds each DAO over its copy and this session, and registers it
 * under its entity class so the base class's generic insert, load and query calls can find the DAO
 * from an entity's class. The getters hand back those same DAO instances for the life of the
 * session.
 */
package com.eldero.android.product;

import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.favorite.FavoriteBean;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.component.search.SearchHistory;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.search.GXSearchKeyBean;
import com.eldero.android.product.gxproject.user.model.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppDaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own copy; the identity cache lives inside it, so cached
     * entities last as long as the session does.
     */
    private final DaoConfig channelConfig;
    private final DaoConfig resourceConfig;
    private final DaoConfig scInfoConfig;
    private final DaoConfig infoConfig;
    private final DaoConfig lightAppConfig;
    private final DaoConfig searchHistoryConfig;
    private final DaoConfig picsConfig;
    private final DaoConfig mySubscribeConfig;
    private final DaoConfig subscribeClassifyConfig;
    private final DaoConfig subscribeInfoConfig;
    private final DaoConfig addressConfig;
    private final DaoConfig gxSearchKeyConfig;
    private final DaoConfig userInfoConfig;

    /**
     * Each DAO is built once in the constructor and never replaced, so every caller of a getter
     * works against the same cache.
     */
    private final ChannelBeanDao channelDao;
    private final ResourceBeanDao resourceDao;
    private final SCInfoBeanDao scInfoDao;
    private final InfoBeanDao infoDao;
    private final LightAppBeanDao lightAppDao;
    private final SearchHistoryBeanDao searchHistoryDao;
    private final PicsBeanDao picsDao;
    private final MySubscribeBeanDao mySubscribeDao;
    private final SubscribeClassifyBeanDao subscribeClassifyDao;
    private final SubscribeInfoBeanDao subscribeInfoDao;
    private final AddressEntityDao addressDao;
    private final GXSearchKeyBeanDao gxSearchKeyDao;
    private final UserInfoEntityDao userInfoDao;

    /**
     * Precondition: daoConfigMap holds an entry for every DAO class used below, as AppDaoMaster's
     * constructor registers; type decides whether and how loaded entities are cached.
     */
    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps this Database, the same object every DAO below reads and writes
        // through.
        super(db);

        // Cloning must come before initIdentityScope: the map belongs to the master and is passed
        // to every session, so setting up its entries in place would let sessions share one cache.
        channelConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelConfig.initIdentityScope(type);

        resourceConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceConfig.initIdentityScope(type);

        scInfoConfig = daoConfigMap.get(SCInfoBeanDao.class).clone();
        scInfoConfig.initIdentityScope(type);

        infoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoConfig.initIdentityScope(type);

        lightAppConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppConfig.initIdentityScope(type);

        searchHistoryConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryConfig.initIdentityScope(type);

        picsConfig = daoConfigMap.get(PicsBeanDao.class).clone();
        picsConfig.initIdentityScope(type);

        mySubscribeConfig = daoConfigMap.get(MySubscribeBeanDao.class).clone();
        mySubscribeConfig.initIdentityScope(type);

        subscribeClassifyConfig = daoConfigMap.get(SubscribeClassifyBeanDao.class).clone();
        subscribeClassifyConfig.initIdentityScope(type);

        subscribeInfoConfig = daoConfigMap.get(SubscribeInfoBeanDao.class).clone();
        subscribeInfoConfig.initIdentityScope(type);

        addressConfig = daoConfigMap.get(AddressEntityDao.class).clone();
        addressConfig.initIdentityScope(type);

        gxSearchKeyConfig = daoConfigMap.get(GXSearchKeyBeanDao.class).clone();
        gxSearchKeyConfig.initIdentityScope(type);

        userInfoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready, and each receives this session as its
        // owner.
        channelDao = new ChannelBeanDao(channelConfig, this);
        resourceDao = new ResourceBeanDao(resourceConfig, this);
        scInfoDao = new SCInfoBeanDao(scInfoConfig, this);
        infoDao = new InfoBeanDao(infoConfig, this);
        lightAppDao = new LightAppBeanDao(lightAppConfig, this);
        searchHistoryDao = new SearchHistoryBeanDao(searchHistoryConfig, this);
        picsDao = new PicsBeanDao(picsConfig, this);
        mySubscribeDao = new MySubscribeBeanDao(mySubscribeConfig, this);
        subscribeClassifyDao = new SubscribeClassifyBeanDao(subscribeClassifyConfig, this);
        subscribeInfoDao = new SubscribeInfoBeanDao(subscribeInfoConfig, this);
        addressDao = new AddressEntityDao(addressConfig, this);
        gxSearchKeyDao = new GXSearchKeyBeanDao(gxSearchKeyConfig, this);
        userInfoDao = new UserInfoEntityDao(userInfoConfig, this);

        // Maps entity class to DAO for the generic calls: insert(favoriteBean) on this session
        // resolves FavoriteBean.class to scInfoDao. Entity and DAO names do not always match
        // (ColumnItem to resourceDao, UserInfo to userInfoDao), so this list is the only link; an
        // unlisted entity class makes those calls throw.
        registerDao(ChannelBean.class, channelDao);
        // ColumnItem rows are stored through ResourceBeanDao.
        registerDao(ColumnItem.class, resourceDao);
        registerDao(FavoriteBean.class, scInfoDao);
        registerDao(InfoItem.class, infoDao);
        registerDao(LightAppItem.class, lightAppDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(PicsBean.class, picsDao);
        registerDao(MySubscribeBean.class, mySubscribeDao);
        registerDao(SubscribeClassifyBean.class, subscribeClassifyDao);
        registerDao(SubscribeInfoBean.class, subscribeInfoDao);
        registerDao(AddressEntity.class, addressDao);
        registerDao(GXSearchKeyBean.class, gxSearchKeyDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    /**
     * Returns the instance made in the constructor; repeated calls yield the same DAO and its
     * cache.
     */
    public ChannelBeanDao getChannelBeanDao() {
        return channelDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceDao;
    }

    public SCInfoBeanDao getSCInfoBeanDao() {
        return scInfoDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryDao;
    }

    public MySubscribeBeanDao getMySubscribeBeanDao() {
        return mySubscribeDao;
    }

    public SubscribeClassifyBeanDao getSubscribeClassifyBeanDao() {
        return subscribeClassifyDao;
    }

    public SubscribeInfoBeanDao getSubscribeInfoBeanDao() {
        return subscribeInfoDao;
    }

    public AddressEntityDao getAddressEntityDao() {
        return addressDao;
    }

    public GXSearchKeyBeanDao getGXSearchKeyBeanDao() {
        return gxSearchKeyDao;
    }

    /**
     * UserInfo entities go through this DAO, as registered above.
     */
    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoDao;
    }

}
