package com.dordeno.commitlibrary.net_work;

import b.aa;
import b.ac;
import b.u;

import java.io.IOException;

/**
 * @describe 请求头参数
 */
public class HeaderInterceptor implements u {
    @Override
    public ac intercept(u.a_2 chain) throws IOException {
        // Adds fixed version and app_from headers. This interceptor is not among those added to
        // the client in BaseNet.
        aa request = chain
                .a()
                .f()
                .b("version", "1.0.1")
                .b("app_from", "android")
                .a();
        return chain.a(request);
    }
}
