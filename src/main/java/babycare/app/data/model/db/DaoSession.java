package babycare.app.data.model.db;

import com.example.shell2app.entity.database.CountEntityDao;
import com.example.shell2app.entity.database.RecordEntityDao;

import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.DetailRecord;

import java.util.Map;

public class DaoSession extends m.a.b.b_2 {

    public final m.a.b.h.a_2 countDaoConfig;
    public final m.a.b.h.a_2 recordDaoConfig;

    public final CountEntityDao countDao;
    public final RecordEntityDao recordDao;

    /**
     * The config map must hold entries for both DAO classes; a missing entry is passed on as null.
     */
    public DaoSession(m.a.b.f.a_2 db, m.a.b.g.d_2 identityScopeType,
                      Map<Class<? extends m.a.b.a_2<?, ?>>, m.a.b.h.a_2> daoConfigMap) {
        super(db);

        m.a.b.h.a_2 countConfig = daoConfigMap.get(CountEntityDao.class);
        // Each DAO gets its own config built from the map entry, and the identity scope is set on
        // it before the DAO is constructed.
        countDaoConfig = new m.a.b.h.a_2(countConfig);
        countDaoConfig.a(identityScopeType);

        m.a.b.h.a_2 recordConfig = daoConfigMap.get(RecordEntityDao.class);
        recordDaoConfig = new m.a.b.h.a_2(recordConfig);
        recordDaoConfig.a(identityScopeType);

        countDao = new CountEntityDao(countDaoConfig, this);
        recordDao = new RecordEntityDao(recordDaoConfig, this);

        // Registers each DAO under its entity class: DailyRecord with countDao and DetailRecord
        // with recordDao.
        b.put(DailyRecord.class, countDao);
        b.put(DetailRecord.class, recordDao);
    }

}
