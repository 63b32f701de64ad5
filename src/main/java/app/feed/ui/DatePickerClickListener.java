/*
 * Opens a date picker dialog when the owning feed fragment's date row is clicked. The picked date
 * does not come back through this listener; it reaches that fragment as an event on the EventBus.
 */
package app.feed.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
    DialogFragment dialog = new DatePickerFragment();
    FragmentManager manager = fragment.getParentFragmentManager();
    dialog.show(manager, "datePicker");
  }
}
