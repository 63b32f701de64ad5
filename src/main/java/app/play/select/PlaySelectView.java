/*
 * Panel that lists a video's sources in a horizontal list and the chosen source's episodes in two
 * panels, the inline list and a landscape panel. bindSources marks one source selected and passes
 * it to bindChapters, which loads the same episode list into both panels. Taps come back through
 * SourceItemClickListener and ChapterItemClickListener. These update the enabled or selected flags
 * and the shared "default_play_list" entry in PlayCacheHolder, then post RxBus events. On detach
 * the view closes any open episode popup, and also the download popup along with its loading
 * dialog.
 */
package app.play.select;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.select.chapter.ChapterLandscapePanel;
import com.ad.xxx.mainapp.business.video.select.chapter.ChapterNormal;
import com.ad.xxx.mainapp.business.video.select.chapter.ChapterPopupWindow;
import com.ad.xxx.mainapp.business.video.select.source.SourceAdapter;
import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;

import app.data.history.HistoryFlags;
import app.data.history.VodHistoryItem;
import app.play.select.item.SelectableItem;
import app.video.play.PlayCacheHolder;
import app.play.select.chapter.ChapterPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 播放选择面板：播放源列表与选集面板
 */
public class PlaySelectView extends ConstraintLayout {


	public View headerView;
	public ChapterPanel normalChapterPanel;
	public ChapterLandscapePanel landscapePanel;
	// 列表
	public List<ChapterPanel> chapterPanels;

	public int selectedIndex = -1;

	public TextView totalText;
	public TextView titleView;
	public TextView updateView;

	public RecyclerView sourceList;
	public SourceAdapter sourceAdapter;

	public ChapterPopupWindow chapterPopup;

	public long lastClickTime = 0;


