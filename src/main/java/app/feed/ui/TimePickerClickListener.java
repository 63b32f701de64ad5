/*
 * Opens a time picker dialog when the owning feed fragment's time row is clicked. The picked time
 * reaches that fragment's onDatePick as a type 2 event, not through this listener.
 */
package app.feed.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
    DialogFragment dialog = new TimePickerFragment();
    FragmentManager manager = fragment.getParentFragmentManager();
    dialog.show(manager, "timePicker");
  }
}
