package app.ucenter.points;

import android.text.TextUtils;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.points.CreditPointsActivity;
import com.ad.xxx.mainapp.ucenter.points.MyInviteActivity;
import com.ad.xxx.mainapp.ucenter.points.PointsCenterActivity;
import com.ad.xxx.mainapp.ucenter.points.PointsDetailActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import app.data.model.DataHolder;
import app.data.model.PagedModel;
import app.data.rank.PriorityItem;
import app.data.rank.RankKey;
import app.data.rank.RankOrder;
import app.data.timing.TimestampHolder;
import app.net.ApiClient;
import app.net.callback.Result;
import app.util.AppHelper;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分: the points summary, the daily sign-in, the VIP packages and their exchange, the point
 * records (paged by pageIndex) and the invited users.
 */
public class PointsPresenter extends PagedModel {

    /** Runs the call on io and hands the reply to the observer on the main thread. */
    public <T> void request(Observable<Result<T>> call, Handler<T> handler) {
        ApiClient.request(call, disposables, handler::onData, handler::onError);
    }

    /** What a request does with its reply; an error shows its message. */
    public interface Handler<T> {
        void onData(Result<T> data);

        default void onError(String msg) {
            ToastUtils.showShort(msg);
        }
    }

    public static Map<String, Object> params() {
        return AppHelper.commonParams(new HashMap<>());
    }

    /** Points, invited count and sign-in days into the points screen; the stored user follows. */
    public void loadPoints(CreditPointsActivity activity) {
        request(ApiClient.get().pointsInfo(params()), data -> {
            TimestampHolder user = data.value;
            activity.pointsText.setText(String.valueOf(user.points));
            activity.peopleText.setText(String.valueOf(user.inviteCount));
            activity.dayText.setText(String.valueOf(user.signDays));
            activity.signText.setSelected(user.signedToday);
            activity.signText.setText(user.signedToday ? "已签到" : "签到");
            AppHelper.saveUser(user);
            RxBus.get().post("user_update", user);
        });
    }

    /** The daily sign-in, then the summary again. */
    public void signIn(CreditPointsActivity activity) {
        request(ApiClient.get().signIn(params()), data -> {
            ToastUtils.showShort(TextUtils.isEmpty(data.message) ? "签到成功" : data.message);
            loadPoints(activity);
        });
    }

    /** The balance and the VIP packages into the points centre. */
    public void loadPackages(PointsCenterActivity activity) {
        request(ApiClient.get().pointsInfo(params()), data -> {
            activity.adapter.points = data.value.points;
            request(ApiClient.get().vipPackages(params()), packages -> activity.adapter.setNewData(packages.value));
        });
    }

    /** Exchanges points for the package of that many days, then reloads the centre. */
    public void exchange(PointsCenterActivity activity, int days) {
        Map<String, Object> params = params();
        params.put("days", days);
        request(ApiClient.get().exchangeVip(params), data -> {
            ToastUtils.showShort(TextUtils.isEmpty(data.message) ? "兑换成功" : data.message);
            AppHelper.saveUser(data.value);
            RxBus.get().post("user_update", data.value);
            loadPackages(activity);
        });
    }

    /** Page pageIndex of the point records: the first replaces the list, later ones add to it. */
    public void loadDetail(PointsDetailActivity activity) {
        Map<String, Object> params = params();
        params.put("page", pageIndex);
        request(ApiClient.get().pointsDetail(params), new Handler<DataHolder<List<RankKey>>>() {
            @Override
            public void onData(Result<DataHolder<List<RankKey>>> data) {
                activity.refreshLayout.setRefreshing(false);
                pageCount = data.value.pageCount;
                if (data.value.page == 1) {
                    activity.adapter.setNewData(data.value.list);
                } else {
                    activity.adapter.addData(data.value.list);
                }
                activity.adapter.loadMoreComplete();
                if (data.value.page >= data.value.pageCount) {
                    activity.adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String msg) {
                activity.refreshLayout.setRefreshing(false);
                // A page that failed is asked for again by the next load-more.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                activity.adapter.loadMoreComplete();
                ToastUtils.showShort(msg);
            }
        });
    }

    /** The users that entered the user's invite code. */
    public void loadInvites(MyInviteActivity activity) {
        request(ApiClient.get().myInvites(params()), new Handler<List<RankOrder>>() {
            @Override
            public void onData(Result<List<RankOrder>> data) {
                activity.refreshLayout.setRefreshing(false);
                activity.adapter.setNewData(data.value);
            }

            @Override
            public void onError(String msg) {
                activity.refreshLayout.setRefreshing(false);
                ToastUtils.showShort(msg);
            }
        });
    }
}
