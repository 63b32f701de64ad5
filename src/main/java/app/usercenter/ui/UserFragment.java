package app.usercenter.ui;

import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.download.DownloadListPresenter;
import d.app.main.module.download.model.DownloadRecord;
import app.download.task.DownloadRepository;
import app.ucenter.common.Callback;
import app.ucenter.history.MultiItemWrapper;
import app.vod.history.VodHistoryPresenter;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.ucenter.item.ItemAdapter;
import com.ad.xxx.mainapp.ucenter.item.ItemAdapter2;
import com.ad.xxx.mainapp.ucenter.item.UserItemView;

import d.l.b.d.q.d_2;
import d.m.a.b.b_2;
import d.m.a.b.c_2;
import d.q.a.a_2;

import feed.list.FeedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * User centre page with history and download rows backed by three presenters.
 */
public class UserFragment extends BaseFragment implements FeedCallback, DownloadListPresenter.Callback, Callback {
    public UserItemView historyItem;
    public UserItemView downloadItem;

    public VodHistoryPresenter historyModule;
    public DownloadRepository cacheModule;
    public UserPresenter loginModule;

    public UserFragment() {
    }

    @Override
    public void initPresenters(List presenters) {
        // Runs before the presenters are created and registered.
        a_2.a();
        historyModule = new VodHistoryPresenter();
        cacheModule = new DownloadRepository();
        loginModule = new UserPresenter();

        // Registration order: history, downloads, then user.
        presenters.add(historyModule);
        presenters.add(cacheModule);
        presenters.add(loginModule);
        Objects.requireNonNull(this.presenterHolder);
    }

    @Override
    public BasePresenter createPresenter() {
        return new UserPresenter();
    }


    @Override
    public void lazyLoad() {
        // First visible load only refreshes user data.
        loginModule.requestUserData();

    }

    @Override
    public void onVisibleAgain() {
        loginModule.requestUserData();
        // Returning to the page refreshes the user and up to 3 downloads.
        cacheModule.loadPageAsync(this.w(), 3, this);
    }


    @Override
    public void accept(Object obj) {
        // Receives the active download count.
        Integer data = (Integer) obj;
        if (downloadItem != null) {
            ItemAdapter2 itemsAdapter = (ItemAdapter2) downloadItem.getAdapter();
            if (itemsAdapter.getData() == null) {
                return;
            }
            if (itemsAdapter.getData().isEmpty()) {
                return;
            } else {
                // Only a summary entry of type 1 at position 0 is updated or removed.
                MultiItemWrapper itemwrapper = (MultiItemWrapper) itemsAdapter.getItem(0);
                // the download summary entry is shown first
                if (itemwrapper.itemType == 1) {
                    // A count of 0 removes the summary row; any other count updates it in place.
                    if (data == 0) {
                        itemsAdapter.mData.remove(itemwrapper);
                        itemsAdapter.notifyDataSetChanged();
                    } else {
                        DownloadRecord downloadrecord = (DownloadRecord) itemwrapper.item;
                        downloadrecord.count = data;
                        itemsAdapter.notifyItemChanged(0);
                    }
                }
            }
        }
        return;
    }

    @Override
    public void c0() {
        // Unregisters from the bus before the base teardown.
        d_2.s().d(this);
        AppCompatDelegateImpl.j_2.i0(this).g();
        super.c0();
    }


    @Override
    public void onError(String paramString) {
        return;
    }

    @Override
    public void initData() {
        // Loads 3 history items and 3 downloads.
        this.historyModule.loadHistory(3, this);
        this.cacheModule.loadPageAsync(this.w(), 3, this);
    }

    @Override
    public void onPageLoaded(List subjects, int page, int pageCount) {
        // Adapters are set in initViews; the checks cover calls before that.
        if (this.historyItem.adapter != null) {
            this.historyItem.adapter.setNewData(subjects);
        }
    }

    @Override
    public void onLoaded(List subjects) {
        if (this.downloadItem.adapter != null) {
            this.downloadItem.adapter.setNewData(subjects);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uc_user_fragment;
    }

    @Override
    public void initViews() {
        // Registration here is paired with the unregister in c0.
        AppCompatDelegateImpl.j_2.i0(this).f();

        d_2.s().c(this);
        a_2.a();

        TextView name = (TextView) findView(R.id.uc_name);
        name.setText("人人影迷用户");

        historyItem = (UserItemView) findView(R.id.uc_history);
        historyItem.setTitle("我的历史");
        historyItem.setAdapter(new ItemAdapter());
        historyItem.setMoreClickListener(new HistoryClickListener(this));
        downloadItem = (UserItemView) findView(R.id.uc_cache);
        downloadItem.setTitle("我的下载");
        downloadItem.setAdapter(new ItemAdapter2(new ArrayList()));
        downloadItem.setMoreClickListener(new DownloadClickListener(this));
    }

    @b_2(
            tags = {@c_2("event_update_download")}
    )
    public void onDownloadUpdate(Object event) {

        // Reload waits 100 ms, and RefreshRunnable skips it when A is set.
        Handler handler = new Handler();
        RefreshRunnable o = new RefreshRunnable(this);
        handler.postDelayed(o, 100L);
    }


    @b_2(
            tags = {@c_2("event_update_history")}
    )
    public void onHistoryUpdate(Object event) {

        // Reloads both lists on any history change.
        this.initData();
    }
}
