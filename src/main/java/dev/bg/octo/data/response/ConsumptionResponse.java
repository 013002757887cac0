/*
 * Holds one batch of consumption readings from the JSON key "results", together with the optional
 * "next" string. The list is required and non-null, while next may be null.
 * ConsumptionResponseJsonAdapter reads and writes this type.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.ResultKt;

@JsonClass(generateAdapter = true)
public final class ConsumptionResponse {
    private final String next;
    private final List<Consumption> consumption;

    /**
     * Only the list is checked for null; next is stored exactly as given.
     */
    public ConsumptionResponse(@Json(name = "next") String next, @Json(name = "results") List<Consumption> consumption) {
        Intrinsics.checkNotNullParameter(consumption, "consumption");
        this.next = next;
        this.consumption = consumption;
    }

    public final String getNext() {
        return next;
    }

    public final List<Consumption> getConsumption() {
        return consumption;
    }

    @NotNull
    public final ConsumptionResponse copy(@Json(name = "next") @Nullable String next, @Json(name = "results") @NotNull List<Consumption> consumption) {
        Intrinsics.checkNotNullParameter(consumption, "consumption");
        return new ConsumptionResponse(next, consumption);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConsumptionResponse)) {
            return false;
        }
        ConsumptionResponse that = (ConsumptionResponse) other;
        // next is compared first, null-safely, so two null values count as equal.
        if (!Intrinsics.areEqual(this.next, that.next)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consumption, that.consumption)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the multiplier 31. A null next counts as 0, so in that case
        // the hash equals the list's own hash.
        return (Objects.hashCode(this.next) * 31) + this.consumption.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "ConsumptionResponse(next=" + this.next + ", consumption=" + this.consumption + ')';
    }
}
