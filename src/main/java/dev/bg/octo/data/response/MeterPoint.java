/*
 * Immutable value pairing a meter point's mpan with its list of Meter objects, decoded from the
 * keys "mpan" and "meters" by MeterPointJsonAdapter. Equality, hashing and the string form use
 * both fields, and the list is stored as the reference passed in.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class MeterPoint {
    private final String mpan;
    private final List<Meter> meters;

    public MeterPoint(
            @Json(name = "mpan") String mpan,
            @Json(name = "meters") List<Meter> meters
    ) {

        this.mpan = mpan;
        this.meters = meters;
    }

    public String getMpan() {
        return mpan;
    }

    public List<Meter> getMeters() {
        return meters;
    }

    public MeterPoint copy(
            @Json(name = "mpan") String mpan,
            @Json(name = "meters") List<Meter> meters) {

        return new MeterPoint(mpan, meters);
    }

    @Override
    public String toString() {

        return "MeterPoint(mpan=" + this.mpan + ", meters=" + this.meters + ')';
    }

    @Override
    public int hashCode() {

        int result = this.mpan.hashCode();
        // Combines the two field hashes as meters.hashCode() + 31 * mpan.hashCode(); both fields
        // must be non-null, which MeterPointJsonAdapter guarantees.
        return this.meters.hashCode() + result * 31;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof MeterPoint))
            return false;

        if (!Intrinsics.areEqual(this.mpan, ((MeterPoint) other).mpan)) {
            return false;
        }

        // List equality compares Meter elements in order, so the same meters in a different order
        // make two points unequal.
        if (!Intrinsics.areEqual(this.meters, ((MeterPoint) other).meters)) {
            return false;
        }

        return true;
    }
}
