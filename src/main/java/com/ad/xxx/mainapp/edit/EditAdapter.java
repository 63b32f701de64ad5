package com.ad.xxx.mainapp.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.download.edit.EditModeManager;
import app.download.edit.SelectItemClickListener;
import app.download.edit.SelectableItem;

import java.util.List;

/**
 * Base adapter for lists with an edit mode where rows carry a checkbox. Header views stand in one
 * row above the data (its list shows withHeaders()); a bind with payloads goes to convertPayloads.
 */
public abstract class EditAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
	public EditModeManager editState = new EditModeManager(this);
	/** The header views, stacked in one row, shown by the adapter placed before this one. */
	public final HeaderAdapter headers = new HeaderAdapter();

	public EditAdapter(int layoutResId) {
		super(layoutResId);
	}

	public void bindCheckBox(BaseViewHolder helper, SelectableItem item) {
		final ImageView check_box = helper.getView(R.id.his_check_box);
		// The checkbox only shows while edit mode is on, but its image always follows
		// item.selected so it is correct when shown.
		if (editState.editMode) {
			check_box.setVisibility(View.VISIBLE);
		} else {
			check_box.setVisibility(View.GONE);
		}
		if (item.selected) {
			check_box.setImageResource(R.drawable.icon_item_select);
		} else {
			check_box.setImageResource(R.drawable.icon_item_un_select);
		}
		// A new listener is set on each bind so a recycled view acts on the item currently bound.
		check_box.setOnClickListener(new SelectItemClickListener(this, item, check_box));
	}

	/** The adapter a list shows: the header row, then this adapter's rows at their own positions. */
	public ConcatAdapter withHeaders() {
		return new ConcatAdapter(headers, this);
	}

	/** Adds a view under the header views added before it; returns its index among them. */
	public int addHeaderView(View header) {
		return headers.add(header);
	}

	public void removeHeaderView(View header) {
		headers.remove(header);
	}

	public void removeAllHeaderView() {
		headers.removeAll();
	}

	@Override
	public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
		if (payloads.isEmpty()) {
			super.onBindViewHolder(holder, position, payloads);
		} else {
			convertPayloads(holder, getItem(position), payloads);
		}
	}

	/** Rebinds only what the payloads change; the row keeps the rest. */
	public void convertPayloads(K helper, T item, List payloads) {
	}

	/** The one row of header views; it is there while there is a header. */
	public static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public LinearLayout layout;

		public int add(View header) {
			boolean first = layout == null || layout.getChildCount() == 0;
			if (layout == null) {
				layout = new LinearLayout(header.getContext());
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			layout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			if (first) {
				notifyItemInserted(0);
			}
			return layout.indexOfChild(header);
		}

		public void remove(View header) {
			if (layout == null || layout.indexOfChild(header) < 0) return;
			layout.removeView(header);
			if (layout.getChildCount() == 0) {
				notifyItemRemoved(0);
			}
		}

		public void removeAll() {
			if (layout == null || layout.getChildCount() == 0) return;
			layout.removeAllViews();
			notifyItemRemoved(0);
		}

		@Override
		public int getItemCount() {
			return layout == null || layout.getChildCount() == 0 ? 0 : 1;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (layout.getParent() instanceof ViewGroup) {
				((ViewGroup) layout.getParent()).removeView(layout);
			}
			return new RecyclerView.ViewHolder(layout) {
			};
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		}
	}
}
