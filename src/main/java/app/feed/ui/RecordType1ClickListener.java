/*
 * Click handler that opens RecordType1Activity from the clicked view's context and then dismisses
 * the popup it was built with.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.shell2app.tab.record.RecordType1Activity;

import java.util.Objects;

public final class RecordType1ClickListener implements View.OnClickListener
{
  public final RecordPopup presenter;

  public RecordType1ClickListener(RecordPopup presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public final void onClick(View view)
  {
    RecordPopup p = this.presenter;
    // Checked before the activity starts, so a null popup throws before anything is launched.
    Objects.requireNonNull(p);
    Context context = view.getContext();
    int defaultValue = RecordType1Activity.DEFAULT_VALUE;
    context.startActivity(new Intent(context, RecordType1Activity.class));
    p.dismiss();
  }
}
