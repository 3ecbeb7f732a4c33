/*
 * Keeps one shared ApiHelper whose inherited OkHttp client backs each Retrofit service built by
 * createService. getInstance creates it lazily, and each createService call builds a new Retrofit
 * for the given base URL.
 */
package com.dordeno.commitlibrary.net_work;

import retrofit2.Retrofit;

/**
 * @describe Retrofit配置
 */
public class ApiHelper extends BaseNet {
    /**
     * Unused.
     */
    private static final String TAG = "ApiHelper";
    private static ApiHelper instance;

    private ApiHelper() {
        super();
    }

    public static ApiHelper getInstance() {
        // The outer test skips locking once the instance exists; the inner test stops two threads
        // that both saw null from each building one.
        if (instance == null) {
            synchronized (RetrofitServiceManager.class) {
                if (instance == null) {
                    instance = new ApiHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Create and get ApiService
     */
    public <T> T createService(String baseUrl, Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .build();
        return retrofit.create(service);
    }
}
