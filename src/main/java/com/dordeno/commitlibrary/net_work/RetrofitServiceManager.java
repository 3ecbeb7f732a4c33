/*
 * Lazily created single Retrofit setup. The base URL comes from the api_base_url string resource.
 * The client is the inherited OkHttp client plus a HeaderInterceptor, with Gson conversion and
 * RxJava call adapters. Service interfaces are created from it on demand.
 */
package com.dordeno.commitlibrary.net_work;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.application.BaseApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @describe 接口服务：地址取自配置 api_base_url，带公共请求头
 */
public class RetrofitServiceManager extends BaseNet {
    private static RetrofitServiceManager instance;
    private final Retrofit retrofit;

    private RetrofitServiceManager() {
        super();
        // newBuilder copies the inherited client's settings into a new client that also carries
        // the header interceptor; mOkHttpClient itself is left unchanged.
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.getInstance().getString(R.string.api_base_url))
                .client(mOkHttpClient.newBuilder().addInterceptor(new HeaderInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static RetrofitServiceManager getInstance() {
        // The instance is created on the first call; the lock is only taken while it is still
        // null.
        if (instance == null) {
            synchronized (RetrofitServiceManager.class) {
                if (instance == null) {
                    instance = new RetrofitServiceManager();
                }
            }
        }
        return instance;
    }

    public <T> T apiRetrofitServiceWithHeader(Class<T> service) {
        // Retrofit.create builds a new proxy for the interface on each call, all sharing this one
        // Retrofit setup.
        return retrofit.create(service);
    }
}
