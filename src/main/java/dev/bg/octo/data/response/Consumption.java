/*
 * Holds one metered reading: an optional consumption figure plus the start and end of its
 * interval. The interval bounds are kept as the raw JSON text from "interval_start" and
 * "interval_end". Every field may be null, so the object stays valid when the payload leaves a key
 * out. ConsumptionJsonAdapter reads and writes it, and equality and hashing cover all three
 * fields.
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
public final class Consumption {
    private final Float consumption;
    private final String intervalStart;
    private final String intervalEnd;

    /**
     * There are no null checks here, unlike the other response types, and the interval strings are
     * not parsed or validated.
     */
    public Consumption(@Json(name = "consumption") Float consumption, @Json(name = "interval_start") String intervalStart, @Json(name = "interval_end") String intervalEnd) {
        this.consumption = consumption;
        this.intervalStart = intervalStart;
        this.intervalEnd = intervalEnd;
    }

    public final Float getConsumption() {
        return consumption;
    }

    public final String getIntervalStart() {
        return intervalStart;
    }

    public final String getIntervalEnd() {
        return intervalEnd;
    }

    @NotNull
    public final Consumption copy(@Json(name = "consumption") @Nullable Float consumption, @Json(name = "interval_start") @Nullable String intervalStart, @Json(name = "interval_end") @Nullable String intervalEnd) {
        return new Consumption(consumption, intervalStart, intervalEnd);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Consumption)) {
            return false;
        }
        Consumption that = (Consumption) other;
        // Float values are compared with equals. As a result, two NaN readings count as equal,
        // while 0.0f and -0.0f count as different.
        if (!Intrinsics.areEqual(this.consumption, that.consumption)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intervalStart, that.intervalStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intervalEnd, that.intervalEnd)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the standard multiplier of 31, and Objects.hashCode gives 0 for a null field. For
        // example, with all three fields null the hash is (0*31+0)*31+0 = 0.
        return (((Objects.hashCode(this.consumption) * 31) + Objects.hashCode(this.intervalStart)) * 31) + Objects.hashCode(this.intervalEnd);
    }

    @NotNull
    @Override
    public String toString() {
        return "Consumption(consumption=" + this.consumption + ", intervalStart=" + this.intervalStart + ", intervalEnd=" + this.intervalEnd + ')';
    }
}
