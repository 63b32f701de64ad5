/*
 * Base for the feed record forms. It loads today's totals row through FeedLoader, shows the
 * current date and time, and keeps a pending DetailRecord that subclasses fill in. Date and time
 * changes arrive as Bundles on the EventBus and update both the labels and the pending record; a
 * date change can also swap which DailyRecord the save will write. initViews must run before
 * initData, because initData uses dateView and timeView, and the subscription opened in initData
 * is closed in onDestroyView.
 */
package app.feed.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.base.BaseFragment;
import app.base.BasePresenter;
import com.example.shell2app.entity.database.CountEntityDao;
import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.DetailRecord;
import babycare.app.data.model.db.DaoProvider;
import app.support.ActivityHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sample.widget.SideTextView;

public abstract class FeedBaseFragment extends BaseFragment implements FeedLoader.LoadListener,
    FeedLoader.Done
{
  /**
   * Today's record as loaded. It is kept so that picking today again, after another day was
   * picked, can restore it.
   */
  public DailyRecord originalRecord;
  /**
   * The totals row the save will write. It stays null until onLoaded runs, onLoaded may itself
   * pass null, and after a date change it can differ from originalRecord.
   */
  public DailyRecord dailyRecord;
  /**
   * Pending entry for this form. It is created in initData with the record type and the current
   * time, then changed by the pickers and by saveRecord.
   */
  public DetailRecord summary;

  public SideTextView dateView;
  public SideTextView timeView;
  public EditText noteEdit;

  @Override
  public BasePresenter createPresenter()
  {
    // lazyLoad casts presenter back to FeedLoader, so this must stay the presenter type.
    return new FeedLoader();
  }

  @Override
  public void lazyLoad()
  {
    ((FeedLoader) presenter).fetchRecords(this);
  }

  @Override
  public void onDestroyView()
  {
    // 取消事件订阅
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onLoaded(DailyRecord record)
  {
    // Both fields point to the same object, so counter changes made before a date switch also show
    // in originalRecord.
    dailyRecord = record;
    originalRecord = record;
  }

  /**
   * 注册选择器结果的接收，显示当前日期时间
   */
  @Override
  public void initData()
  {
    // 注册为事件订阅者
    // A subclass with no public @Subscribe method fails here, so onDatePick must stay public.
    EventBus.getDefault().register(this);

    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based; adding 1 gives months 1 to 12, the same scale onDatePick uses.
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);

    // 和数据库的记录无关， 当前数据 都是本地时间
    setDateText(dateView, year, month, day);
    setTimeText(timeView, hour, minute);

    int type = getRecordType();
    // Created only here, so pickers and save see a null summary until initData has run.
    summary = new DetailRecord(type, year, month, day, hour, minute);

    dateView.setOnClickListener(new DatePickerClickListener(this));
    timeView.setOnClickListener(new TimePickerClickListener(this));
  }

  @Override
  public void initViews()
  {
    FragmentActivity owner = getActivity();
    new ActivityHelper(owner, null);

    dateView = findDateView();
    timeView = findTimeView();
    // noteEdit is created here but not placed in any layout; subclasses attach it, as
    // DiaperChangeFragment does.
    EditText hintContent = SideTextView.createEditText(getContext());
    hintContent.setHint("请输入备注");
    noteEdit = hintContent;

    View confirmView = findConfirmView();
    // A click runs saveRecord and then persists summary and dailyRecord.
    confirmView.setOnClickListener(new SaveRecordClickListener(this));
  }

  /**
   * 接收日期/时间选择的结果
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDatePick(Bundle bundle)
  {
    // Type 1 carries a date and type 2 carries hour and minute. Any other type is ignored,
    // including a bundle with no type key, which reads as 0.
    int type = bundle.getInt("type");
    if (type == 1)
    {
      int year = bundle.getInt("year");
      // Picker months are zero-based, so 11 from the dialog becomes 12 here.
      int month = bundle.getInt("month") + 1;
      int day = bundle.getInt("day");
      setDateText(dateView, year, month, day);
      DetailRecord detail = summary;
      if (detail != null)
      {
        detail.year = year;
        detail.month = month;
        detail.day = day;
      }

      // Skipped while no record is loaded. A date picked before loading finishes changes only the
      // labels and summary, and the later onLoaded then sets today's record.
      if (dailyRecord != null)
      {
        Calendar calendar = Calendar.getInstance();
        // Picking today restores the loaded record, so the save updates today's totals; any other
        // day gets its stored totals row, or a fresh record when it has none.
        boolean result = calendar.get(Calendar.YEAR) == year
            && calendar.get(Calendar.MONTH) + 1 == month
            && calendar.get(Calendar.DAY_OF_MONTH) == day;

        if (result)
        {
          dailyRecord = originalRecord;
        }
        else
        {
          // Parsing gives midnight of the picked day as the stamp for a new record; if parsing
          // fails, the current time is used instead.
          SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
          Date date;
          try
          {
            date = format.parse(year + "-" + month + "-" + day);
          }
          catch (ParseException e)
          {
            e.printStackTrace();
            date = new Date();
          }
          long stamp = date.getTime();
          CountEntityDao countDao = DaoProvider.daoSession.countDao;
          // This query runs on the main thread, because the subscriber uses ThreadMode.MAIN. It
          // matches on year, month and day, using the 1-based month.
          dailyRecord = countDao.queryBuilder().where(CountEntityDao.Properties.Year.eq(year),
              CountEntityDao.Properties.Month.eq(month), CountEntityDao.Properties.Day.eq(day)).unique();
          if (dailyRecord == null)
          {
            dailyRecord = new DailyRecord(year, month, day, stamp);
          }
        }
      }
    }
    else if (type == 2)
    {
      // No offset here: hour and minute are stored as received.
      int hour = bundle.getInt("hour");
      int minute = bundle.getInt("minute");
      setTimeText(timeView, hour, minute);
      DetailRecord detail = summary;
      if (detail != null)
      {
        detail.hour = hour;
        detail.minute = minute;
      }
    }
  }

  public abstract int getRecordType();

  public abstract View findConfirmView();

  public abstract boolean saveRecord();

  public abstract SideTextView findDateView();

  public abstract SideTextView findTimeView();

  public static void setDateText(SideTextView view, int year, int month, int day) {
    // Numbers are not zero-padded, so month 3, day 5 shows as "-3-5" after the year.
    view.setLeftText("日期：" + (year + "-" + month + "-" + day));
  }

  public static void setTimeText(SideTextView view, int hour, int minute) {
    // Minutes are not padded either, so five past nine shows as 9:5.
    view.setLeftText("时间：" + (hour + ":" + minute));
  }
}
