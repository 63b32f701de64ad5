/*
 * Fetches every feeding record for one calendar day, sorted by descending type, as a Callable
 * source for an RxJava pipeline.
 */
package app.detail;

import com.example.shell2app.entity.database.RecordEntityDao;

import babycare.app.data.model.db.DaoProvider;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * 喂养记录查询：指定日期内的全部记录，按类型降序
 */
public final class RecordQuery implements Callable {
	public final int year;
	public final int month;
	public final int day;

	public RecordQuery(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public final Object call() {
		int year = this.year;
		int month = this.month;
		int day = this.day;
		RecordEntityDao dao = DaoProvider.daoSession.recordDao;
		Objects.requireNonNull(dao);
		org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
		// All three conditions are combined with AND, so only rows matching the year, month and
		// day are returned; if none match, the list is empty.
		queryBuilder.where(RecordEntityDao.Properties.Year.eq(year), RecordEntityDao.Properties.Month.eq(month), RecordEntityDao.Properties.Day.eq(day));
		// A descending sort puts type 4 rows before type 1 rows. The mapper then regroups the
		// records by type in its own fixed order, so this sort does not decide the section order.
		queryBuilder.orderDesc(RecordEntityDao.Properties.Type);
		return queryBuilder.build().list();
	}
}
