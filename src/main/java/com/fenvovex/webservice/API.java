/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation at runtime, and each method returns a Call that sends one request when executed
 * or enqueued, then converts the response body into the declared type. Almost every method carries
 * a key and user_id pair, sent as query parameters, form fields or path segments depending on the
 * method. Paths without a leading slash resolve relative to the base URL, while those starting
 * with /analytics/ replace the base URL's path. A Call runs only once, so clone it to repeat a
 * request.
 */
package com.fenvovex.webservice;

import com.fenvovex.data.AdRollVideo;
import com.fenvovex.data.AllProgramsResult;
import com.fenvovex.data.Categorie;
import com.fenvovex.data.Channel;
import com.fenvovex.data.ChannelSchedule;
import com.fenvovex.data.Favorite;
import com.fenvovex.data.FullVideoResponse;
import com.fenvovex.data.LiveResponce;
import com.fenvovex.data.PlayBackURLResponce;
import com.fenvovex.data.RelatedVideoResponce;
import com.fenvovex.data.ResumeResponce;
import com.fenvovex.data.Schdule;
import com.fenvovex.data.Settings;
import com.fenvovex.data.ShowResponce;
import com.fenvovex.data.TwittsResponce;
import com.fenvovex.data.User;
import com.fenvovex.data.Video;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A retrofit interface
 */
public interface API {

    /**
     * Form-encoded POST: key and user_id still travel in the URL query, while email and the
     * password argument go in the body. The reply is parsed as a list of User objects rather than
     * a single user.
     */
    @FormUrlEncoded
    @POST("index.php/plus/login")
    Call<List<User>> login(@Query("key") String key,
                     @Query("user_id") String user_id,
                     @Field("email") String email,
                     @Field("password") String encryptedString);

    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path on
     * the base URL, unlike the plain index.php/plus/live route used by getChannelSchedule.
     */
    @GET("/analytics/index.php/plus/live")
    @Headers({"Accept: application/json"})
    Call<LiveResponce> liveDetails(@Query("key") String key,
                                 @Query("user_id") String user_id,
                                 @Query("channel_id") String channel_id);

    /**
     * Only email and firstname are posted, with no key or user_id, and the Object result leaves
     * interpretation of the reply to the caller.
     */
    @FormUrlEncoded
    @POST("confirmregistration")
    Call<Object> confirmregistration(@Field("email") String email,
                             @Field("firstname") String firstname);



    //Favorites
    @FormUrlEncoded
    @POST("index.php/plus/favor")
    Call<Object> setFavorit(@Field("key") String key,
                     @Field("user_id") String user_id,
                     @Field("faved_id") String faved_id,
                     @Field("channel_userid") String channel_userid);


    //Favorites
    @GET("index.php/plus/favorites")
    Call<List<Video>> favoritesVideos(@Query("key") String key,
                             @Query("user_id") String user_id,
                             @Query("channel_userid") String channel_userid);

    /**
     * The Java parameter type is sent under the query name t.
     */
    @GET("index.php/plus/ondemand")
    @Headers({"Accept: application/json"})
    Call<AllProgramsResult> getAllPrograms(@Query("key") String key,
                                 @Query("user_id") String user_id,
                                          @Query("t") String type);

    /**
     * All six arguments, including limit and p, are strings, so the caller converts numeric paging
     * values itself. A null argument makes Retrofit omit that query parameter entirely.
     */
    @GET("index.php/plus/catchup_by_date")
    @Headers({"Accept: application/json"})
    Call<List<Video>> getCatchupByDate(@Query("key") String key,
                               @Query("user_id") String user_id,
                               @Query("channel_id") String channel_id,
                               @Query("date") String date,
                               @Query("limit") String limit,
                               @Query("p") String p);


    /**
     * Unlike getCatchupByDate, this sends no date or paging, and the json segment is a fixed part
     * of the path.
     */
    @GET("index.php/plus/catchup/json")
    @Headers({"Accept: application/json"})
    Call<List<Video>> getCatchupToday(@Query("key") String key,
                               @Query("user_id") String user_id,
                               @Query("channel_id") String channel_id);



    /**
     * Same endpoint and query names as the four-argument getNewsVideo below, so both build
     * identical requests and differ only in the method name callers use.
     */
    @GET("index.php/plus/GetLatestVideosInParent")
    @Headers({"Accept: application/json"})
    Call<List<Video>> getCategorieVideos(@Query("key") String key,
                 @Query("user_id") String user_id,
                 @Query("limit") String limit ,
                 @Query("cat_id") String cat_id
    );

