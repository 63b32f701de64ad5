/*
 * Builds one Retrofit-backed ApiService with an OkHttp client (10 s connect, 15 s read timeouts),
 * Gson bodies and RxJava 2 observables. get lazily creates the shared instance from the
 * api_base_url resource. request subscribes a call on the io scheduler and delivers the result on
 * the main thread through ResponseObserver.
 */
package app.net;

import com.ad.xxx.mainapp.R;

import app.base.BaseApplication;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The one Retrofit client of the video app; its base URL is the string resource api_base_url.
 */
public class ApiClient {
    /**
     * Public and non-final, so the shared instance can be replaced from outside; get builds one
     * only while it is null.
     */
    public static ApiClient instance;
    public final ApiService api;

    public ApiClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Runs a call on the io thread and hands its result to the main thread: a successful envelope
     * to onData, any failure as ResponseObserver's message to onMessage. The subscription joins
     * disposables.
     */
    public static <T> void request(Observable<Result<T>> call, CompositeDisposable disposables,
                                   Consumer<Result<T>> onData, Consumer<String> onMessage) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Result<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the caller's CompositeDisposable lets the
                        // caller cancel the call, for example when its screen closes, so no
                        // callback runs after that.
                        disposables.add(d);
                    }

                    @Override
                    public void showMessage(String msg) {
                        onMessage.accept(msg);
                    }

                    @Override
                    public void handleData(Result<T> data) {
                        onData.accept(data);
                    }
                });
    }

    public static synchronized ApiService get() {
        if (instance == null) {
            // BaseApplication.appContext must be set before the first call; later calls reuse the
            // same instance.
            instance = new ApiClient(BaseApplication.appContext.getString(R.string.api_base_url));
        }
        return instance.api;
    }
}
