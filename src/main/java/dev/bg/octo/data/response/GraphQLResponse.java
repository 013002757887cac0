/*
 * Generic wrapper for the value found under a JSON "data" key, where T is the payload type. data
 * may be null, and equality, hashing and printing all allow for that.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.ResultKt;

@JsonClass(generateAdapter = true)
public final class GraphQLResponse<T> {
    private final T data;

    /**
     * There is no null check, so a response without data can still be built.
     */
    public GraphQLResponse(@Json(name = "data") T data) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    @NotNull
    public final GraphQLResponse<T> copy(@Json(name = "data") @Nullable T data) {
        return new GraphQLResponse<>(data);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // The type argument is erased at runtime, so wrappers of different T can still be equal
        // when their data values are equal.
        if (!(other instanceof GraphQLResponse)) {
            return false;
        }
        GraphQLResponse<?> that = (GraphQLResponse<?>) other;
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 when data is null.
        return Objects.hashCode(this.data);
    }

    @NotNull
    @Override
    public String toString() {
        return "GraphQLResponse(data=" + this.data + ')';
    }
}
