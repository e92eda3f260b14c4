/*
 * Builds one greenDAO session over a database, holding a DAO for each of four entity types: news
 * details, channels, activity list values and live details. For each DAO, the constructor takes
 * its config from the shared map, clones it and sets the identity scope type on the clone. It then
 * builds the DAO with that config and this session, and registers the DAO under its entity class.
 * The getters hand out these DAOs, and clear() empties the identity scope of all four configs.
 */
package org.dorretia.xhfincal.user.gen;

import java.util.Map;

import org.dorretia.xhfincal.activity.bean.ActivityBeanListValue;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig newsDetailBeanDaoConfig;

    private final DaoConfig channelBeanDaoConfig;

    private final DaoConfig activityBeanListValueDaoConfig;

    private final DaoConfig liveDetailBeanDaoConfig;

    private final NewsDetailBeanDao newsDetailBeanDao;

    private final ChannelBeanDao channelBeanDao;

    private final ActivityBeanListValueDao activityBeanListValueDao;

    private final LiveDetailBeanDao liveDetailBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the four DAO classes; a missing one makes get
        // return null and the clone() call throw NullPointerException. The scope is set here,
        // before the DAOs are built below, because each DAO is given this config.
        newsDetailBeanDaoConfig = daoConfigMap.get(NewsDetailBeanDao.class).clone();
        newsDetailBeanDaoConfig.initIdentityScope(type);

        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);

        activityBeanListValueDaoConfig = daoConfigMap.get(ActivityBeanListValueDao.class).clone();
        activityBeanListValueDaoConfig.initIdentityScope(type);

        liveDetailBeanDaoConfig = daoConfigMap.get(LiveDetailBeanDao.class).clone();
        liveDetailBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope set.
        newsDetailBeanDao = new NewsDetailBeanDao(newsDetailBeanDaoConfig, this);
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);
        activityBeanListValueDao = new ActivityBeanListValueDao(activityBeanListValueDaoConfig, this);
        liveDetailBeanDao = new LiveDetailBeanDao(liveDetailBeanDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and query calls
        // find the DAO that matches an entity's class.
        registerDao(NewsDetailBean.class, newsDetailBeanDao);
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(ActivityBeanListValue.class, activityBeanListValueDao);
        registerDao(LiveDetailBean.class, liveDetailBeanDao);
    }
    
    /**
     * Drops the cached entities held in all four identity scopes, so later loads read from the
     * database again; rows in the database are not touched.
     */
    public void clear() {
        newsDetailBeanDaoConfig.getIdentityScope().clear();
        channelBeanDaoConfig.getIdentityScope().clear();
        activityBeanListValueDaoConfig.getIdentityScope().clear();
        liveDetailBeanDaoConfig.getIdentityScope().clear();
    }

    public NewsDetailBeanDao getNewsDetailBeanDao() {
        return newsDetailBeanDao;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public ActivityBeanListValueDao getActivityBeanListValueDao() {
        return activityBeanListValueDao;
    }

    public LiveDetailBeanDao getLiveDetailBeanDao() {
        return liveDetailBeanDao;
    }

}
