/*
 * Loads the totals row for the current local day, or builds a new one for that day stamped with
 * the current time. It runs as a Callable so that the query can happen off the main thread.
 */
package app.feed.ui;

import com.example.shell2app.entity.database.CountEntityDao;

import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.db.DaoProvider;

import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 查询今天的记录，没有则新建一条
 */
public final class TodayRecordLoader implements Callable
{
  public final FeedLoader presenter;

  public TodayRecordLoader(FeedLoader presenter) {this.presenter = presenter;}

  @Override
  public final Object call()
  {
    Objects.requireNonNull(presenter);
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    // Adding 1 makes the month 1 to 12, the scale FeedBaseFragment uses for the same query.
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    // Full current time in milliseconds; it is used only when a new record is made.
    long stamp = calendar.getTime().getTime();
    CountEntityDao dao = DaoProvider.daoSession.countDao;
    QueryBuilder<DailyRecord> queryBuilder = dao.queryBuilder();
    queryBuilder.where(CountEntityDao.Properties.Year.eq(year), CountEntityDao.Properties.Month.eq(month),
        CountEntityDao.Properties.Day.eq(day));
    DailyRecord record = (DailyRecord) queryBuilder.build().unique();
    if (record == null)
    {
      record = new DailyRecord(year, month, day, stamp);
    }
    else
    {
      // A loaded row is marked as not new. A fresh record keeps whatever isNew value its
      // constructor sets.
      record.isNew = false;
    }
    return record;
  }
}
