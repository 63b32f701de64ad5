package app.usercenter.ui;

import android.os.Handler;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.data.history.VodHistoryItem;
import app.download.edit.SelectableItem;
import app.video.play.HistoryStore;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.ucenter.item.ItemAdapter;
import com.ad.xxx.mainapp.ucenter.item.UserItemView;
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
 * User centre page (我的): the user's header, the history row and the entries to collection,
 * invite and settings. The download row joins once the download records build (see the report of
 * issue 10).
 */
public class UserFragment extends BaseFragment implements FeedCallback {
    /** How many videos the history row shows. */
    public static final int ROW_SIZE = 3;

    public UserItemView historyItem;

    public HistoryStore historyModule;
    public UserPresenter loginModule;

    public UserFragment() {
    }

    @Override
    public void initPresenters(List presenters) {
        historyModule = new HistoryStore();
        loginModule = (UserPresenter) this.presenter;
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
        // Returning to the page refreshes the user and the history row.
        loginModule.requestUserData();
        loadHistory();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the bus before the base teardown.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void onError(String paramString) {
        return;
    }

    @Override
    public void initData() {
        loadHistory();
    }

    /** The newest ROW_SIZE videos of the watch history, each as a SelectableItem, into onPageLoaded. */
    public void loadHistory() {
        loginModule.disposables.add(Observable.fromCallable(() -> historyModule.load(ROW_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    List<SelectableItem<VodHistoryItem>> list = new ArrayList<>();
                    for (VodHistoryItem item : items) {
                        list.add(new SelectableItem<>(item));
                    }
                    onPageLoaded(list, Integer.MAX_VALUE, Integer.MAX_VALUE);
                }, error -> onError(error.getMessage())));
    }

    @Override
    public void onPageLoaded(List subjects, int page, int pageCount) {
        // Adapters are set in initViews; the checks cover calls before that.
        if (this.historyItem.adapter != null) {
            this.historyItem.adapter.setNewData(subjects);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uc_user_fragment;
    }

    @Override
    public void initViews() {
        // Registration here is paired with the unregister in onDestroyView.
        RxBus.get().register(this);

        TextView name = (TextView) findView(R.id.uc_name);
        name.setText("人人影迷用户");

        historyItem = (UserItemView) findView(R.id.uc_history);
        historyItem.setTitle("我的历史");
        historyItem.setAdapter(new ItemAdapter());
        historyItem.setMoreClickListener(new HistoryClickListener(this));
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
            tags = {@Tag("event_update_history")}
    )
    public void onHistoryUpdate(Object event) {

        // Reloads the history row on any history change.
        this.initData();
    }
}
