package app.ucenter.points;

import android.app.AlertDialog;
import android.view.View;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.ucenter.points.PointsCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.data.rank.PriorityItem;

import java.util.Objects;

/**
 * 兑换项点击
 */
public final class RedeemItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  public final PointsCenterActivity activity;

  public RedeemItemClickListener(PointsCenterActivity activity) {
    this.activity = activity;
  }

  /**
   * @param adapter  The BaseQuickAdapter which contains this child view.
   * @param v        The view that is a item's subView that was clicked.
   * @param position The position of view in the adapter.
   */
  @Override public final void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
    PointsCenterActivity activity = this.activity;
    Objects.requireNonNull(activity);
    PriorityItem data = (PriorityItem)adapter.getData().get(position);
    String title = "确认兑换？";
    String pi = "积分兑换";
    String pd = "天VIP";
    // The item's position is the point cost and its priority is the number of VIP days, so
    // position 100 with priority 7 reads "100积分兑换7天VIP".
    String msg = data.position + pi + data.priority + pd;
    String ok = "确定";
    String cancel = "取消";
    new AlertDialog.Builder(activity, R.style.FixedAlertDialog)
        .setTitle(title).setMessage(msg).setPositiveButton(ok, new RedeemConfirmListener(activity, data))
        .setNegativeButton(cancel, CancelDialogListener.instance).show();
  }
}
