/*
 * Base for an episode list panel, whose subclasses supply the adapter and the RecyclerView.
 * refresh redraws all items and scrolls to the given position, and does nothing until an adapter
 * exists.
 */
package app.play.select.chapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class ChapterPanel {
	/**
	 * 适配器
	 */
 	public BaseQuickAdapter adapter;
	// 列表
	public RecyclerView recyclerView;
	public void setItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
		adapter.setOnItemClickListener(listener);
	}
	// 强制刷新状态
	public void refresh(int position) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			recyclerView.scrollToPosition(position);
		}
	}
}
