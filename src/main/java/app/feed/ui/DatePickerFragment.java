/*
 * Shows a system date dialog preset to today. When the user confirms, it posts the chosen date as
 * a Bundle on the default EventBus, so any subscribed fragment can pick it up.
 */
package app.feed.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // Use the current date as the default date in the picker
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, and DatePickerDialog takes the same scale, so no offset is
    // applied here.
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // Create a new instance of DatePickerDialog and return it
    return new DatePickerDialog(getContext(), this, year, month, day);
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int day)
  {
    Bundle bundle = new Bundle();
    // FeedBaseFragment.onDatePick treats type 1 as a date. The month is sent zero-based, and the
    // receiver adds 1.
    bundle.putInt("type", 1);
    bundle.putInt("year", year);
    bundle.putInt("month", month);
    bundle.putInt("day", day);
    EventBus.getDefault().post(bundle);
  }
}
