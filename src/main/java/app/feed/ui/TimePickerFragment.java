/*
 * Shows a time picker preset to the current time and broadcasts the chosen time over the default
 * EventBus as a Bundle, so no caller reference is needed.
 */
package app.feed.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The dialog follows the device's 12-hour or 24-hour setting for display only.
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Bundle args = new Bundle();
        args.putInt("type", 2);
        args.putInt("hour", hourOfDay);
        args.putInt("minute", minute);
        // Any subscriber for Bundle on the default bus receives this event and reads type, hour
        // and minute from it.
        EventBus.getDefault().post(args);
    }
}
