/*
 * Record form for one diaper change. It builds two checkboxes and a note field into the layout. On
 * confirm it copies the checkbox states into the pending detail record and raises the day's
 * counters, and then SaveRecordClickListener saves both.
 */
package app.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sample.xbvideo.R;

import sample.widget.SideTextView;

public class DiaperChangeFragment extends FeedBaseFragment
{
  /**
   * Created in initViews and read by saveRecord, so saveRecord must not run before initViews.
   */
  public CheckBox peeCheck;
  public CheckBox poopCheck;

  @Override
  public boolean saveRecord()
  {
    // The poop checkbox state goes to summary.enabled and the pee state to summary.checked. The
    // poop count rises only when its box is checked; the pee count rises on every save.
    summary.enabled = poopCheck.isChecked();
    if (poopCheck.isChecked())
    {
      dailyRecord.poopCount++;
    }

    summary.checked = peeCheck.isChecked();
    dailyRecord.peeCount++;

    // Always true, so SaveRecordClickListener always goes on to persist.
    return true;
  }

  @Override
  public View findConfirmView()
  {
    return findView(R.id.ar_confirm);
  }

  @Override
  public SideTextView findDateView()
  {
    return (SideTextView) findView(R.id.ar_date);
  }

  @Override
  public SideTextView findTimeView()
  {
    return (SideTextView) findView(R.id.ar_time);
  }

  @Override
  public int getLayoutResId()
  {
    return R.layout.fragment_change_diaper;
  }

  @Override
  public void initViews()
  {
    super.initViews();

    SideTextView peeView = (SideTextView) findView(R.id.ar_pee);

    // Inflated with a null parent and attached only if the pee row has a content layout; otherwise
    // the box is built but never shown.
    peeCheck = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.widget_side_check, null);
    peeCheck.setChecked(true);
    peeCheck.setText("有小便");
    LinearLayout content = peeView.contentLayout;
    if (content != null)
    {
      content.addView(peeCheck);
    }

    // Added to the same pee row content layout, after the pee checkbox.
    poopCheck = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.widget_side_check, null);
    poopCheck.setText("有大便");
    LinearLayout content1 = peeView.contentLayout;
    if (content1 != null)
    {
      content1.addView(poopCheck);
    }

    SideTextView remarkView = (SideTextView) findView(R.id.ar_edit);
    // noteEdit is created in super.initViews, which is why that call comes first in this method.
    remarkView.addContent(noteEdit, -1, -2);
  }

  @Override
  public int getRecordType()
  {
    // FeedBaseFragment.initData passes this value into the new DetailRecord.
    return 4;
  }
}
