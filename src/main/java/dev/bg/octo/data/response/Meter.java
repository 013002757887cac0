/*
 * Immutable value holding one meter's serial number, read from the JSON key "serialNumber" by
 * MeterJsonAdapter, with equality, hashing and string form all based on that one field.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Meter {
    private final String serialNumber;

    public Meter(
            @Json(name = "serialNumber") String serialNumber
    ) {

        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Meter copy(
            @Json(name = "serialNumber") String serialNumber
    ) {

        return new Meter(serialNumber);
    }


    @Override
    public String toString() {

        return "Meter(serialNumber=" + this.serialNumber + ')';
    }

    @Override
    public int hashCode() {

        // Requires a non-null serialNumber; MeterJsonAdapter never constructs a Meter with null.
        return this.serialNumber.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Meter))
            return false;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so this
        // comparison tolerates a null field.
        if (!Intrinsics.areEqual(this.serialNumber, (
                (Meter) other).serialNumber)) {
            return false;
        }

        return true;
    }
}
