/*
 * Passes each call straight to the DAO returned by getDao, which is asked for afresh on every
 * call. Several methods are aliases that do the same thing: getQueryBuilder and queryBuilder,
 * saveAll and save(List), insertAll and insertOrReplaceInTx, and clear and deleteAll.
 */
package com.eldero.android.complat.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Thin wrapper over one greenDAO DAO; subclasses only say which DAO.
 */
public abstract class DaoCache<T, K> {

    public abstract AbstractDao<T, K> getDao();

    public QueryBuilder<T> queryBuilder() {
        return getDao().queryBuilder();
    }

    public QueryBuilder<T> getQueryBuilder() {
        return queryBuilder();
    }

    public List<T> queryAll() {
        return getDao().loadAll();
    }

    /**
     * insert fails for an entity whose key is already stored, whereas insertOrReplace overwrites
     * that row.
     */
    public void insert(T entity) {
        getDao().insert(entity);
    }

    public void insertOrReplace(T entity) {
        getDao().insertOrReplace(entity);
    }

    public void update(T entity) {
        getDao().update(entity);
    }

    public void delete(T entity) {
        getDao().delete(entity);
    }

    public void deleteByKey(K key) {
        getDao().deleteByKey(key);
    }

    /** Rows whose key is already stored are replaced, so a server list can be merged in. */
    public void insertAll(List<T> list) {
        getDao().insertOrReplaceInTx(list);
    }

    /**
     * greenDAO's save inserts entities that have no key and updates those that have one, all in
     * one transaction.
     */
    public void saveAll(List<T> list) {
        getDao().saveInTx(list);
    }

    public void save(List<T> list) {
        getDao().saveInTx(list);
    }

    @SafeVarargs
    public final void save(T... entities) {
        getDao().saveInTx(entities);
    }

    public void insertInTx(List<T> list) {
        getDao().insertInTx(list);
    }

    public void insertOrReplaceInTx(List<T> list) {
        getDao().insertOrReplaceInTx(list);
    }

    public void updateAll(List<T> list) {
        getDao().updateInTx(list);
    }

    /**
     * Always returns true once the DAO's deleteAll returns.
     */
    public boolean deleteAll() {
        getDao().deleteAll();
        return true;
    }

    public void clear() {
        deleteAll();
    }
}
