package app.ucenter.history;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.entity.play.VodHistory;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.history.VodHistoryItem;

import java.util.Objects;

public final class VodHistoryClickListener implements View.OnClickListener {
  public final com.chad.library.adapter.base.BaseViewHolder holder;

  public final VodHistoryItem presenter;

  public final VodHistory history;

  public VodHistoryClickListener(BaseViewHolder holder, VodHistoryItem presenter, VodHistory history) {
    this.holder = holder;
    this.presenter = presenter;
    this.history = history;
  }

  /**
   * Uses the row's own context so playback starts from whichever screen hosts the list, and passes
   * the video's id and its stored history record to PlayActivity.
   */
  @Override public final void onClick(View v) {
    RecyclerView.ViewHolder holder = this.holder;
    VodHistoryItem presenter = this.presenter;
    VodHistory history = this.history;
    Context context = holder.itemView.getContext();
    // Fails fast if the item presenter is null, before any navigation.
    Objects.requireNonNull(presenter);
    PlayActivity.start(context, presenter.id, history);
  }
}
