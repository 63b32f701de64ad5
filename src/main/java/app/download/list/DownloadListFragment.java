package app.download.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.download.activity.DownloadAdapter;
import com.ad.xxx.mainapp.edit.DeletePanel;
import com.ad.xxx.mainapp.edit.EditAdapter;
import com.ad.xxx.mainapp.widget.TitleView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.download.DownloadListPresenter;

import java.util.List;

/**
 * Screen listing downloads with edit and delete support. The presenter delivers its results
 * through onLoaded.
 */
public class DownloadListFragment extends BaseActivity implements DownloadListPresenter.Callback {
	public TitleView titleView;
	public RecyclerView listView;
	public EditAdapter adapter;
	/**
	 * 删除面板
	 *
	 */
	public DeletePanel deletePanel;
	@Override
	public void initListeners() {
		throw null;
	}


	@Override
	public BasePresenter createPresenter() {
		return new DownloadListPresenter();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.download_layout;
	}

	/**
	 * Subclasses can override this to supply a different EditAdapter. initViews installs whatever
	 * it returns.
	 */
	public EditAdapter createAdapter() {return new DownloadAdapter();}
	@Override
	public void initViews() {
		titleView = findViewById(R.id.dl_title);
		titleView.getBottomLine().setVisibility(View.VISIBLE);

		listView = findViewById(R.id.dl_list);
		listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		/* 适配器 */
		adapter = createAdapter();
		listView.setAdapter(adapter);
		deletePanel = findViewById(R.id.his_delete);

		// 获取 剩余空间
		TextView spaceText = findViewById(R.id.dl_sd_space);
		// The free-space label is optional in the layout. Without it, no query is started.
		if (spaceText != null) {
			AppCompatDelegateImpl.j_2.y0()
					.k(e.a.o.a_2.b)
					.g(e.a.h.a.a_2.a())
					.a(new SpaceObserver(this, spaceText));
		}
	}
	@Override
	public void initData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call is paired with the matching call in onDestroy. Keep both of them in place
		// together.
		AppCompatDelegateImpl.j_2.i0(this).f();
	}

	@Override
	public void onDestroy() {
		AppCompatDelegateImpl.j_2.i0(this).g();
		super.onDestroy();
	}

	@Override
	public void onLoaded(List items) {
		// Results that arrive before initViews has created the adapter are dropped.
		if (adapter != null) {
			adapter.setNewData(items);
			// The edit button is bound only when the list has items to edit.
			if (!items.isEmpty()) {
				adapter.editState.bindEditButton(titleView.getRightText());
			}
		}
	}

}
