package dev.bg.octo.util.http;

import dev.bg.octo.data.internal.MMKVKeys;

import java.io.IOException;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.ResultKt;

/** Adds Basic authorization with the stored API key to requests recorded as authenticated */
public final class AuthInterceptor implements Interceptor {
    public final Map<Integer, String> map;

    public AuthInterceptor(Map<Integer, String> map) {
        this.map = map;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Intrinsics.checkNotNullParameter(request, "request");

        HttpUrl copy = request.url();
        // Must match the key built in ProxyCallAdapter.adapt, or the lookup misses and the request
        // goes out without the header.
        Integer hashCode = request.method().hashCode() * 31 + copy.hashCode();

        // The entry is only read here, never removed.
        if (map.get(hashCode) != null) {
            var apiKey = AuthInterceptorKt.authMMKV.decodeString(MMKVKeys.Auth.ApiKey.getKey());
            // With no stored key, the request proceeds unchanged.
            if (apiKey != null) {
                // The API key is sent as the user name with an empty password
                request = request.newBuilder()
                        .headers(request.headers().newBuilder().add("Authorization", Credentials.basic(apiKey, "")).build())
                        .build();
            }
        }
        return chain.proceed(request);
    }
}
