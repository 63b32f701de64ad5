package app.net;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.extra.ExtraHolder;
import app.data.history.DownloadEntry;
import app.data.history.HistoryRecord;
import app.data.history.VodHistoryItem;
import app.data.model.DataHolder;
import app.data.model.EmptyModel;
import app.data.placeholder.PlaceholderEntry;
import app.net.callback.Result;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The video server's API: one method per call the app makes.
 */
public interface ApiService {

    /** Update info for this platform and version; value is null when no newer version exists. */
    @GET("api/update")
    Observable<Result<EmptyModel>> checkUpdate(@QueryMap Map<String, Object> params);

    @GET("api/announcements")
    Observable<Result<DataHolder<List<ExtraHolder>>>> announcements(@QueryMap Map<String, Object> params);

    /** Home sections, one page of them, each with its videos. */
    @GET("api/home/sections")
    Observable<Result<DataHolder<List<DownloadEntry>>>> homeSections(@Query("page") int page);

    /** The video categories, each with its filter options. */
    @GET("api/categories")
    Observable<Result<List<HistoryRecord>>> categories();

    /** One page of a category's videos; an empty category or region means all. */
    @GET("api/vods")
    Observable<Result<DataHolder<List<VodHistoryItem>>>> categoryVods(@Query("key") String key,
            @Query("category") String category, @Query("region") String region, @Query("page") int page);

    /** The discover groups, each with its videos. */
    @GET("api/discover")
    Observable<Result<List<DownloadEntry>>> discover();

    /** One page of a section's videos. */
    @GET("api/sections/{id}")
    Observable<Result<DataHolder<List<VodHistoryItem>>>> sectionVods(@Path("id") int id, @Query("page") int page);

    /** One page of the videos whose name or actors hold the keyword. */
    @GET("api/search")
    Observable<Result<DataHolder<List<VodHistoryItem>>>> search(@Query("keyword") String keyword, @Query("page") int page);

    /** The ten hot search words. */
    @GET("api/search/hot")
    Observable<Result<List<PlaceholderEntry>>> hotWords();

    /** One video with its intro, its play sources and their episodes, and related videos. */
    @GET("api/vods/{id}")
    Observable<Result<VodHistoryItem>> vodDetail(@Path("id") int id);

    /**
     * Resolves an episode URL (JSON body: ip, key, url, playerEncryptType, vodId, act). The reply
     * is a plain JSON object, not enveloped: "_url" is the playable URL, the other keys are HTTP
     * headers the player sends with it.
     */
    @POST("api/play/url")
    Observable<HashMap<String, String>> playUrl(@Body RequestBody body);

    /** Adds a video to the signed-in user's collection (vodId and the common params with the token). */
    @FormUrlEncoded
    @POST("api/collections/add")
    Observable<Result<Object>> addCollection(@FieldMap Map<String, Object> params);
}