    /**
     * Overloaded with the two-argument getNewsVideo, and Java picks the overload by argument
     * count. This one returns a list, while the other returns a single Video from a different
     * endpoint.
     */
    @GET("index.php/plus/GetLatestVideosInParent")
    @Headers({"Accept: application/json"})
    Call<List<Video>> getNewsVideo(@Query("key") String key,
                 @Query("user_id") String user_id,
                 @Query("limit") String limit ,
                 @Query("cat_id") String cat_id
    );

    /**
     * Two-argument overload: it hits LatestVideoInPage and parses the body as one Video object.
     */
    @GET("index.php/nand/LatestVideoInPage")
    @Headers({"Accept: application/json"})
    Call<Video> getNewsVideo(@Query("key") String key,
                                               @Query("user_id") String user_id);

    /**
     * The nested list type means the response is expected as a JSON array of arrays of videos, not
     * a flat array.
     */
    @GET("index.php/nand/LatestVideoInCategory")
    @Headers({"Accept: application/json"})
    Call<List<List<Video>>> getCategorieVideosHomePage(@Query("key") String key,
                                                @Query("user_id") String user_id,
                                                     @Query("cat_id") String cat_id ,
                                                     @Query("all") String all
    );

    /**
     * Shares its path with getCategoriesInHome and adds the channel_id query parameter.
     */
    @GET("index.php/plus/categories")
    @Headers({"Accept: application/json"})
    Call<List<Categorie>> getCategories(@Query("key") String key,
                                        @Query("user_id") String user_id,
                                        @Query("featured") String featured,
                                        @Query("channel_id") String channel_id
    );

    /**
     * Passing null as channel_id to getCategories yields exactly this request, because Retrofit
     * drops null query values.
     */
    @GET("index.php/plus/categories")
    @Headers({"Accept: application/json"})
    Call<List<Categorie>> getCategoriesInHome(@Query("key") String key,
                                        @Query("user_id") String user_id,
                                        @Query("featured") String featured
    );



    /**
     * Same live path as liveDetails but without the leading slash, so it resolves under the base
     * URL's path. next_limit and previous_limit are sent as strings.
     */
    @GET("index.php/plus/live")
    @Headers({"Accept: application/json"})
    Call<ChannelSchedule> getChannelSchedule(@Query("key") String key,
                                             @Query("user_id") String user_id,
                                             @Query("channel_id") String channel_id,
                                             @Query("next_limit") String next_limit,
                                             @Query("previous_limit") String previous_limit);


    //Settings
    @GET("index.php/plus/settings")
    @Headers({"Accept: application/json"})
    Call<Settings> getSettings(@Query("key") String key,
                                    @Query("user_id") String user_id
    );


    /**
     * limit is a string, so the caller formats the count itself, for example "10".
     */
    @GET("index.php/nand/latest")
    @Headers({"Accept: application/json"})
    Call<List<Video>> getLatestVideos(@Query("key") String key,
                               @Query("user_id") String user_id,
                               @Query("limit") String limit);


    /**
     * Same parameter shape as getLatestVideos; only the path differs.
     */
    @GET("index.php/nand/featured")
    @Headers({"Accept: application/json"})
    Call<List<Video>> getFeaturedVideos(@Query("key") String key,
                               @Query("user_id") String user_id,
                               @Query("limit") String limit);



    /**
     * json is sent as an ordinary query value alongside key and user_id, and the reply parses into
     * a list of Channel objects.
     */
    @GET("index.php/plus/live_channels")
    @Headers({"Accept: application/json"})
    Call<List<Channel>> getLiveChannel(@Query("key") String key,
                               @Query("user_id") String user_id,
                               @Query("json") String json);

    /**
     * The request goes to live_next, and the body is parsed as a list of Schdule entries.
     */
    @GET("index.php/plus/live_next")
    @Headers({"Accept: application/json"})
    Call<List<Schdule>> getDigitaldRight(@Query("key") String key,
                                       @Query("user_id") String user_id,
                                       @Query("channel_id") String channel_id);

    /**
     * The catIds argument is sent as a single string value under the query name id.
     */
    @GET("index.php/nand/RelatedVideosInCat")
    @Headers({"Accept: application/json"})
    Call<List<Video>> getRelatedvideo(@Query("key") String key,
                                  @Query("user_id") String user_id,
                                  @Query("id") String catIds);




    /**
     * Both getResumePosition variants share a path. This one identifies the viewer by
     * channel_userid and the next one by device_id, and the server sees only whichever query name
     * is present.
     */
    @GET("index.php/nand/getResumePosition")
    @Headers({"Accept: application/json"})
    Call<ResumeResponce> getResumePosition(@Query("key") String key,
                                      @Query("user_id") String user_id,
                                      @Query("channel_userid") String channel_userid,
                                      @Query("video_id") String video_id);

