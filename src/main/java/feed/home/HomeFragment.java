package feed.home;

import android.widget.TextView;

import app.data.model.PagedModel;
import app.home.hot.HotFragment;
import app.update.dialog.InviteViewModel;
import app.usercenter.ui.UserPresenter;
import app.base.BasePresenter;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.feed.home.AnnouncementDelegate;
import com.tencent.mmkv.MMKV;

import e.a.l.e.a.g_2;

import java.util.List;
import java.util.Objects;

/**
 * Home tab: adds an announcement ticker and two extra presenters to the hot list screen.
 */
public class HomeFragment extends HotFragment {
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
        // Order matters for anything iterating the list: the invite model is added before the user
        // presenter.
        presenters.add(this.announcementAdapter);
        presenters.add(this.bannerAdapter);
        // Throws if presenterHolder is unset when presenters are registered.
        Objects.requireNonNull(this.presenterHolder);
    }

    @Override
    public void initViews() {
        // The parent must set up its views first, since Q is used below.
        super.initViews();
        this.publicText = (TextView) findView(R.id.home_public_text);
        // The delegate drives the ticker text shown in home_public_text.
        this.announcementDelegate = new AnnouncementDelegate(this.publicText);
        this.Q.a(this.announcementDelegate);
    }

    @Override
    public void initData() {
        // Shows the spinner before loading starts.
        this.refreshLayout.setRefreshing(true);
        HomePresenter homePresenter = (HomePresenter) this.presenter;
        Objects.requireNonNull(homePresenter);
        AnnouncementLoader announcementLoader = new AnnouncementLoader(homePresenter);
        // The loader runs with AnnouncementErrorHandler as its error fallback.
        new g_2(announcementLoader).h(AnnouncementErrorHandler.INSTANCE);
        // Always throws, so initData never returns normally.
        throw null;
    }

    @Override
    public void lazyLoad() {
        InviteViewModel inviteViewModel = this.announcementAdapter;
        w();
        inviteViewModel.load();
        // Always throws after starting the load.
        throw null;
    }

    @Override
    public void onRefresh() {
        this.refreshLayout.setRefreshing(true);
        PagedModel pagedModel = (HomePresenter) this.presenter;
        // Refresh restarts paging from page 1.
        pagedModel.pageIndex = 1;
        Objects.requireNonNull(pagedModel);
        // Always throws, so the refresh spinner is not cleared here.
        throw null;
    }

    @Override
    public void loadMore() {
        Objects.requireNonNull((HomePresenter) this.presenter);
        // Always throws; no further page is requested.
        throw null;
    }

    @Override
    public void onVisibleAgain() {
        Objects.requireNonNull(this.bannerAdapter);
        MMKV.a();
        // Always throws after touching MMKV.
        throw null;
    }
}
