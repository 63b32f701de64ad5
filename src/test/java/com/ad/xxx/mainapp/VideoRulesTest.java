/*
 * Pins the rules the video screens rely on. It covers how ResponseObserver turns failures and
 * Result envelopes into messages, how the movie filters combine, and that a server error leaves an
 * already loaded list alone. It also covers how SplashActivity counts starts, keeps categories for
 * a start with no server, and holds a skip until its load ends. Most tests reach their subject
 * through VideoTestBase's launcher helpers; the observer test calls the callbacks by hand with no
 * server. Filter and id helpers come from VideoJobsTest.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ad.xxx.mainapp.business.splash.SplashActivity;
import com.ad.xxx.mainapp.main.MainActivity;
import com.google.gson.JsonParseException;

import app.data.store.ItemStore;
import app.home.subject.SubjectFragment;
import app.home.subject.SubjectPresenter;
import app.main.ui.MainFragment;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import feed.list.FeedCallback;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import stubs.server.ContentServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules the video jobs rest on: errors, filters, start-up and the saved categories. */
public class VideoRulesTest extends VideoTestBase {

    /** What a ResponseObserver shows for each kind of failure and for an unsuccessful envelope. */
    @Test
    public void responseObserverMapsErrorsToMessages() {
        // Collects every message and data hand-off in call order, so one list assertion checks
        // both the mapping and that nothing extra was shown.
        List<String> shown = new ArrayList<>();
        ResponseObserver<Object> observer = new ResponseObserver<Object>() {
            // onSubscribe is empty because the callbacks are called by hand, with no upstream to
            // dispose.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void showMessage(String msg) {
                shown.add(msg);
            }

            @Override
            public void handleData(Object data) {
                shown.add("data");
            }
        };
        // One error of each kind: an HTTP 500, an IOException, a Gson parse error and an exception
        // of no known kind. Each maps to its own text, and the last maps to the unknown error
        // message.
        observer.onError(new HttpException(Response.error(500,
                ResponseBody.create("", MediaType.get("text/plain")))));
        observer.onError(new IOException("refused"));
        observer.onError(new JsonParseException("bad"));
        observer.onError(new IllegalStateException());
        // A fresh Result that is not marked successful shows the generic data error text. After
        // message is set, the same envelope shows the server's own text instead.
        Result<String> failed = new Result<>();
        observer.onNext(failed);
        failed.message = "分类不存在";
        observer.onNext(failed);
        // Only an envelope with success set reaches handleData, which records data.
        Result<String> ok = new Result<>();
        ok.success = true;
        observer.onNext(ok);
        // The expected list mirrors the seven calls above one for one, so any reordering or extra
        // message fails it.
        assertEquals(Arrays.asList("服务器出小差了", "服务器连接超时", "数据格式错误", "未知错误",
                "数据返回错误", "分类不存在", "data"), shown);
    }

    /**
     * Two filter rows combine: 喜剧 in row 0 plus 韩国 in row 1 matches no movie. Setting row 0 back
     * to 全部 gives videos 4 and 8 and sets the presenter's category to the empty string.
     */
    @Test
    public void filtersCombineAndAllResets() {
        SubjectFragment movies = openMovies();
        VideoJobsTest.clickOption(movies.filterPanel, 0, "喜剧");
        VideoJobsTest.clickOption(movies.filterPanel, 1, "韩国");
        assertEquals(Collections.emptyList(), VideoJobsTest.ids(movies.adapter));
        VideoJobsTest.clickOption(movies.filterPanel, 0, "全部");
        assertEquals(Arrays.asList(4, 8), VideoJobsTest.ids(movies.adapter));
        assertEquals("", ((SubjectPresenter) movies.presenter).category);
    }

    /**
     * Forces a page request for a missing category and checks that the error reaches the page
     * without clearing the rows already shown.
     */
    @Test
    public void aServerErrorReachesThePageAndKeepsItsList() {
        SubjectFragment movies = openMovies();
        // This is the row count after openMovies paged to the end; the failed load must leave it
        // unchanged.
        int shown = movies.adapter.getData().size();
        SubjectPresenter presenter = (SubjectPresenter) movies.presenter;
        // Setting the selected section's key to gone makes the next request name a category the
        // server answers with 分类不存在.
        presenter.selectedSection.key = "gone";
        List<String> errors = new ArrayList<>();
        presenter.pageIndex = 1;
        // The callback passes the message on to the fragment's onError and records each call, so a
        // stray onPageLoaded would show up as page.
        presenter.loadSubjects("", "", new FeedCallback() {
            @Override
            public void onError(String message) {
                errors.add(message);
                movies.onError(message);
            }

            @Override
            public void onPageLoaded(List items, int currentPage, int total) {
                errors.add("page");
            }
        });
        idle();
        // Exactly one callback arrives: the server message, with no page delivered after it.
        assertEquals(Collections.singletonList("分类不存在"), errors);
        assertEquals(shown, movies.adapter.getData().size());
    }

    /** The first start is marked once; the categories saved at start-up serve a later start. */
    @Test
    public void firstStartAndSavedCategories() {
        // count is 1 on the first start; the second splash finds the mark left by the first and
        // reports 0.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(1, first.count);
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(0, second.count);

        // Clearing the cached ItemStore and stopping the server at serverUrl leaves the third
        // splash with only what the first start saved.
        ItemStore.instance = null;
        ContentServer.startFor(serverUrl).stop();
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        offline.findViewById(R.id.ad_skip_view).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other starts may be recorded before the main screen, so they are skipped until
        // MainActivity's Intent. If none is found, next ends as null.
        while (next != null && !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Four pages inside the main fragment can only come from the saved categories, since no
        // server answered this start.
        assertEquals(4, ((MainFragment) main.fragments.get(0)).fragments.size());
    }

    @Test
    public void skipWaitsForTheStartUpLoad() {
        // Only create() runs, so the activity never reaches start or resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // With skipped set, openMain must wait: nothing starts until onLoadFinished reports that
        // the start-up load is done.
        splash.skipped = true;
        splash.openMain();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        // The finished load is what releases the pending skip and starts MainActivity.
        splash.onLoadFinished();
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
