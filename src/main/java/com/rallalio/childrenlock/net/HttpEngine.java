/*
 * Every request goes through api(), which builds the Retrofit service for the current host, and
 * through call(), which unwraps the envelope on an IO thread. The methods that need a login add
 * the stored access token as a token header. The service and its host are shared static state,
 * rebuilt only when the host changes.
 */
package com.rallalio.childrenlock.net;

import com.rallalio.childrenlock.App;
import com.rallalio.childrenlock.BuildConfig;
import com.rallalio.childrenlock.bean.AdvertingResponse;
import com.rallalio.childrenlock.bean.AgreeMentResponse;
import com.rallalio.childrenlock.bean.AliPayResponse;
import com.rallalio.childrenlock.bean.InfoResponse;
import com.rallalio.childrenlock.bean.LoginResponse;
import com.rallalio.childrenlock.bean.PayConfigResponse;
import com.rallalio.childrenlock.bean.PhoneLoginResponse;
import com.rallalio.childrenlock.bean.UserInfoResponse;
import com.rallalio.childrenlock.bean.WeChartPayResponse;
import com.rallalio.childrenlock.net.observer.BaseObserver;
import com.rallalio.childrenlock.util.SPUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The app's API calls. Every answer is the envelope {code, msg, data}; code 200 hands data to
 * onSuccess, any other code hands msg to onFail. Answers arrive on the main thread.
 */
public class HttpEngine {
    public static final int CODE_OK = 200;

    /**
     * The base URL the cached api was built for; host and api change together inside the
     * synchronized api().
     */
    private static String host;
    private static Api api;

    /**
     * Gson fills these from each answer's JSON; the type of data is set per endpoint by the return
     * type of the Api method.
     */
    static class HttpResult<T> {
        int code;
        String msg;
        T data;
    }

    /**
     * A non-success answer of the server; its message is the server's msg.
     */
    public static class ApiException extends Exception {
        /**
         * Thrown only inside call(), for a non-200 code; BaseObserver shows its message as it is.
         */
        public ApiException(String msg) {
            super(msg);
        }
    }

    interface Api {
        @GET("api/agreement")
        Observable<HttpResult<AgreeMentResponse>> agreement();

        @GET("api/advert")
        Observable<HttpResult<AdvertingResponse>> advert();

        @FormUrlEncoded
        @POST("api/statistical")
        Observable<HttpResult<List<Object>>> statistical(@Field("type") int type, @Field("model") String model, @Field("brand") String brand, @Field("sdk") int sdk, @Field("release") String release);

        @GET("api/pay/config")
        Observable<HttpResult<PayConfigResponse>> payConfig();

        @FormUrlEncoded
        @POST("api/pay/alipay")
        Observable<HttpResult<AliPayResponse>> aliPay(@Header("token") String token, @Field("amount") String amount, @Field("id") int id);

        @FormUrlEncoded
        @POST("api/pay/wechat")
        Observable<HttpResult<WeChartPayResponse>> pay(@Header("token") String token, @Field("amount") String amount, @Field("id") int id);

        @GET("api/user/info")
        Observable<HttpResult<UserInfoResponse>> userInfo(@Header("token") String token);

        @GET("api/customer")
        Observable<HttpResult<InfoResponse>> customer();

        @FormUrlEncoded
        @POST("api/sms/code")
        Observable<HttpResult<List<Object>>> code(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("api/login/phone")
        Observable<HttpResult<PhoneLoginResponse>> phoneLogin(@Field("phone") String phone, @Field("code") String code);

        @FormUrlEncoded
        @POST("api/login/qq")
        Observable<HttpResult<LoginResponse>> qqLogin(@Field("nickname") String nickname, @Field("figureurl") String figureurl, @Field("openid") String openid);
    }

    /**
     * The base URL is read on each call, so a changed api.host takes effect at once.
     */
    private static synchronized Api api() {
        // The system property api.host overrides the build's host when set; a value without a
        // trailing slash gets one, because Retrofit rejects base URLs that lack it.
        String h = System.getProperty("api.host", BuildConfig.API_HOST);
        // The service is rebuilt only on first use or when the host string has changed; otherwise
        // the cached one is reused.
        if (api == null || !h.equals(host)) {
            // Every request gets an app-id header holding BuildConfig.APP_ID.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("app-id", String.valueOf(BuildConfig.APP_ID)).build()))
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(h.endsWith("/") ? h : h + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            host = h;
        }
        return api;
    }

    private static String token() {
        // An empty string when no token is stored, so calls made while logged out send an empty
        // token header.
        return SPUtils.getAccessToken(App.getInstance());
    }

    /**
     * Subscribing starts the request at once, and the network work runs on the IO scheduler.
     */
    private static <T> void call(Observable<HttpResult<T>> observable, BaseObserver<T> observer) {
        // A code other than 200 becomes an ApiException carrying msg, which reaches the observer's
        // onError. RxJava 2 also rejects a null value from map, so a success answer without data
        // reaches onError too.
        observable.map(result -> {
            if (result.code != CODE_OK) {
                throw new ApiException(result.msg);
            }
            return result.data;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void getAgreementInfo(BaseObserver<AgreeMentResponse> observer) {
        call(api().agreement(), observer);
    }

    public static void getAdverting(BaseObserver<AdvertingResponse> observer) {
        call(api().advert(), observer);
    }

    public static void statistical(int type, String model, String brand, int sdkInt, String release, BaseObserver<List<Object>> observer) {
        call(api().statistical(type, model, brand, sdkInt, release), observer);
    }

    public static void getPayConfig(BaseObserver<PayConfigResponse> observer) {
        call(api().payConfig(), observer);
    }

    public static void aliPay(String amount, int id, BaseObserver<AliPayResponse> observer) {
        call(api().aliPay(token(), amount, id), observer);
    }

    public static void pay(String amount, int id, BaseObserver<WeChartPayResponse> observer) {
        call(api().pay(token(), amount, id), observer);
    }

    /**
     * Like aliPay and pay, this sends the stored token; the other calls here send none.
     */
    public static void getUserInfo(BaseObserver<UserInfoResponse> observer) {
        call(api().userInfo(token()), observer);
    }

    public static void getCustomer(BaseObserver<InfoResponse> observer) {
        call(api().customer(), observer);
    }

    public static void getCode(String phone, BaseObserver<List<Object>> observer) {
        call(api().code(phone), observer);
    }

    public static void phoneLogin(String phone, String code, BaseObserver<PhoneLoginResponse> observer) {
        call(api().phoneLogin(phone, code), observer);
    }

    public static void qqLogin(String nickname, String figureurl, String openId, BaseObserver<LoginResponse> observer) {
        call(api().qqLogin(nickname, figureurl, openId), observer);
    }
}
