/*
 * Pairs a list of results with a long timestamp as an immutable value, so two instances are equal
 * only when both the time and the list contents match.
 */
package dev.bg.octo.data.internal;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class CachedResponse<T> {
    private final long time;
    private final List<T> response;

    /**
     * Rejects a null list; the list is stored as given, not copied, so later changes the caller
     * makes to it show through getResponse.
     */
    public CachedResponse(long time, List<? extends T> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.time = time;
        this.response = (List<T>) response;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedResponse)) {
            return false;
        }
        CachedResponse cachedResponse = (CachedResponse) obj;
        if (this.time != cachedResponse.time) {
            return false;
        }
        return Intrinsics.areEqual(this.response, cachedResponse.response);
    }

    public final List<T> getResponse() {
        return this.response;
    }

    public final long getTime() {
        return this.time;
    }

    public int hashCode() {
        // Example: time 1 and an empty list give 31 * 1 + 1 = 32; hashing uses the same two fields
        // as equals, so equal instances hash alike.
        int timeHash = Long.hashCode(this.time) * 31;
        return this.response.hashCode() + timeHash;
    }

    public String toString() {
        return "CachedResponse(time=" + this.time + ", response=" + this.response + ")";
    }
}
