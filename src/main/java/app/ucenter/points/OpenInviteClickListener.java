/*
 * Starts the my-invite screen from the credit points screen when the bound view is clicked, using
 * an explicit intent with no extras.
 */
package app.ucenter.points;

import android.content.Intent;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.points.CreditPointsActivity;
import com.ad.xxx.mainapp.ucenter.points.MyInviteActivity;

import java.util.Objects;

/**
 * 跳转邀请页
 */
public final class OpenInviteClickListener implements View.OnClickListener {
  public final CreditPointsActivity activity;

  public OpenInviteClickListener(CreditPointsActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    CreditPointsActivity activity = this.activity;
    // A null activity throws here, before the Intent is built.
    Objects.requireNonNull(activity);
    activity.startActivity(
        new Intent(activity, MyInviteActivity.class)
    );
  }
}
