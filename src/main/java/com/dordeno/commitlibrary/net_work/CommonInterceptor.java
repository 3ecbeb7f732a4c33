package com.dordeno.commitlibrary.net_work;

import android.os.Build;
import android.text.TextUtils;

import b.aa;
import b.ab;
import b.ac;
import b.q;
import b.u;
import b.w;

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
public class CommonInterceptor implements u {

    /**
     * Only form and multipart bodies are rewritten with the common parameters and sign. Requests
     * with any other body, or none, pass through unchanged.
     */
    @Override
    public ac intercept(u.a_2 chain) throws IOException {
        aa request = chain.a();
        ab requestBody = request.d();
        StringBuilder postBodyString = new StringBuilder();
        if (requestBody != null) {
            ab body = null;
            if (requestBody instanceof q)
                body = addParamsToFormBody((q) requestBody, postBodyString);
            else if (requestBody instanceof w)
                body = addParamsToMultipartBody((w) requestBody, postBodyString);
            if (body != null) {
                // Rebuilds the request with the same URL and method but the new body.
                request = request.f()
                        .a(request.a())
                        .a(request.b(), body)
                        .a();
            }
        }
        return chain.a(request);
    }

    private q addParamsToFormBody(q body, StringBuilder postBodyString) {

        // Caller fields are put after the defaults, so a caller field with the same key overrides
        // token, app_version, app_from or app_device.
        HashMap<String, String> params = new HashMap<>();

        String token = PrefsHelper.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("app_version", "1.0.1");
        params.put("app_from", "android");
        params.put("app_device", Build.MODEL);

        for (int i = 0; i < body.a(); i++) {
            params.put(body.a(i), body.b(i));
        }
        //从map中取出键值对
        List<Map.Entry<String, String>> mapList = new ArrayList<>(params.entrySet());
        //比较器
        Collections.sort(mapList, (o1, o2) -> o1.getKey().toLowerCase().compareTo(o2.getKey().toLowerCase()));

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : mapList) {
            sb.append(stringStringEntry.getKey()).append(stringStringEntry.getValue());
        }

        // The sign is the MD5 of the concatenated key-value pairs with the salt appended, and it
        // must match what the server computes.
        String sign = Md5Util.md5(sb.append("SIGN_SALT_PLACEHOLDER").toString());

        q.a_2 bodyBuilder = new q.a_2();

        // The field order in the sent body does not matter, because the server needs only the
        // values to recompute the sign.
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            bodyBuilder.a(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        bodyBuilder.a("sign", sign);

        q newFormBody = bodyBuilder.a();

        return newFormBody;
    }

    /**
     * Only the added common fields are signed. The caller's original parts are copied after them
     * unsigned.
     */
    private w addParamsToMultipartBody(w body, StringBuilder postBodyString) {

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

        w.a_2 bodyBuilder = new w.a_2();
        // Sets the multipart type before any parts are added.
        bodyBuilder.a(w.e);
        for (Map.Entry<String, String> stringStringEntry : mapList) {
            bodyBuilder.a(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        bodyBuilder.a("sign", sign);

        // The original parts are appended after the added fields and the sign.
        for (int i = 0; i < body.a(); i++) {
            bodyBuilder.a(body.a(i));
        }
        w newMultipartBody = bodyBuilder.a();

        return newMultipartBody;
    }
}
