package app.usercenter.ui;

import android.os.Handler;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.download.DownloadListPresenter;
import app.download.task.DownloadRepository;
import app.download.ui.DownloadIntegerConsumer;
import app.download.ui.ServiceStopCallable;
import app.ucenter.common.Callback;
import app.ucenter.history.MultiItemWrapper;
import app.vod.history.VodHistoryPresenter;
import d.app.main.module.download.model.DownloadRecord;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.ucenter.item.ItemAdapter;
import com.ad.xxx.mainapp.ucenter.item.ItemAdapter2;
import com.ad.xxx.mainapp.ucenter.item.UserItemView;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import feed.list.FeedCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * User centre page (我的): the user's header, the history row, the download row and the entries to
 * collection, invite and settings, backed by the user, history and download presenters.
 */
public class UserFragment extends BaseFragment implements FeedCallback, DownloadListPresenter.Callback, Callback, DownloadTaskListener {
    /** How many videos the history row shows, and how many entries the download row keeps. */
    public static final int ROW_SIZE = 3;

    public UserItemView historyItem;
    public UserItemView downloadItem;

    public VodHistoryPresenter historyModule;
    public DownloadRepository cacheModule;
    public UserPresenter loginModule;

    public UserFragment() {
    }

    @Override
    public void initPresenters(List presenters) {
        historyModule = new VodHistoryPresenter();
        cacheModule = new DownloadRepository();
        // The user presenter is the one createPresenter made; registration order: user, history,
        // downloads.
        loginModule = (UserPresenter) this.presenter;
        presenters.add(historyModule);
        presenters.add(cacheModule);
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
        // Returning to the page refreshes the user, the history row and up to 3 downloads.
        loginModule.requestUserData();
        this.historyModule.loadHistory(ROW_SIZE, this);
        cacheModule.loadPageAsync(this.getContext(), ROW_SIZE, this);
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
                        itemsAdapter.getData().remove(itemwrapper);
                        itemsAdapter.notifyDataSetChanged();
                    } else {
                        DownloadRecord downloadrecord = (DownloadRecord) itemwrapper.item;
                        downloadrecord.taskCount = data;
                        itemsAdapter.notifyItemChanged(0);
                    }
                }
            }
        }
        return;
    }

    /** Counts the unfinished tasks in the background and hands the number to accept. */
    public void countTasks() {
        loginModule.disposables.add(Observable.fromCallable(new ServiceStopCallable(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadIntegerConsumer(this), Throwable::printStackTrace));
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the bus and from Aria before the base teardown.
        RxBus.get().unregister(this);
        Aria.download(this).unRegister();
        super.onDestroyView();
    }


    @Override
    public void onError(String paramString) {
        return;
    }

    @Override
    public void initData() {
        // Loads 3 history items and 3 downloads.
        this.historyModule.loadHistory(ROW_SIZE, this);
        this.cacheModule.loadPageAsync(this.getContext(), ROW_SIZE, this);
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
        // Registration here is paired with the unregister in onDestroyView.
        Aria.download(this).register();

        RxBus.get().register(this);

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

    @Subscribe(
            tags = {@Tag("user_login"), @Tag("user_update")}
    )
    public void onUserUpdate(Object event) {
        // The header follows the user itself; the rows are reloaded for the new user.
        Handler handler = new Handler();
        RefreshRunnable o = new RefreshRunnable(this);
        handler.postDelayed(o, 100L);
    }

    @Subscribe(
            tags = {@Tag("event_update_download")}
    )
    public void onDownloadUpdate(Object event) {

        // Reload waits 100 ms, and RefreshRunnable skips it when the fragment is detached.
        Handler handler = new Handler();
        RefreshRunnable o = new RefreshRunnable(this);
        handler.postDelayed(o, 100L);
    }


    @Subscribe(
            tags = {@Tag("event_update_history")}
    )
    public void onHistoryUpdate(Object event) {

        // Reloads both lists on any history change.
        this.initData();
    }

    /** A cancelled task leaves the unfinished ones: the "正在缓存" entry shows their new number. */
    @Override public void onTaskCancel(DownloadTask task) {
        countTasks();
    }

    @Override public void onWait(DownloadTask task) { }
    @Override public void onPre(DownloadTask task) { }
    @Override public void onTaskPre(DownloadTask task) { }
    @Override public void onTaskResume(DownloadTask task) { }
    @Override public void onTaskStart(DownloadTask task) { }
    @Override public void onTaskStop(DownloadTask task) { }
    @Override public void onTaskFail(DownloadTask task, Exception e) { }
    @Override public void onTaskComplete(DownloadTask task) { }
    @Override public void onTaskRunning(DownloadTask task) { }
    @Override public void onNoSupportBreakPoint(DownloadTask task) { }
}
