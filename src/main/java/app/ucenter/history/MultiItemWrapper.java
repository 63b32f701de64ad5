/*
 * Pairs any row value with a view type number, so a multi-type adapter can choose each row's
 * layout through getItemType.
 */
package app.ucenter.history;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItemWrapper<T> implements MultiItemEntity {
  public int itemType;

  public T item;

  public MultiItemWrapper(T data, int type) {
    item = data;
    itemType = type;
  }

  @Override public int getItemType() {
    return this.itemType;
  }
}
