/*
 * Chooses a call adapter for each Retrofit service method by asking the other registered factories
 * in order and taking the first adapter returned. When the method carries Authenticated, that
 * adapter is wrapped in a ProxyCallAdapter that shares this factory's map.
 */
package dev.bg.octo.util.http;

import dev.bg.octo.util.Authenticated;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import kotlin.ResultKt;

/** Wraps the delegated adapter of methods annotated with {@link Authenticated} so their requests are recorded as authenticated */
public final class AuthAdapterFactory extends CallAdapter.Factory {
    /**
     * Keys are a request's method hash times 31 plus its URL hash. Every ProxyCallAdapter this
     * factory creates writes into this same map.
     */
    public final Map<Integer, String> map;

    public AuthAdapterFactory(Map<Integer, String> map) {
        this.map = map;
    }

    @Override
    public final CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");

        var adapterFactories = retrofit.callAdapterFactories();
        Intrinsics.checkNotNullExpressionValue(adapterFactories, "callAdapterFactories(...)");

        // Instances of this class are dropped from the delegate list; otherwise the loop below
        // would call get on itself and recurse without end.
        ArrayList<CallAdapter.Factory> factories = new ArrayList<>();
        for (var value : adapterFactories) {
            if (!(value instanceof AuthAdapterFactory)) factories.add(value);
        }

        final int size = factories.size();
        int i = 0;
        // Registration order decides the winner. If no delegate returns an adapter, null is
        // returned so Retrofit moves on to its later factories.
        while (i < size) {
            var adapter = factories.get(i).get(returnType, annotations, retrofit);
            if (adapter != null) {
                return isAuthenticated(annotations) ? new ProxyCallAdapter(adapter, map) : adapter;
            }
            i++;
        }
        return null;
    }

    private boolean isAuthenticated(Annotation[] annotations) {
        for (Annotation it : annotations) {
            Intrinsics.checkNotNullParameter(it, "<this>");
            var annotationType = it.annotationType();
            Intrinsics.checkNotNullExpressionValue(annotationType, "annotationType(...)");
            // Only the exact Authenticated type matches; other annotations on the method are
            // ignored.
            if (Intrinsics.areEqual(
                    Reflection.getOrCreateKotlinClass(annotationType),
                    Reflection.getOrCreateKotlinClass(Authenticated.class)
            )) return true;
        }
        return false;
    }
}
