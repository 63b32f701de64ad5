package app.ucenter.collection;

import com.ad.xxx.mainapp.ucenter.collection.CollectionActivity;

import app.data.rank.RankEntry;
import app.download.edit.EditModeManager;
import app.download.edit.SelectableItem;

import java.util.List;
import java.util.Objects;

public final class CollectionDataListener implements EditModeManager.DeleteCallback {
  public final CollectionActivity activity;

  public CollectionDataListener(CollectionActivity activity) {
    this.activity = activity;
  }

  /**
   * Builds a comma-joined list with one entry per selected item, and every entry is 0.
   */
  @Override public final void onDelete(List items) {
    CollectionPresenter presenter = (CollectionPresenter)this.activity.presenter;
    Objects.requireNonNull(presenter);
    StringBuilder joiner = new StringBuilder();
    int i = 0;
    for (SelectableItem item : (List<SelectableItem>)items) {
      RankEntry entry = (RankEntry)item.data;
      // The comma goes after each entry but the last, so three items give "0,0,0".
      if (i < items.size() - 1) {
        Objects.requireNonNull(entry);
        joiner.append(0).append(",");
      } else {
        Objects.requireNonNull(entry);
        joiner.append(0);
      }
      ++i;
    }
    // Every path ends here, so the joined list is never passed on.
    throw null;
  }
}
