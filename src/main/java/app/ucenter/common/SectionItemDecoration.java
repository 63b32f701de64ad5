/*
 * Sets spacing for a grid of a BaseSectionQuickAdapter. Header rows get no offsets, and content
 * items get edge, inter-column and per-section top and bottom spacing. Sections are position
 * ranges between header entities, rebuilt by updateSections when a new adapter is first seen and
 * on every change the adapter reports. The dp spacings are turned into pixels once, on the first
 * offset request, from the RecyclerView's display metrics, and then reused.
 */
package app.ucenter.common;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Spacings in dp as given to the constructor; their pixel forms are filled in lazily.
   */
  public float horizontalSpacing;
  public float verticalSpacing;
  public float edgeSpacing;
  public float sectionSpacing;

  /**
   * -1 marks the pixel values as not yet computed; after the first conversion both are
   * non-negative and the conversion is skipped.
   */
  public int horizontalSpacingPx = -1;
  public int verticalSpacingPx = -1;
  public int edgeSpacingPx;
  public int sectionSpacingPx;
  /**
   * Not a view width but each item's share of horizontal insets, (2 * edge + h * (spanCount - 1))
   * / spanCount. With spanCount 3, edge 12 and h 9, it is (24 + 18) / 3 = 14.
   */
  public int itemWidth;

  /**
   * The adapter whose observer is registered; compared by identity in getItemOffsets to detect a
   * swapped adapter.
   */
  public BaseSectionQuickAdapter adapter;
  public RecyclerView.AdapterDataObserver dataObserver;
  public List<Section> sections;


  public SectionItemDecoration(float horizontalSpacing, float verticalSpacing, float edgeSpacing, float sectionSpacing) {
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
    this.edgeSpacing = edgeSpacing;
    this.sectionSpacing = sectionSpacing;
    this.sections = new ArrayList<>();
    // Every kind of change, including moves and payload updates, triggers a full rebuild of the
    // section list.
    this.dataObserver = new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        updateSections();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        updateSections();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        updateSections();
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        updateSections();
      }

      @Override
      public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        updateSections();
      }

      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
        updateSections();
      }
    };
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Without a GridLayoutManager or a section adapter, every view gets zero offsets.
    if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
      ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
      outRect.set(0, 0, 0, 0);
      return;
    }

    if (!(parent.getAdapter() instanceof BaseSectionQuickAdapter)) {
      ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
      outRect.set(0, 0, 0, 0);
      return;
    }


    GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
    BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();

    // On a new adapter, the observer is moved off the old one so it stops rebuilding from stale
    // data. Sections are rebuilt at once, since the observer only reports later changes.
    if (this.adapter != adapter) {
      if (this.adapter != null) {
        this.adapter.unregisterAdapterDataObserver(dataObserver);
      }
      this.adapter = adapter;
      this.adapter.registerAdapterDataObserver(dataObserver);
      updateSections();
    }

    int spanCount = gridLayoutManager.getSpanCount();
    RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
    int position = viewHolder != null ? viewHolder.getAdapterPosition() : -1;

    // Header layout views shift adapter positions, so the count is subtracted to index the data
    // list that getItem and the section ranges use.
    position = position - this.adapter.getHeaderLayoutCount();
    SectionEntity entity = (SectionEntity) adapter.getItem(position);
    // Positions with no data item, such as header or footer views, get zero offsets.
    if (entity == null) {
      outRect.set(0, 0, 0, 0);
      return;
    }

    if (entity.isHeader) {
      outRect.set(0, 0, 0, 0);
      return;
    }

    Section section = null;
    for (Section s : sections) {
      if (position >= s.startPos && position <= s.endPos) {
        section = s;
        break;
      }
    }

    // Conversion happens here because the display metrics come from the RecyclerView, which is
    // first available in this call.
    if (horizontalSpacingPx < 0 || verticalSpacingPx < 0) {
      DisplayMetrics metrics = new DisplayMetrics();
      Display display = parent.getDisplay();
      display.getMetrics(metrics);
      horizontalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacing, metrics);
      verticalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacing, metrics);
      edgeSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacing, metrics);
      sectionSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpacing, metrics);
      itemWidth = (edgeSpacingPx * 2 + horizontalSpacingPx * (spanCount - 1)) / spanCount;
    }

    outRect.top = verticalSpacingPx;
    outRect.bottom = 0;
    // childPos is the 1-based index inside the section. For a section starting at 5, position 5
    // gives 1 and position 7 gives 3.
    int childPos = position + 1 - section.startPos;
    // column inside the section: 1 is the first column, 0 the last
    int spanIndex = childPos % spanCount;
    // With the example of 14, edge 12 and h 9, the first column gets 12/2, a middle column 7/7 and
    // the last column 2/12. Each gap is then 2 + 7 = 9 or 7 + 2 = 9.
    if (spanIndex == 1) {
      outRect.left = edgeSpacingPx;
      outRect.right = itemWidth - outRect.left;
    } else if (spanIndex == 0) {
      outRect.left = itemWidth - edgeSpacingPx;
      outRect.right = edgeSpacingPx;
    } else {
      outRect.left = horizontalSpacingPx - (itemWidth - edgeSpacingPx);
      outRect.right = itemWidth - outRect.left;
    }

    // The first row of each section, childPos 1..spanCount, uses the section spacing on top
    // instead of the vertical spacing.
    if (childPos - spanCount <= 0)
      outRect.top = sectionSpacingPx;

    // The last row holds remainder items, or a full spanCount when the count divides evenly. With
    // 7 items in 3 columns, only item 7 gets bottom spacing; with 6 items, items 4 to 6 get it.
    int childCount = (section.endPos - section.startPos + 1);
    int remainder = childCount % spanCount;
    int cnt = remainder == 0 ? spanCount : remainder;
    if (childPos > childCount - cnt)
      outRect.bottom = sectionSpacingPx;
  }

  /**
   * Walks every adapter position. A header closes the open section at the position before it and
   * opens a new one just after it. For header, 3 items, header, 2 items, the result is {1,3} and
   * {5,6}. The header at position 0 adds nothing, because no section is open yet.
   */
  public final void updateSections() {
    BaseQuickAdapter adapter = this.adapter;
    if (adapter != null) {
      sections.clear();
      int itemCount = adapter.getItemCount();
      Section section = new Section();

      for (int position = 0; position < itemCount; position++) {
        SectionEntity entity = (SectionEntity) adapter.getItem(position);
        if (entity != null && entity.isHeader) {
          if (position != 0) {
            section.endPos = position - 1;
            sections.add(section);
          }
          section = new Section();
          section.startPos = position + 1;
        } else {
          section.endPos = position;
        }
      }
      // Section does not override equals, so contains compares identity. The trailing section is
      // added after the loop. With no items it is {0,0}. If the data ends with a header, its
      // startPos lies past its endPos and no position matches it.
      if (!sections.contains(section))
        sections.add(section);
    }
  }

  /**
   * An inclusive range of data positions holding non-header items between two headers.
   */
  public class Section {
    public int startPos = 0;
    public int endPos = 0;

    @Override
    public String toString() {
    return "Section{startPos=" + this.startPos + ", endPos=" + this.endPos + '}';
    }
  }
}
