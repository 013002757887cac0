/*
 * Wraps another call adapter and records each adapted call's request in a shared map under a key
 * built from its method and URL, then delegates. The response type is passed through unchanged.
 */
package dev.bg.octo.util.http;

import java.lang.reflect.Type;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;
import kotlin.ResultKt;

/** A proxy that records the requests of adapted calls in a shared map */
public final class ProxyCallAdapter implements CallAdapter {
    public final CallAdapter adapter;
    public final Map<Integer, String> map;
    public final String key;

    public ProxyCallAdapter(CallAdapter adapter, Map<Integer, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.adapter = adapter;
        this.map = map;
        key = "auth";
    }

    @Override
    public final Object adapt(Call call) {
        var request = call.request();
        Intrinsics.checkNotNullExpressionValue(request, "request(...)");
        // Two calls with the same method and URL get the same key, so repeated calls just
        // overwrite the same entry.
        var hashCode = request.method().hashCode() * 31 + request.url().hashCode();

        // The entry is written before delegating, so it remains even if the delegate's adapt
        // throws.
        map.put(hashCode, key);

        var adapted = adapter.adapt(call);
        Intrinsics.checkNotNullExpressionValue(adapted, "adapt(...)");
        return adapted;
    }

    @Override
    public final Type responseType() {
        var type = adapter.responseType();
        Intrinsics.checkNotNullExpressionValue(type, "responseType(...)");
        return type;
    }
}