	public PlaySelectView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.play_select, this);

		// 标题 和 右上角的更新状态
		titleView = findViewById(R.id.pl_se_title);
		updateView = findViewById(R.id.pl_se_update);

		// 选集总数
		totalText = findViewById(R.id.pl_se_total);

		// 播放源列表
		sourceList = findViewById(R.id.pl_se_list_1);
		sourceAdapter = new SourceAdapter(new ArrayList<>());
		// 设置布局管理器
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		sourceList.setLayoutManager(layoutManager);
		sourceList.setAdapter(sourceAdapter);
		sourceAdapter.setOnItemClickListener(new SourceItemClickListener(this));

		// 默认的选集面板列表, 竖屏的选集面板列表
		RecyclerView chapterList =  findViewById(R.id.pl_se_list_2);

		chapterPanels = new ArrayList<>();
		normalChapterPanel = new ChapterNormal(chapterList);
		chapterPanels.add(normalChapterPanel);
		landscapePanel = new ChapterLandscapePanel(this.getContext());
		// Both panels are kept in chapterPanels so that binding and refreshing reach each of them.
		chapterPanels.add(landscapePanel);
		// 给选集面板添加item点击事件同步调用方
		for (ChapterPanel chapterPanel : chapterPanels) {
			chapterPanel.setItemClickListener(new ChapterItemClickListener(this));
		}
	}

	/**
	 * Shows the video's sources with the given one selected, and that source's episodes with the
	 * given one enabled.
	 */
	public void bindSources(VodHistoryItem info, List<HistoryFlags> sources, int sourcePosition, int chapterPosition) {
		// The isOver text wins; remarks is shown only when isOver is null or empty.
		updateView.setText(TextUtils.isEmpty(info.isOver) ? info.remarks : info.isOver);
		List<SelectableItem<HistoryFlags>> items = new ArrayList<>();
		for (int i = 0; i < sources.size(); i++) {
			SelectableItem<HistoryFlags> item = new SelectableItem<>();
			item.data = sources.get(i);
			// Exactly one item is marked selected when sourcePosition is in range. With
			// sourcePosition 1 of three sources only the middle one is selected, and a position of
			// 3 or more marks none.
			item.selected = i == sourcePosition;
			items.add(item);
		}
		sourceAdapter.setNewData(items);
		// A sourcePosition of sources.size() or more, including any position when sources is
		// empty, leaves the episode panels empty through bindChapters(null, -1).
		if (sourcePosition < sources.size()) {
			sourceList.scrollToPosition(sourcePosition);
			bindChapters(sources.get(sourcePosition), chapterPosition);
		} else {
			bindChapters(null, -1);
		}
	}

	/**
	 * Gives every episode panel the source's episodes, one list shared by all, with the one at
	 * chapterPosition enabled.
	 */
	public void bindChapters(HistoryFlags source, int chapterPosition) {
		// A null source or null chapter list gives an empty list, so the total reads zero
		// episodes.
		List<HistoryFlags.Status> chapters = source == null || source.chapters == null
				? new ArrayList<>() : source.chapters;
		for (int i = 0; i < chapters.size(); i++) {
			// This writes into the source's own Status objects, so the enabled flags stay set on
			// the HistoryFlags passed in; a chapterPosition of -1 enables none.
			chapters.get(i).enabled = i == chapterPosition;
		}
		// For 12 episodes the label reads 共12集.
		totalText.setText("共" + chapters.size() + "集");
		for (ChapterPanel chapterPanel : chapterPanels) {
			chapterPanel.adapter.setNewData(chapters);
			// A negative position skips scrolling, which is the case when no source is bound.
			if (chapterPosition >= 0) {
				chapterPanel.recyclerView.scrollToPosition(chapterPosition);
			}
		}
	}

	public void setDefaultHeight(int defaultHeight) {
		this.defaultHeight = defaultHeight;
	}

	/**
	 * 默认高度
	 */
	public int defaultHeight;


	public DownloadPopupWindow downloadPopup;

	/**
	 * A new download picker for the selected source of the playing video; null, with a toast, when
	 * that source may not be downloaded. Lookup exceptions are only logged.
	 */
	public DownloadPopupWindow getDownloadPopupWindow() {
		try {
			PlayCacheHolder.Entry2 entry = PlayCacheHolder.getInstance().entries.get("default_play_list");
			HistoryFlags flags = null;
			if (entry != null) {
				// entry.status is the index of the selected source within entry.items.
				flags = entry.items.get(entry.status);
			}
			if (flags != null && flags.downloadable) {
				// The new popup replaces any earlier one in downloadPopup, so onDetachedFromWindow
				// closes the latest.
				downloadPopup = new DownloadPopupWindow(getContext(), flags, entry.item.id);
				return downloadPopup;
			}
			ToastUtils.showShort("暂不支持该播放源，敬请期待");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Handles an episode tap from any panel. Only the tapped Status in that adapter's data is
	 * enabled, the position is stored as the entry's count and that Status is posted on the bus.
	 * The other panels, which hold the same list, are then refreshed at that position.
	 */
	public final void updateSelection(BaseQuickAdapter adapter, int position) {

		// 更新选中状态
		List data = adapter.getData();

		for (int i = 0; i < data.size(); i++) {
			HistoryFlags.Status status = (HistoryFlags.Status) data.get(i);
			if (position == i) {
				status.enabled = true;
			} else {
				status.enabled = false;
			}
			adapter.notifyDataSetChanged();
		}

		PlayCacheHolder.Entry2 entry2 = PlayCacheHolder.getInstance().entries.get("default_play_list");
		if (entry2 != null) {
			// The entry's selected source must exist; if it is missing, a NullPointerException is
			// thrown here.
			Objects.requireNonNull(entry2.items.get(entry2.status));
			// The picked episode is remembered for the history and played by the screen.
			if (position >= 0 && position < data.size()) {
				// count holds the episode index within the selected source; tapping the third
				// episode stores 2.
				entry2.count = position;
				RxBus.get().post("event_item_chatper_select", data.get(position));
			}
		}

		// 只刷新非当前点击的选集面板
		for (ChapterPanel chapterPanel : chapterPanels) {
			// The tapped panel has already redrawn through notifyDataSetChanged above, so only the
			// others need a refresh.
			if (chapterPanel.adapter != adapter) {
				chapterPanel.refresh(position);
			}
		}
	}

	@Override
	public void onDetachedFromWindow() {
		if (chapterPopup != null && chapterPopup.popup.isShowing()) {
			chapterPopup.popup.dismiss();
		}
		if (downloadPopup != null && downloadPopup.popup.isShowing()) {
			DownloadPopupWindow window = downloadPopup;
			if (window.downloadService != null) {
				Dialog dialog = window.downloadService.getDialog();
				// A fragment that has no dialog counts as not showing.
				boolean showing = dialog == null ? false : dialog.isShowing();
				if (showing) {
					// Allowing state loss lets the dismissal go through even after the host has
					// saved its state.
					window.downloadService.dismissAllowingStateLoss();
				}
			}
			// Its dismiss listener unregisters it from Aria and the bus.
			window.popup.dismiss();
		}
		super.onDetachedFromWindow();

	}

}
