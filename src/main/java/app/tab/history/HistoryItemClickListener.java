/*
 * Opens the detail screen for the tapped history row, passing that row's year, month and day.
 */
package app.tab.history;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.shell2app.tab.detail.DetailActivity;

import babycare.app.data.model.DailyRecord;

public final class HistoryItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
{
  public final HistoryFragment fragment;

  public HistoryItemClickListener(HistoryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position)
  {
    Fragment fragment = this.fragment;
    // Any failure, such as a position outside the data or an item that is not a DailyRecord, is
    // printed and the tap is ignored.
    try
    {
      DailyRecord record = (DailyRecord) adapter.getData().get(position);
      DetailActivity.start(fragment.getContext(), record.year, record.month, record.day);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
