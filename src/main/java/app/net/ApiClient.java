package app.net;

import com.ad.xxx.mainapp.R;

import app.base.BaseApplication;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * The one Retrofit client of the video app; its base URL is the string resource api_base_url.
 */
public class ApiClient {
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

    public static synchronized ApiService get() {
        if (instance == null) {
            instance = new ApiClient(BaseApplication.appContext.getString(R.string.api_base_url));
        }
        return instance.api;
    }
}
