/*
 * Writes one detail entry and its day's totals row to the database, then returns the detail entry
 * to the subscriber. SaveRecordClickListener runs it on the IO scheduler.
 */
package app.feed.ui;

import com.example.shell2app.entity.database.CountEntityDao;

import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.DetailRecord;
import babycare.app.data.model.db.DaoProvider;
import babycare.app.data.model.db.DaoSession;

import java.util.concurrent.Callable;

public final class SaveRecordCallable implements Callable
{
  public final DetailRecord target;
  public final DailyRecord record;

  public SaveRecordCallable(DetailRecord target, DailyRecord record)
  {
    this.target = target;
    this.record = record;
  }

  @Override
  public final Object call()
  {
    DetailRecord target = this.target;
    DailyRecord record = this.record;
    DaoSession session = DaoProvider.daoSession;
    // insertOrReplace overwrites a row with the same key instead of failing on a duplicate.
    session.recordDao.insertOrReplace(target);
    // isNew is cleared before countDao.insertOrReplace so the stored totals row is no longer
    // treated as new.
    record.isNew = false;
    CountEntityDao countDao = session.countDao;
    countDao.insertOrReplace(record);
    // Clears the count DAO's identity scope, so later queries build fresh DailyRecord objects from
    // the stored rows.
    countDao.detachAll();
    return target;
  }
}
