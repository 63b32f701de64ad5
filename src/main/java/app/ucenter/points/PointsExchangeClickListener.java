/*
 * Looks up the PointsPresenter of the credit points screen and calls its signIn with that screen.
 */
package app.ucenter.points;

import android.view.View;

import com.ad.xxx.mainapp.ucenter.points.CreditPointsActivity;

import java.util.Objects;

/**
 * 积分兑换点击
 */
public final class PointsExchangeClickListener implements View.OnClickListener {
  public final CreditPointsActivity activity;

  public PointsExchangeClickListener(CreditPointsActivity activity) {
    this.activity = activity;
  }

  /**
   * The sign-in button: signs in for today, then reloads the summary.
   */
  @Override public final void onClick(View v) {
    PointsPresenter presenter = (PointsPresenter)this.activity.presenter;
    // A screen without a presenter throws NullPointerException before any request is made.
    Objects.requireNonNull(presenter);
    presenter.signIn(this.activity);
  }
}
