/*
 * Loads every count row from the shared DAO session, ordered by ascending timestamp, as the
 * Callable source of the chart pipeline, so it runs on the io scheduler. The presenter reference
 * is only checked for null.
 */
package app.chart;

import com.example.shell2app.entity.database.CountEntityDao;

import babycare.app.data.model.db.DaoProvider;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CountTimestampQuery implements Callable {
    public final ChartPresenter presenter;

    @Override
    public final Object call() {
        Objects.requireNonNull(presenter);
        CountEntityDao dao = DaoProvider.daoSession.countDao;
        Objects.requireNonNull(dao);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        // Ascending order keeps each chart's entries sorted by X.
        queryBuilder.orderAsc(CountEntityDao.Properties.TimeStamp);
        return queryBuilder.build().list();
    }

    public CountTimestampQuery(ChartPresenter presenter) {
        this.presenter = presenter;
    }
}
