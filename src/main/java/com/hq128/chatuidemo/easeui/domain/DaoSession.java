/*
 * Makes the NotKnowUser DAO from the config the master registered and gives it this session's
 * identity scope.
 */
package com.hq128.chatuidemo.easeui.domain;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO's session, handing out the DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final NotKnowUserDao notKnowUserDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives each session its own scope instead of one shared through the master's map;
        // a missing registration fails here.
        DaoConfig config = daoConfigMap.get(NotKnowUserDao.class).clone();
        config.initIdentityScope(type);
        notKnowUserDao = new NotKnowUserDao(config, this);
        registerDao(NotKnowUser.class, notKnowUserDao);
    }

    public NotKnowUserDao getNotKnowUserDao() {
        return notKnowUserDao;
    }
}
