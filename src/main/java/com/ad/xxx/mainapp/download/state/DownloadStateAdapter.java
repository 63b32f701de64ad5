/*
 * Binds download rows for the in-progress list: a full bind sets the check box, cover, title,
 * progress bar and state text, while a payload bind refreshes only progress and state. Each item
 * must be a SelectableItem whose data is a DownloadItem and whose extra is a DownloadEntity or
 * null; rows with a null extra keep their progress views unchanged.
 */
package com.ad.xxx.mainapp.download.state;

import android.widget.ImageView;
import android.widget.TextView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.ad.xxx.mainapp.edit.EditAdapter;
import com.ad.xxx.mainapp.widget.SpeechProgressBar;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import app.download.edit.SelectableItem;
import app.util.AppHelper;

import java.util.List;

public class DownloadStateAdapter extends EditAdapter<Object, BaseViewHolder> {

	public DownloadStateAdapter() {
		super(R.layout.download_layout_item_state);
	}

	/**
	 * 根据下载状态设置状态文字
	 */
	public static void setStateText(DownloadEntity entity, TextView tv) {
		// States -1 and 0 share one label, as do 5 and 6. State 4 shows the current speed instead
		// of a label, and a state outside -1..6 leaves the previous text in place.
		switch (entity.getState()) {
			case -1:
			case 0:
				tv.setText("失败");
				break;

			case 1:
				tv.setText("完成");
				break;

			case 2:
				tv.setText("停止");
				break;

			case 3:
				tv.setText("等待");
				break;

			case 4:
				tv.setText(entity.getConvertSpeed());
				break;

			case 5:
			case 6:
				tv.setText("准备");
				break;
		}
	}

	/**
	 * 更新进度条
	 */
	public void updateProgress(BaseViewHolder holder, List payloads) {
		if (payloads != null) {
			// Only the first payload is read. DownloadStateActivity.updateRow passes the task's
			// DownloadEntity as the payload of notifyItemChanged.
			Object p = payloads.get(0);
			DownloadEntity entity = (DownloadEntity) p;
			if (entity == null) return;
			SpeechProgressBar progressBar = holder.getView(R.id.his_item_progress);
			progressBar.getProgressBar().setProgress(entity.getPercent());

			setStateText(entity, progressBar.getStateView());
		}
	}

	/**
	 * 更新title，封面，选择按钮的状态
	 */
	@Override
	public void convert(BaseViewHolder holder, Object v) {
		SelectableItem item = (SelectableItem) v;
		bindCheckBox(holder, item);

		// The cover load and the joined title, such as "Show" + " " + "Ep 2", happen only on a
		// full bind, never on a payload bind.
		DownloadItem data = (DownloadItem) item.data;
		ImageView img = holder.getView(R.id.his_item_img);
		AppHelper.loadImage(holder.itemView.getContext(), data.imageUrl, img, 9);
		holder.setText(R.id.his_item_title, data.title + " " + data.subtitle);

		DownloadEntity entity = (DownloadEntity) item.extra;
		// A null extra means no task state is known yet, so the progress bar and state text keep
		// whatever the recycled view last showed.
		if (entity == null) return;
		SpeechProgressBar progressBar = holder.getView(R.id.his_item_progress);
		progressBar.getProgressBar()
				.setProgress(entity.getPercent());

		setStateText(entity, progressBar.getStateView());
	}

	/**
	 * 更新进度条
	 */
	@Override
	public void convertPayloads(BaseViewHolder holder, Object v, List payloads) {
		// The cast item is not used; only the payload drives this update.
		SelectableItem item = (SelectableItem) v;
		updateProgress(holder, payloads);
	}
}
