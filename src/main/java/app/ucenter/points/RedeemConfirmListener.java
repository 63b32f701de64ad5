/*
 * Handles the confirm button of the redeem dialog by asking PointsPresenter to exchange points for
 * the chosen item. The listener holds the points-centre screen and the PriorityItem the dialog was
 * built for.
 */
package app.ucenter.points;

import android.content.DialogInterface;

import com.ad.xxx.mainapp.ucenter.points.PointsCenterActivity;

import app.base.BaseActivity;
import app.data.rank.PriorityItem;

import java.util.Objects;

/**
 * 确认
 */
public final class RedeemConfirmListener implements DialogInterface.OnClickListener {
  public final PointsCenterActivity activity;

  public final PriorityItem item;

  public RedeemConfirmListener(PointsCenterActivity activity, PriorityItem item) {
    this.activity = activity;
    this.item = item;
  }

  /**
   * Runs after the user confirms: exchanges points for the item's priority (the VIP days).
   */
  @Override public final void onClick(DialogInterface dialog, int which) {
    BaseActivity activity = this.activity;
    PriorityItem item = this.item;
    // The presenter is read through the screen's BaseActivity type and then cast, so a presenter
    // of another type throws ClassCastException.
    PointsPresenter presenter = (PointsPresenter)activity.presenter;
    int priority = item.priority;
    Objects.requireNonNull(presenter);
    presenter.exchange(this.activity, priority);
  }
}
