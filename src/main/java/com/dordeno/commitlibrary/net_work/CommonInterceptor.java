/*
 * Adds common app parameters and an MD5 signature to form and multipart request bodies before they
 * are sent. intercept checks the body type, hands it to the matching helper, and rebuilds the
 * request with the same URL and method. Requests with no body, or with another body type, pass
 * through unchanged. Both helpers read the stored token, add version, platform and device model,
 * sort the keys without regard to case, and hash the joined keys and values with a fixed suffix.
 */
package com.dordeno.commitlibrary.net_work;

import android.os.Build;
import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.utils.Md5Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 拦截器
 *
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        StringBuilder postBodyString = new StringBuilder();
        if (requestBody != null) {
            RequestBody body = null;
            if (requestBody instanceof FormBody)
                body = addParamsToFormBody((FormBody) requestBody, postBodyString);
            else if (requestBody instanceof MultipartBody)
                body = addParamsToMultipartBody((MultipartBody) requestBody, postBodyString);
            if (body != null) {
                request = request.newBuilder()
                        .url(request.url())
                        .method(request.method(), body)
                        .build();
            }
        }
        return chain.proceed(request);
    }

    private FormBody addParamsToFormBody(FormBody body, StringBuilder postBodyString) {

        HashMap<String, String> params = new HashMap<>();

        String token = PrefsHelper.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("app_version", "1.0.1");
        params.put("app_from", "android");
        params.put("app_device", Build.MODEL);

        // Caller fields are put after the defaults, so a form field named token or app_version
        // replaces the default. When a form name repeats, only its last value is kept.
        for (int i = 0; i < body.size(); i++) {
            params.put(body.name(i), body.value(i));
        }
        //从map中取出键值对
        List<Map.Entry<String, String>> mapList = new ArrayList<>(params.entrySet());
        //比较器
        Collections.sort(mapList, (o1, o2) -> o1.getKey().toLowerCase().compareTo(o2.getKey().toLowerCase()));

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : mapList) {
            sb.append(stringStringEntry.getKey()).append(stringStringEntry.getValue());
        }

        String sign = Md5Util.md5(sb.append("SIGN_SALT_PLACEHOLDER").toString());

        FormBody.Builder bodyBuilder = new FormBody.Builder();

        // The body is rebuilt in HashMap iteration order rather than the sorted order, and sign is
        // added last.
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            bodyBuilder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        bodyBuilder.add("sign", sign);

        return bodyBuilder.build();
    }

    private MultipartBody addParamsToMultipartBody(MultipartBody body, StringBuilder postBodyString) {

        HashMap<String, String> params = new HashMap<>();

        String token = PrefsHelper.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("app_version", "1.0.1");
        params.put("app_from", "android");
        params.put("app_device", Build.MODEL);

        //从map中取出键值对
        List<Map.Entry<String, String>> mapList = new ArrayList<>(params.entrySet());
        //比较器
        Collections.sort(mapList, (o1, o2) -> o1.getKey().toLowerCase().compareTo(o2.getKey().toLowerCase()));

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : mapList) {
            sb.append(stringStringEntry.getKey()).append(stringStringEntry.getValue());
        }
        String sign = Md5Util.md5(sb.append("SIGN_SALT_PLACEHOLDER").toString());

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        // FORM makes the body multipart/form-data; without setType the OkHttp builder defaults to
        // multipart/mixed.
        bodyBuilder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> stringStringEntry : mapList) {
            bodyBuilder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        bodyBuilder.addFormDataPart("sign", sign);

        // Original parts go after the signed fields, so a part with the same name as a default
        // field is sent alongside it rather than replacing it.
        for (int i = 0; i < body.size(); i++) {
            bodyBuilder.addPart(body.part(i));
        }
        return bodyBuilder.build();
    }
}
