/*
 * Declares the video server's endpoints for Retrofit, which ApiClient turns into an
 * implementation. Each call returns an RxJava Observable that does nothing until it is subscribed.
 * All calls except playUrl wrap their payload in the Result envelope, and paged lists come inside
 * DataHolder. GET calls send their arguments on the query string, @Path values fill the braces in
 * the path, and the @FormUrlEncoded posts send their map as form fields; playUrl alone posts a
 * body the caller builds.
 */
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
import app.data.rank.PriorityItem;
import app.data.rank.RankEntry;
import app.data.rank.RankKey;
import app.data.rank.RankOrder;
import app.data.timing.TimestampHolder;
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

    /**
     * The current announcements, as a list of ExtraHolder inside DataHolder. Each map entry
     * becomes a query parameter holding its value's string form. Retrofit rejects a map with a
     * null key or value, so callers must leave such entries out.
     */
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

    /** Sends a sign-in code to the phone (mobile). */
    @FormUrlEncoded
    @POST("api/user/code")
    Observable<Result<Object>> sendCode(@FieldMap Map<String, Object> params);

    /** Signs in with mobile and code (deviceId, lastLoginIp, optional refereeId); value is the user with its token. */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<Result<TimestampHolder>> login(@FieldMap Map<String, Object> params);

    /** The signed-in user (token). */
    @GET("api/user/info")
    Observable<Result<TimestampHolder>> userInfo(@QueryMap Map<String, Object> params);

    /** Binds a friend's invite code (code) to the signed-in user. */
    @FormUrlEncoded
    @POST("api/user/referee")
    Observable<Result<Object>> bindReferee(@FieldMap Map<String, Object> params);

    /** The user with the points summary: points, invited count, sign-in days, signed today. */
    @GET("api/points/info")
    Observable<Result<TimestampHolder>> pointsInfo(@QueryMap Map<String, Object> params);

    /** The daily sign-in; one a day. */
    @FormUrlEncoded
    @POST("api/points/sign")
    Observable<Result<TimestampHolder>> signIn(@FieldMap Map<String, Object> params);

    /** The VIP packages: priority = days, position = cost in points. */
    @GET("api/points/packages")
    Observable<Result<List<PriorityItem>>> vipPackages(@QueryMap Map<String, Object> params);

    /** Exchanges points for the package of that many days. */
    @FormUrlEncoded
    @POST("api/points/exchange")
    Observable<Result<TimestampHolder>> exchangeVip(@FieldMap Map<String, Object> params);

    /** One page of the user's point records, newest first. */
    @GET("api/points/records")
    Observable<Result<DataHolder<List<RankKey>>>> pointsDetail(@QueryMap Map<String, Object> params);

    /** The users that entered the user's invite code. */
    @GET("api/user/invites")
    Observable<Result<List<RankOrder>>> myInvites(@QueryMap Map<String, Object> params);

    /** One page of the user's collection, newest first. */
    @GET("api/collections")
    Observable<Result<DataHolder<List<RankEntry>>>> collectionList(@QueryMap Map<String, Object> params);

    /** Removes the videos of ids ("1,2,3") from the user's collection. */
    @FormUrlEncoded
    @POST("api/collections/delete")
    Observable<Result<Object>> collectionDelete(@FieldMap Map<String, Object> params);
}
