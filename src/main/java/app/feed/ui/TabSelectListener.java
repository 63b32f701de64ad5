/*
 * Switches the activity's ViewPager to the tab index fixed at construction when the tab view is
 * clicked.
 */
package app.feed.ui;

import android.view.View;

import com.example.shell2app.tab.record.RecordType1Activity;

public final class TabSelectListener implements View.OnClickListener
{
  public final RecordType1Activity.TabAdapter owner;
  /**
   * Page index passed to setCurrentItem; it must lie within the pager adapter's range.
   */
  public final int tabIndex;

  public TabSelectListener(RecordType1Activity.TabAdapter owner, int tabIndex)
  {
    this.owner = owner;
    this.tabIndex = tabIndex;
  }

  @Override
  public final void onClick(View view)
  {
    RecordType1Activity.TabAdapter owner = this.owner;
    owner.activity.viewPager.setCurrentItem(tabIndex);
  }
}
