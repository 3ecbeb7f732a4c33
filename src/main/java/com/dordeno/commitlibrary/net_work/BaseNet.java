/*
 * Builds the OkHttp client that subclasses such as ApiHelper share through the protected
 * mOkHttpClient field. The constructor wires in a logging interceptor and the signing
 * CommonInterceptor, a disk cache in the application's cache directory, and fixed timeouts.
 * BaseApplication.getInstance() must return a ready application before any subclass is
 * constructed, because the cache path is read from it.
 */
package com.dordeno.commitlibrary.net_work;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import com.dordeno.commitlibrary.application.BaseApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * @describe 网络类型配置
 */
public class BaseNet {
    protected OkHttpClient mOkHttpClient;

    protected BaseNet() {
        //自定义日志拦截器
        LogInterceptor loggingInterceptor = new LogInterceptor("");
        // Interceptors run in the order they are added, so the logger sees each request before
        // CommonInterceptor rewrites its body.
        CommonInterceptor commonInterceptor = new CommonInterceptor();

        //缓存
        File cacheDirectory = new File(BaseApplication.getInstance().getCacheDir(), "HttpCache");
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most the HttpCache folder may hold before
        // OkHttp evicts entries.
        Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

        //创建okhttp客户端(还可以配置拦截器)
        mOkHttpClient = new OkHttpClient();
        // newBuilder copies the default client's settings, so only the timeouts (connect 10 s,
        // read 15 s, write 20 s), retry, interceptors and cache differ. The first client object is
        // then discarded.
        mOkHttpClient = mOkHttpClient.newBuilder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor).addInterceptor(commonInterceptor)
                .cache(cache).build();
    }

    //忽略证书
    private void skipSSL() {
        final SSLContext finalSslContext;
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            }}, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finalSslContext = sslContext;
        }
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };

        try {
            Class<?> c = Class.forName("okhttp3.OkHttpClient");
            Field hostnameVerifierField = c.getDeclaredField("hostnameVerifier");
            hostnameVerifierField.setAccessible(true);
            hostnameVerifierField.set(mOkHttpClient, hostnameVerifier);

            Field sslSocketFactoryField = c.getDeclaredField("sslSocketFactory");
            sslSocketFactoryField.setAccessible(true);
            sslSocketFactoryField.set(mOkHttpClient, finalSslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
