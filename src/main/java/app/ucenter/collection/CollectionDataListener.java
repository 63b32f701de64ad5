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
   * Joins the selected videos' ids with commas and asks the presenter to remove them.
   */
  @Override public final void onDelete(List items) {
    CollectionPresenter presenter = (CollectionPresenter)this.activity.presenter;
    Objects.requireNonNull(presenter);
    StringBuilder joiner = new StringBuilder();
    int i = 0;
    for (SelectableItem item : (List<SelectableItem>)items) {
      RankEntry entry = (RankEntry)item.data;
      // The comma goes after each entry but the last, so three items give "3,7,9".
      if (i < items.size() - 1) {
        Objects.requireNonNull(entry);
        joiner.append(entry.vodId).append(",");
      } else {
        Objects.requireNonNull(entry);
        joiner.append(entry.vodId);
      }
      ++i;
    }
    presenter.deleteCollection(joiner.toString(), this.activity);
  }
}
