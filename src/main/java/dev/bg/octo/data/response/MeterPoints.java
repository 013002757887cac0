/*
 * Immutable value holding a list of MeterPoint objects, read from the JSON key
 * "electricityMeterPoints" and exposed in Java as points.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class MeterPoints {
    private final List<MeterPoint> points;

    /**
     * The Json annotation maps the Java parameter points to the differently named JSON key;
     * MeterPointsJsonAdapter uses that key in both directions.
     */
    public MeterPoints(
            @Json(name = "electricityMeterPoints") List<MeterPoint> points
    ) {

        this.points = points;
    }

    public List<MeterPoint> getPoints() {
        return points;
    }

    public MeterPoints copy(
            @Json(name = "electricityMeterPoints") List<MeterPoint> points
    ) {

        return new MeterPoints(points);
    }

    @Override
    public String toString() {

        return "MeterPoints(points=" + this.points + ')';
    }

    @Override
    public int hashCode() {

        // Requires points to be non-null, as decoded instances always are.
        return this.points.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof MeterPoints))
            return false;

        if (!Intrinsics.areEqual(this.points, ((MeterPoints) other).points)) {
            return false;
        }

        return true;
    }
}
