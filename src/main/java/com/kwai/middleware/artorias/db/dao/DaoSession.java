/*
 * Holds one DAO each for contacts and aliases, built from per-session clones of the configs
 * registered by DaoMaster. Cloning gives this session its own identity scope of the requested
 * type, so cached entities are not shared with other sessions. clear empties those caches.
 */
package com.kwai.middleware.artorias.db.dao;

import com.kwai.middleware.artorias.db.entity.KMAContact;
import com.kwai.middleware.artorias.db.entity.KMAlias;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig kMAContactDaoConfig;
    public final DaoConfig kMAliasDaoConfig;

    public final KMAContactDao kMAContactDao;
    public final KMAliasDao kMAliasDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone comes before initIdentityScope so the scope is installed on this session's
        // copy, not on the master's shared config.
        kMAContactDaoConfig = daoConfigMap.get(KMAContactDao.class).clone();
        kMAContactDaoConfig.initIdentityScope(type);

        kMAliasDaoConfig = daoConfigMap.get(KMAliasDao.class).clone();
        kMAliasDaoConfig.initIdentityScope(type);

        kMAContactDao = new KMAContactDao(kMAContactDaoConfig, this);
        kMAliasDao = new KMAliasDao(kMAliasDaoConfig, this);

        // Registering by entity class lets the session's generic entity operations find the
        // matching DAO.
        registerDao(KMAContact.class, kMAContactDao);
        registerDao(KMAlias.class, kMAliasDao);
    }

    public void clear() {
        kMAContactDaoConfig.clearIdentityScope();
        kMAliasDaoConfig.clearIdentityScope();
    }

    public KMAContactDao getKMAContactDao() {
        return kMAContactDao;
    }

    public KMAliasDao getKMAliasDao() {
        return kMAliasDao;
    }

}
