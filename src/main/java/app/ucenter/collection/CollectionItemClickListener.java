/*
 * Turns a tap on a child view of a collection row into playback of that row's video. Each adapter
 * row is a SelectableItem whose data is a RankEntry, and the entry's vodId goes to PlayActivity
 * with the collection screen as the context.
 */
package app.ucenter.collection;

import android.view.View;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.ucenter.collection.CollectionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.data.rank.RankEntry;
import app.download.edit.SelectableItem;

import java.util.List;
import java.util.Objects;

/**
 * 收藏列表点击
 */
public final class CollectionItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  public final CollectionActivity activity;

  public CollectionItemClickListener(CollectionActivity activity) {
    this.activity = activity;
  }

  @Override public final void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
    CollectionActivity activity = this.activity;
    Objects.requireNonNull(activity);
    List data = adapter.getData();
    // When the adapter has no list, the tap does nothing.
    if (data == null) {
      return;
    }
    RankEntry entry = (RankEntry)((SelectableItem)data.get(position)).data;
    Objects.requireNonNull(entry);
    // Opens playback of the tapped video, without a history record.
    PlayActivity.start(activity, entry.vodId, null);
  }
}
