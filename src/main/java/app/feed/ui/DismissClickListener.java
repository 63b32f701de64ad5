package app.feed.ui;

import android.view.View;

/**
 * Closes the popup without starting any record screen.
 */
public final class DismissClickListener implements View.OnClickListener
{
  public final RecordPopup presenter;

  public DismissClickListener(RecordPopup presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public final void onClick(View it)
  {
    presenter.dismiss();
  }
}
