/*
 * Opens DetailActivity for today's date, read from the device clock when the click happens.
 */
package app.mine;

import android.view.View;

import com.example.shell2app.tab.detail.DetailActivity;

import java.util.Calendar;

public final class DetailClickListener implements View.OnClickListener {
    public final TodayFragment fragment;

    public DetailClickListener(TodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January up to 12 for December.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DetailActivity.start(fragment.getContext(),year,month,day);

    }
}