    @GET("index.php/nand/getResumePosition")
    @Headers({"Accept: application/json"})
    Call<ResumeResponce> getResumePositionWithDevice(@Query("key") String key,
                                           @Query("user_id") String user_id,
                                           @Query("device_id") String device_id,
                                           @Query("video_id") String video_id);


    /**
     * Mixed encoding: key and user_id go in the URL query, while video_id, channel_userid,
     * device_id and position go in the form body. position is a string, so an int 125 must be
     * passed as "125".
     */
    @FormUrlEncoded
    @POST("index.php/nand/setResumePosition")
    Call<Object> setResumePosition(@Query("key") String key,
                          @Query("user_id") String user_id ,
                          @Field("video_id") String video_id ,
                          @Field("channel_userid") String channel_userid,
                          @Field("device_id") String device_id,
                          @Field("position") String position);

    /**
     * Posts to the endpoint/auth route family rather than plus or nand, with only email in the
     * body.
     */
    @FormUrlEncoded
    @POST("index.php/endpoint/auth/reset_password")
    Call<Object> forgottPassword(@Query("key") String key ,
                                 @Query("user_id") String user_id ,
                                 @Field("email") String email);



    /**
     * related is a string query value, and the reply parses into RelatedVideoResponce rather than
     * Video.
     */
    @GET("index.php/nand/video")
    @Headers({"Accept: application/json"})
    Call<RelatedVideoResponce> getVideoDetails(@Query("key") String key,
                                         @Query("user_id") String user_id,
                                         @Query("id") String id,
                                         @Query("related") String related);


    /**
     * Same path as getStreamURL below, but this sends video_id instead of featured and channel_id
     * and is typed to PlayBackURLResponce.
     */
    @GET("index.php/plus/getStreamURL")
    @Headers({"Accept: application/json"})
    Call<PlayBackURLResponce> getPlayBackURL(@Query("key") String key,
                                     @Query("user_id") String user_id,
                                     @Query("video_id") String video_id);


    @GET("index.php/nand/getResumeVideos")
    @Headers({"Accept: application/json"})
    Call<List<Video>> getResumeVideos(@Query("key") String key,
                             @Query("user_id") String user_id,
                             @Query("channel_userid") String channel_userid);

    /**
     * The device_id argument is sent under the query name channel_userid, so the server receives
     * it as channel_userid.
     */
    @GET("index.php/nand/getResumeList")
    @Headers({"Accept: application/json"})
    Call<List<Video>> getResumeList(@Query("key") String key,
                               @Query("user_id") String user_id,
                               @Query("channel_userid") String device_id);


    /**
     * Path parameters are matched by name, not position. With key k1, user u7 and video 42, the
     * arguments fill the template as index.php/api/getads/42/u7/k1. Retrofit URL-encodes each
     * value and throws when building the request if a path value is null.
     */
    @GET("index.php/api/getads/{video_id}/{user_id}/{key}")
    @Headers({"Accept: application/json"})
    Call<AdRollVideo> getads(@Path("key") String key,
                                         @Path("user_id") String user_id ,
                                            @Path("video_id") String video_id);


    /**
     * Matches path names the same way as getads, with live_id in the first segment.
     */
    @GET("index.php/api/getLiveAds/{live_id}/{user_id}/{key}")
    @Headers({"Accept: application/json"})
    Call<AdRollVideo> getLiveAds(@Path("key") String key,
                                 @Path("user_id") String user_id ,
                                 @Path("live_id") String live_id);


    /**
     * Sends no Accept header, and the reply parses into a single Favorite object.
     */
    @GET("index.php/plus/favorites_shows")
    Call<Favorite> favorites_shows(@Query("key") String key,@Query("user_id") String user_id,
                                @Query("channel_userid") String channel_userid);


            /**
             * The caller supplies the ip value as a plain query string, alongside season and
             * show_id.
             */
            @GET("index.php/plus/show")
    @Headers({"Accept: application/json"})
    Call<ShowResponce> getShowDetail(@Query("key") String key,
                                           @Query("user_id") String user_id,
                                           @Query("channel_userid") String channel_userid ,
                                           @Query("season") String season,
                                           @Query("show_id") String show_id,
                                           @Query("ip") String ip);


    /**
     * Takes eight string queries, and any passed as null are left out of the URL, so callers can
     * skip values such as videos or p.
     */
    @GET("index.php/plus/category")
    @Headers({"Accept: application/json"})
    Call<AllProgramsResult> getShows(@Query("key") String key,
                                    @Query("user_id") String user_id,
                                    @Query("t") String t ,
                                     @Query("o") String o,
                                     @Query("id") String id,
                                     @Query("videos") String videos,
                                     @Query("p") String p,
                                     @Query("limit") String limit
                                    );


