package app.feed.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Opens TimePickerFragment under the tag "timePicker". FeedBaseFragment.onDatePick applies type 2
 * results to the time.
 */
public final class TimePickerClickListener implements View.OnClickListener
{
  public final FeedBaseFragment owner;

  public TimePickerClickListener(FeedBaseFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    Fragment fragment = owner;
    b.l.a.b_2 dialog = new TimePickerFragment();
    b.l.a.q manager = fragment.v();
    dialog.h0 = false;
    dialog.i0 = true;
    b.l.a.a_2 transaction = new b.l.a.a_2(manager);
    transaction.g(0, dialog, "timePicker", 1);
    transaction.n(false);
  }
}
