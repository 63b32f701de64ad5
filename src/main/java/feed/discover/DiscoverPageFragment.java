package feed.discover;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.feed.discover.DiscoverSubAdapter;

import app.base.BaseFragment;
import app.data.history.DownloadEntry;

import java.util.Collections;

/**
 * One page of the discover tab: its group as a titled row of videos with a "more" entry.
 */
public class DiscoverPageFragment extends BaseFragment {
    public DownloadEntry group;
    public DiscoverSubAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.discover_page_layout;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.dis_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoverSubAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        adapter.setNewData(Collections.singletonList(group));
    }
}
