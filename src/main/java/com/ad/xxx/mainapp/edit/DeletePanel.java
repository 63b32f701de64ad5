/*
 * Inflates the delete bar into itself and exposes its two text views: one select-all toggle and
 * one delete button. The labels are set only by setDeleteCount and setSelcetAll.
 */
package com.ad.xxx.mainapp.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.xxx.mainapp.R;

public class DeletePanel extends ConstraintLayout {
	public TextView deleteCancelView;
	public TextView selectAllView;

	public DeletePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the parent attaches the layout's views, so the findViewById calls
		// below find them in it.
		LayoutInflater.from(context).inflate(R.layout.history_delete_layout, this);
		selectAllView = findViewById(R.id.his_delete_select_all);
		deleteCancelView = findViewById(R.id.his_delete_cancel);
	}

	public TextView getDeleteCancelView() {
		//删除
		return deleteCancelView;
	}

	public TextView getSelectAllView() {
		return selectAllView;
	}

	public void setDeleteCount(int itemCount) {
		// Zero shows the bare label; a count of 3 shows "删除(3)".
		if (itemCount == 0) {
			deleteCancelView.setText("删除");
		} else {
			deleteCancelView.setText("删除(" + itemCount + ")");
		}
	}

	public void setSelcetAll(boolean selectAll) {
		// While everything is selected the toggle offers to cancel select-all.
		if (selectAll) {
			selectAllView.setText("取消全选");
		} else {
			selectAllView.setText("全选");
		}
	}
}
