/*
 * Base adapter for lists with an edit mode. Each instance owns an EditModeManager built on itself,
 * and bindCheckBox makes the check box reflect its edit mode and each item's selection.
 */
package com.ad.xxx.mainapp.edit;

import android.view.View;
import android.widget.ImageView;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.download.edit.EditModeManager;
import app.download.edit.SelectItemClickListener;
import app.download.edit.SelectableItem;

public abstract class EditAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
	public EditModeManager editState = new EditModeManager(this);

	public EditAdapter(int layoutResId) {
		super(layoutResId);
	}

	public void bindCheckBox(BaseViewHolder helper, SelectableItem item) {
		final ImageView check_box = helper.getView(R.id.his_check_box);
		// The check box shows only in edit mode; its icon still tracks item.selected either way.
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
		// A new listener is set on every bind because recycled views would otherwise keep the
		// previous row's item.
		check_box.setOnClickListener(new SelectItemClickListener(this, item, check_box));
	}
	

}
