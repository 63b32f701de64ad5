/*
 * Gives each cell of a grid RecyclerView equal outer and inner spacing, using a span count fixed
 * at construction. Only the third constructor argument is unused. Cells in the first row also get
 * top spacing, and every cell gets bottom spacing.
 */
package app.ucenter.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration
  extends RecyclerView.ItemDecoration {

  public int spacing;
  public int spanCount;


  public GridSpacingItemDecoration(int spanCount, int spacing, boolean edgeFlag) {
    this.spanCount = spanCount;
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position;
    int left;

    RecyclerView.ViewHolder v = parent.getChildViewHolder(view);
    if (v != null) {
      position = v.getAdapterPosition();
    } else {
      position = -1;
    }

    // left is the column index. With spanCount 3 and spacing 30, the columns get left/right insets
    // of 30/10, 20/20 and 10/30. The edges are then 30 and each gap between cells is 10 + 20 = 30.
    left = position % this.spanCount;
    outRect.left = (this.spacing - left * this.spacing / this.spanCount);
    outRect.right = ((left + 1) * this.spacing / this.spanCount);
    // Only positions below spanCount, the first row, get top spacing. Lower rows rely on the
    // bottom spacing of the row above.
    if (position < this.spanCount) {
      outRect.top = this.spacing;
    }
    outRect.bottom = this.spacing;
  }
}
