/*
 * Reads every daily totals row, sorted by timestamp with the newest first, and returns the list.
 * Each row's date is also written to the app log.
 */
package app.tab.history;

import com.example.shell2app.entity.database.CountEntityDao;

import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.db.DaoProvider;
import app.log.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadHistoryCallable implements Callable
{
  public final HistoryPresenter presenter;

  public LoadHistoryCallable(HistoryPresenter presenter) {this.presenter = presenter;}

  @Override
  public final Object call()
  {
    // 按时间倒序查询所有记录
    CountEntityDao dao = DaoProvider.daoSession.countDao;
    org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
    // Ordering is by the stored timeStamp, not by the year, month and day fields.
    queryBuilder.orderDesc(new org.greenrobot.greendao.Property[]{CountEntityDao.Properties.TimeStamp});
    List list = queryBuilder.build().list();
    for (int i = 0; i < list.size(); i++)
    {
      DailyRecord record = (DailyRecord) list.get(i);
      // Builds a new formatter for each row and logs the day that the row's timeStamp falls on in
      // local time.
      AppLogger.log(new SimpleDateFormat("yyyy-MM-dd").format(new Date(record.timeStamp)));
    }
    return list;
  }
}
