/*
 * Lists all stored daily records in a RecyclerView, newest timestamp first. The list reloads on
 * first load and each time the fragment becomes visible again, and tapping a row opens the detail
 * screen for that day.
 */
package app.tab.history;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.BasePresenter;

import com.example.shell2app.tab.history.HistoryAdapter;
import com.sample.xbvideo.R;

public class HistoryFragment extends BaseFragment implements HistoryPresenter.HistoryView
{
  public HistoryAdapter adapter;

  public RecyclerView recyclerView;

  @Override
  public BasePresenter createPresenter()
  {
    // lazyLoad and onVisibleAgain cast presenter back to HistoryPresenter, so this must stay the
    // presenter type.
    return new HistoryPresenter();
  }

  @Override
  public int getLayoutResId()
  {
    return R.layout.fragment_history;
  }

  @Override
  public void lazyLoad()
  {
    ((HistoryPresenter) presenter).loadHistory(this);
  }

  @Override
  public void onVisibleAgain()
  {
    ((HistoryPresenter) presenter).loadHistory(this);
  }

  @Override
  public void initViews()
  {
    recyclerView = (RecyclerView) findView(R.id.his_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new HistoryAdapter();
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(new HistoryItemClickListener(this));
  }

  @Override
  public void initData()
  {

  }
}
