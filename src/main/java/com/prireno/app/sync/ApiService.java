/*
 * Declares the remote API's HTTP endpoints as a Retrofit interface. Each void method with a
 * trailing Callback runs asynchronously and hands the converted response body, or a failure, to
 * that callback. Paths begin with "/" and are resolved against the endpoint of the RestAdapter
 * that builds this interface.
 */
package com.prireno.app.sync;

import com.prireno.app.sync.model.ApiKey;
import com.prireno.app.sync.model.IpAddress;
import com.prireno.app.sync.model.PostProfile;
import com.prireno.app.sync.model.Profile;
import com.prireno.app.sync.model.Region;
import com.prireno.app.sync.model.Subscription;
import com.prireno.app.sync.model.SystemIPs;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface ApiService {
    @POST("/v1/profile.json")
    void postProfile(@Body PostProfile postProfile, Callback<PostProfile> callback);

    /**
     * Sends a PUT with no request body, and the reply is typed as a plain String rather than a
     * model object.
     */
    @PUT("/v1/addresses.json")
    void putIpAddress(Callback<String> callback);

    @GET("/v1/addresses.json")
    void getIpAddress(Callback<List<IpAddress>> callback);

    @GET("/v1/regions.json")
    void getRegions(Callback<List<Region>> callback);

    @GET("/v1/regions/list.json")
    void getServices(Callback<JSONObject> callback);

    @GET("/auth/api-key")
    void getApiKey(Callback<ApiKey> callback);

    /**
     * network and userId fill the two path segments, and Retrofit URL-encodes path values by
     * default.
     */
    @GET("/auth/oauth/{network}/token/{userId}")
    void getSocialApiKey(@Path("network") String network,
                         @Path("userId") String userId,
                         Callback<ApiKey> callback);

    @GET("/v1/profile.json")
    void getProfile(Callback<Profile> callback);

    @GET("/v1/system.json")
    void getSystem(Callback<SystemIPs> callback);

    @GET("/v1/subscription.json")
    void getSubscription(Callback<Subscription> callback);

    @POST("/v1/regions.json")
    void postRegion(@Body Region region, Callback<Region> callback);
}
