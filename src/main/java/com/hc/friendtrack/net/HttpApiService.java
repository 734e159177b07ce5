/*
 * Declares the backend's endpoints for Retrofit: all but queryProduct send form fields by POST,
 * and each returns a DataResponse wrapping the named result class. The @Field strings are the
 * names sent to the backend, so changing one changes the request, while renaming a Java parameter
 * does not. Callers must be off the main thread, since every method blocks until the answer
 * arrives.
 */
package com.hc.friendtrack.net;

import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.res.CheckSendFriendRes;
import com.hc.friendtrack.net.res.FindUserRes;
import com.hc.friendtrack.net.res.IsCityFreeRes;
import com.hc.friendtrack.net.res.LocationRecord;
import com.hc.friendtrack.net.res.LoginRes;
import com.hc.friendtrack.net.res.ProductRes;
import com.hc.friendtrack.net.res.QueryFriendRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's calls. username is always the signed-in user; each call runs synchronously
 * through HttpUtils' call adapter.
 */
public interface HttpApiService {

    /**
     * Its LoginRes gives the name, VIP flag and QQ that LoginActivity saves through APPConfig.
     */
    @FormUrlEncoded
    @POST("login")
    DataResponse<LoginRes> login(@Field("username") String username);

    /**
     * Only success and message matter here; data is parsed as a plain Object.
     */
    @FormUrlEncoded
    @POST("logoutUser")
    DataResponse<Object> logoutUser(@Field("username") String username);

    /**
     * Reads the share flag of the named user, with the values FindUserRes lists.
     */
    @FormUrlEncoded
    @POST("findUserIsShare")
    DataResponse<FindUserRes> findUserIsShare(@Field("username") String username);

    /** isShare 0 shares the location, 1 does not. */
    @FormUrlEncoded
    @POST("updataUserIsShare")
    DataResponse<DataResponse> updataUserIsShare(@Field("username") String username, @Field("isShare") int isShare);

    /**
     * check tells whether the friend was added, is already a friend, or needs a request, as
     * CheckSendFriendRes lists.
     */
    @FormUrlEncoded
    @POST("checkSendFriendRequest")
    DataResponse<CheckSendFriendRes> checkSendFriendRequest(@Field("username") String username, @Field("friendUsername") String friendUsername);

    /**
     * Asks the backend to add friendUsername as a friend of username.
     */
    @FormUrlEncoded
    @POST("addFriend")
    DataResponse<Object> addFriend(@Field("username") String username, @Field("friendUsername") String friendUsername);

    /**
     * pageNum and pageSize pick the page; the rows sit under data.pageInfo.list.
     */
    @FormUrlEncoded
    @POST("queryFriend")
    DataResponse<QueryFriendRes> queryFriend(@Field("username") String username, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /** The friend requests waiting for this user's answer, in the same shape as queryFriend. */
    @FormUrlEncoded
    @POST("queryFriendRequest")
    DataResponse<QueryFriendRes> queryFriendRequest(@Field("username") String username);

    /** status 0 accepts, 1 refuses. */
    @FormUrlEncoded
    @POST("dealFriendRequest")
    DataResponse<Object> dealFriendRequest(@Field("username") String username, @Field("friendUsername") String friendUsername, @Field("status") String status);

    /**
     * Asks friendUsername to share a location; that user answers through
     * dealFriendLocationRequest.
     */
    @FormUrlEncoded
    @POST("requestFriendLocation")
    DataResponse<Object> requestFriendLocation(@Field("username") String username, @Field("friendUsername") String friendUsername);

    /** status 0 lets the friend see the location, 1 refuses. */
    @FormUrlEncoded
    @POST("dealFriendLocationRequest")
    DataResponse<Object> dealFriendLocationRequest(@Field("username") String username, @Field("friendUsername") String friendUsername, @Field("status") String status);

    /**
     * Coordinates go as text under lat and lon (not lng), with the address text beside them.
     */
    @FormUrlEncoded
    @POST("addLocation")
    DataResponse<Object> addLocation(@Field("username") String username, @Field("lat") String lat, @Field("lon") String lon, @Field("address") String address);

    /** Records of one user between two "yyyy-MM-dd HH:mm:ss" times, newest first. */
    @FormUrlEncoded
    @POST("queryFriendLocationRecord")
    DataResponse<LocationRecord> queryFriendLocationRecord(@Field("username") String username, @Field("startDate") String startDate, @Field("endDate") String endDate);

    /** address is province + city. */
    @FormUrlEncoded
    @POST("isCityFree")
    DataResponse<IsCityFreeRes> isCityFree(@Field("address") String address);

    /** data is true when the backend has a newer version than versionName. */
    @FormUrlEncoded
    @POST("checkVersion")
    DataResponse<Boolean> checkVersion(@Field("versionName") String versionName);

    /**
     * Sends free-text feedback tied to the user.
     */
    @FormUrlEncoded
    @POST("feedback")
    DataResponse<Object> feedback(@Field("username") String username, @Field("content") String content);

    @GET("queryProduct")
    DataResponse<ProductRes> queryProduct();
}
