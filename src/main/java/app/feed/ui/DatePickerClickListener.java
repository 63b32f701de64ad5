package app.feed.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Opens DatePickerFragment under the tag "datePicker". Its type 1 bundle is handled by
 * FeedBaseFragment.onDatePick.
 */
public final class DatePickerClickListener implements View.OnClickListener
{
  public final FeedBaseFragment owner;

  public DatePickerClickListener(FeedBaseFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    Fragment fragment = owner;
    b.l.a.b_2 dialog = new DatePickerFragment();
    b.l.a.q manager = fragment.v();
    dialog.h0 = false;
    dialog.i0 = true;
    b.l.a.a_2 transaction = new b.l.a.a_2(manager);
    transaction.g(0, dialog, "datePicker", 1);
    transaction.n(false);
  }
}
