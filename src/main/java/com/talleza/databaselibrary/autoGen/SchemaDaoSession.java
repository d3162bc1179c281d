/*
 * Builds, for each session, one DAO per entity type from the configs that SchemaDaoMaster
 * registered. The constructor clones every config and gives the clone an identity scope of the
 * requested type. It then constructs each DAO with its clone and this session. Finally it
 * registers each DAO under its entity class, so the generic AbstractDaoSession methods can route
 * an entity object to the right DAO. The getters hand out these DAOs, which live as long as the
 * session.
 */
package com.talleza.databaselibrary.autoGen;

import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.GroupUserRelation;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.databaselibrary.entity.UserKeypairInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class SchemaDaoSession extends AbstractDaoSession {

    /**
     * One cloned config per table. Cloning keeps this session's identity scope apart from the
     * master's shared config and from every other session.
     */
    private final DaoConfig friendEntityConfig;
    private final DaoConfig groupEntityConfig;
    private final DaoConfig groupUserRelationConfig;
    private final DaoConfig personEntityConfig;
    private final DaoConfig userDataEntityConfig;
    private final DaoConfig userKeypairInfoConfig;

    /**
     * Fixed at construction, so each getter returns the same instance for the life of the session.
     */
    private final FriendEntityDao friendEntityDao;
    private final GroupEntityDao groupEntityDao;
    private final GroupUserRelationDao groupUserRelationDao;
    private final PersonEntityDao personEntityDao;
    private final UserDataEntityDao userDataEntityDao;
    private final UserKeypairInfoDao userKeypairInfoDao;

    //在master中构造Session
    public SchemaDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class the master did not register, and clone then throws
        // NullPointerException. The master's registration list must therefore cover every DAO
        // built here.
        friendEntityConfig = daoConfigMap.get(FriendEntityDao.class).clone();
        // Must run on the clone before its DAO is constructed, since the DAO takes its cache from
        // the config. With IdentityScopeType.None, no cache is made.
        friendEntityConfig.initIdentityScope(type);

        groupEntityConfig = daoConfigMap.get(GroupEntityDao.class).clone();
        groupEntityConfig.initIdentityScope(type);

        groupUserRelationConfig = daoConfigMap.get(GroupUserRelationDao.class).clone();
        groupUserRelationConfig.initIdentityScope(type);

        personEntityConfig = daoConfigMap.get(PersonEntityDao.class).clone();
        personEntityConfig.initIdentityScope(type);

        userDataEntityConfig = daoConfigMap.get(UserDataEntityDao.class).clone();
        userDataEntityConfig.initIdentityScope(type);

        userKeypairInfoConfig = daoConfigMap.get(UserKeypairInfoDao.class).clone();
        userKeypairInfoConfig.initIdentityScope(type);

        // Configs are all prepared first because each DAO constructor takes its finished config
        // together with this session.
        friendEntityDao = new FriendEntityDao(friendEntityConfig, this);
        groupEntityDao = new GroupEntityDao(groupEntityConfig, this);
        groupUserRelationDao = new GroupUserRelationDao(groupUserRelationConfig, this);
        personEntityDao = new PersonEntityDao(personEntityConfig, this);
        userDataEntityDao = new UserDataEntityDao(userDataEntityConfig, this);
        userKeypairInfoDao = new UserKeypairInfoDao(userKeypairInfoConfig, this);

        // Maps the entity class to its DAO. A generic session call such as insert(entity) finds
        // the DAO by the object's class, so an entity class left out here would not be found.
        registerDao(FriendEntity.class, friendEntityDao);
        registerDao(GroupEntity.class, groupEntityDao);
        registerDao(GroupUserRelation.class, groupUserRelationDao);
        registerDao(PersonEntity.class, personEntityDao);
        registerDao(UserDataEntity.class, userDataEntityDao);
        registerDao(UserKeypairInfo.class, userKeypairInfoDao);
    }

    /**
     * Returns the DAO built in the constructor. It is never null once construction has finished.
     */
    public FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    public GroupEntityDao getGroupEntityDao() {
        return groupEntityDao;
    }

    public GroupUserRelationDao getGroupUserRelationDao() {
        return groupUserRelationDao;
    }

    public PersonEntityDao getPersonEntityDao() {
        return personEntityDao;
    }

    public UserDataEntityDao getUserDataEntityDao() {
        return userDataEntityDao;
    }

    public UserKeypairInfoDao getUserKeypairInfoDao() {
        return userKeypairInfoDao;
    }

}
