/*
 * Home tab built on HotFragment, which supplies the refreshLayout and adapter used here. initData
 * loads announcements in the background and the first page of sections through HomePresenter.
 * Sections return through the FeedCallback methods, and announcements return through
 * showAnnouncements. Paging state is HomePresenter.pageIndex: onRefresh resets it to 1, loadMore
 * raises it, and onError steps it back after a failed later page.
 */
package feed.home;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import app.data.model.PagedModel;
import app.home.hot.HotFragment;
import app.update.dialog.InviteViewModel;
import app.usercenter.ui.UserPresenter;
import app.base.BasePresenter;
import app.data.extra.ExtraHolder;
import app.data.model.DataHolder;
import app.net.callback.Result;
import app.util.AppHelper;

import androidx.lifecycle.Lifecycle;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.feed.home.AnnouncementDelegate;
import com.tencent.mmkv.MMKV;

import feed.list.FeedCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class HomeFragment extends HotFragment implements FeedCallback {
    public AnnouncementDelegate announcementDelegate;
    public InviteViewModel announcementAdapter;
    public UserPresenter bannerAdapter;
    public TextView publicText;

    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initPresenters(List presenters) {
        this.bannerAdapter = new UserPresenter();
        this.announcementAdapter = new InviteViewModel();
        // Both extra presenters are added to the list supplied by the caller. The fields keep them
        // for lazyLoad and onVisibleAgain.
        presenters.add(this.announcementAdapter);
        presenters.add(this.bannerAdapter);
        Objects.requireNonNull(this.presenterHolder);
    }

    @Override
    public void initViews() {
        // The parent must set up its views first.
        super.initViews();
        this.publicText = (TextView) findView(R.id.home_public_text);
        this.announcementDelegate = new AnnouncementDelegate(this.publicText);
        // Registers the delegate as a lifecycle observer of this fragment.
        getLifecycle().addObserver(this.announcementDelegate);
    }

    @Override
    public void initData() {
        // The spinner stays on until onPageLoaded or onError. The announcement load never clears
        // it.
        this.refreshLayout.setRefreshing(true);
        HomePresenter homePresenter = (HomePresenter) this.presenter;
        Objects.requireNonNull(homePresenter);
        AnnouncementLoader announcementLoader = new AnnouncementLoader(homePresenter);
        // The announcements are fetched on the io scheduler and delivered on the main thread.
        // Thanks to the error handler, showAnnouncements always receives a Result. The disposable
        // is kept in the presenter's disposables.
        homePresenter.disposables.add(Observable.fromCallable(announcementLoader)
                .onErrorReturn(AnnouncementErrorHandler.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAnnouncements));
        // Sections load independently of, and alongside, the announcements.
        homePresenter.loadSections(this);
    }

    /** Hands the announcements to the ticker, which starts at once when the page is showing. */
    public void showAnnouncements(Object object) {
        Result<DataHolder<List<ExtraHolder>>> result = (Result<DataHolder<List<ExtraHolder>>>) object;
        // An unsuccessful result, or one with no value or list, leaves the current ticker items
        // untouched.
        if (result.success && result.value != null && result.value.list != null) {
            // The delegate is paused before its items are swapped, and the index resets to 0 so
            // the new list starts at its first entry.
            this.announcementDelegate.onPause();
            this.announcementDelegate.items = result.value.list;
            this.announcementDelegate.index = 0;
            // When the fragment is not yet resumed, onResume is not called here.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                this.announcementDelegate.onResume();
            }
        }
    }

    @Override
    public void lazyLoad() {
        InviteViewModel inviteViewModel = this.announcementAdapter;
        // Asks for update info; the dialog shows when a newer version is offered.
        inviteViewModel.load(getContext());
    }

    @Override
    public void onRefresh() {
        this.refreshLayout.setRefreshing(true);
        PagedModel pagedModel = (HomePresenter) this.presenter;
        // Page 1 makes onPageLoaded replace the adapter data rather than append to it.
        pagedModel.pageIndex = 1;
        Objects.requireNonNull(pagedModel);
        ((HomePresenter) pagedModel).loadSections(this);
    }

    @Override
    public void loadMore() {
        HomePresenter homePresenter = Objects.requireNonNull((HomePresenter) this.presenter);
        // Advances the page before loading, for example from 2 to 3.
        homePresenter.pageIndex++;
        homePresenter.loadSections(this);
    }

    @Override
    public void onVisibleAgain() {
        Objects.requireNonNull(this.bannerAdapter);
        // The user's data is refreshed only when signed in.
        if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(AppHelper.KEY_TOKEN, ""))) {
            this.bannerAdapter.requestUserData();
        }
    }

    @Override
    public void onError(String message) {
        this.refreshLayout.setRefreshing(false);
        // A page that failed is asked for again by the next load-more.
        HomePresenter homePresenter = (HomePresenter) this.presenter;
        // For example, a failed page 3 moves pageIndex back to 2, and the next loadMore asks for 3
        // again. A failure on page 1 leaves the index at 1.
        if (homePresenter.pageIndex > 1) {
            homePresenter.pageIndex--;
        }
        this.adapter.loadMoreComplete();
        ToastUtils.showShort(message);
    }

    @Override
    public void onPageLoaded(List items, int currentPage, int total) {
        this.refreshLayout.setRefreshing(false);
        // Page 1 replaces the list, and later pages are appended.
        if (currentPage == 1) {
            this.adapter.setNewData(items);
        } else {
            this.adapter.addData(items);
        }
        this.adapter.loadMoreComplete();
        // The last page ends load-more.
        if (currentPage >= total) {
            this.adapter.loadMoreEnd();
        }
    }
}
