/*
 * greenDAO session that owns one DAO for each of the two tables. The constructor reads the config
 * for each DAO class from the map, copies it, gives the copy an identity scope of the requested
 * type, and builds the DAO on it. Registration then ties the entity classes to those DAOs, so the
 * session's generic entity operations reach the right table.
 */
package babycare.app.data.model.db;

import com.example.shell2app.entity.database.CountEntityDao;
import com.example.shell2app.entity.database.RecordEntityDao;

import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.DetailRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig countDaoConfig;
    public final DaoConfig recordDaoConfig;

    public final CountEntityDao countDao;
    public final RecordEntityDao recordDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        DaoConfig countConfig = daoConfigMap.get(CountEntityDao.class);
        // The copy carries this session's identity scope, leaving the config held in the map as it
        // was.
        countDaoConfig = new DaoConfig(countConfig);
        countDaoConfig.initIdentityScope(identityScopeType);

        DaoConfig recordConfig = daoConfigMap.get(RecordEntityDao.class);
        recordDaoConfig = new DaoConfig(recordConfig);
        recordDaoConfig.initIdentityScope(identityScopeType);

        countDao = new CountEntityDao(countDaoConfig, this);
        recordDao = new RecordEntityDao(recordDaoConfig, this);

        // DailyRecord is routed to the count DAO, and DetailRecord to the record DAO.
        registerDao(DailyRecord.class, countDao);
        registerDao(DetailRecord.class, recordDao);
    }

}