    /**
     * Same path as getPlayBackURL, but this sends featured and channel_id and has an untyped
     * result.
     */
    @GET("index.php/plus/getStreamURL")
    @Headers({"Accept: application/json"})
    Call<Object> getStreamURL(@Query("key") String key,
                                        @Query("user_id") String user_id,
                                        @Query("featured") String featured,
                                        @Query("channel_id") String channel_id
    );




    /**
     * user_id comes before key in this signature, unlike most methods here, so callers must pass
     * them in that order. The remaining fourteen profile values go in the form body, and the reply
     * reuses AllProgramsResult.
     */
    @FormUrlEncoded
    @POST("index.php/endpoint/auth/register")
    Call<AllProgramsResult> register(
            @Query("user_id") String user_id,
            @Query("key") String key,
            @Field("email") String email,
            @Field("password") String password,
            @Field("username") String username,
            @Field("firstname") String firstname,
            @Field("lastname") String lastname,
            @Field("mobile") String mobile,
            @Field("country") String country,
            @Field("city") String city ,
            @Field("birthday") String birthday,
            @Field("gender") String gender,
            @Field("address") String address ,
            @Field("address1") String address1,
            @Field("postcode") String postcode,
            @Field("ip_address") String ip_address
    );


    /**
     * Requests getVideoPortal by id and parses the reply as a single Video.
     */
    @GET("index.php/plus/getVideoPortal")
    @Headers({"Accept: application/json"})
    Call<Video> allowCountry(
            @Query("key") String key ,
            @Query("user_id") String user_id ,
            @Query("id") String id
           );

    /**
     * Returns the raw ResponseBody with no conversion, so the caller reads and parses it and must
     * close the body to release the connection.
     */
    @GET("index.php/plus/GetSchedule")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getSchedule(@Query("key") String key,
                           @Query("user_id") String user_id,
                           @Query("channel_id") String channel_id
    );


    /**
     * Both fullVideo methods use the host-root /analytics path. This one identifies the viewer by
     * channel_userid, and getFullVideo2 by device_id.
     */
    @GET("/analytics/index.php/nand/fullVideo")
    Call<FullVideoResponse> getFullVideo(@Query("key") String key ,
                                         @Query("user_id") String user_id ,
                                         @Query("id") String id,
                                         @Query("channel_userid") String channel_userid);

    @GET("/analytics/index.php/nand/fullVideo")
    Call<FullVideoResponse> getFullVideo2(@Query("key") String key ,
                                         @Query("user_id") String user_id ,
                                         @Query("id") String id,
                                         @Query("device_id") String device_id);

    /**
     * Sends the same body fields as login but under endpoint/auth, and parses the reply into
     * AllProgramsResult instead of a user list.
     */
    @FormUrlEncoded
    @POST("index.php/endpoint/auth/login")
    Call<AllProgramsResult> loginByEmail(
            @Query("key") String key,
            @Query("user_id") String user_id,
            @Field("email") String email,
            @Field("password") String encryptedString);



    /**
     * Only channel is sent, with no key or user_id.
     */
    @GET("dcnapp/channeltwitter.php")
    @Headers({"Accept: application/json"})
    Call<List<TwittsResponce>> getChannelTwitts(
                                   @Query("channel") String channel
                                    );


    /**
     * All eight values are form fields, including key. The user field is named userid, without the
     * underscore used by user_id elsewhere.
     */
    @FormUrlEncoded
    @POST("index.php/crosssitestats/UpdateOnline")
    Call<Object> UpdateOnline(
            @Field("key") String key ,
            @Field("userid") String  userId ,
            @Field("browserOS") String BrowserOS,
            @Field("videoid") String videoid,
            @Field("channelid") String  channelid,
            @Field("sessionid") String sessionid,
            @Field("domain") String domain,
            @Field("device") String device
            );





    /**
     * The configured converter serializes the JsonObject as the request body, and the header
     * declares it as JSON. key is the only query parameter.
     */
    @POST("urlshortener/v1/url")
    @Headers({"Content-Type: application/json"})
    Call<Object> getShortUrl(@Query("key") String key,
                             @Body JsonObject body);


    /**
     * Posts email and hash to a relative reset path, with no key or user_id.
     */
    @FormUrlEncoded
    @POST("reset")
    Call<Object> resetPassword(@Field("email") String email,
                                     @Field("hash") String hash);

}
