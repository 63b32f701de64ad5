package app.chart;

import com.example.shell2app.entity.database.CountEntityDao;

import app.record.db.DaoProvider;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Loads every daily count row, oldest first, so chart entries are added in ascending x order.
 */
public final class CountTimestampQuery implements Callable {
    public final ChartPresenter presenter;

    @Override
    public final Object call() {
        Objects.requireNonNull(presenter);
        CountEntityDao dao = DaoProvider.INSTANCE.countDao;
        Objects.requireNonNull(dao);
        m.a.b.i.f_2 queryBuilder = new m.a.b.i.f_2<>(dao);
        // Ascending timestamp order matters because the line chart expects entries sorted by x.
        queryBuilder.b(" ASC", CountEntityDao.Properties.TimeStamp);
        return queryBuilder.a().a();
    }

    public CountTimestampQuery(ChartPresenter presenter) {
        this.presenter = presenter;
    }
}
