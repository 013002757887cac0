/*
 * Immutable value holding an account's list of MeterPoints, one entry per element of the JSON
 * "properties" array, decoded by PropertyAccountJsonAdapter. Equality, hashing and the string form
 * all use that list.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PropertyAccount {
    private final List<MeterPoints> properties;

    public PropertyAccount(
            @Json(name = "properties") List<MeterPoints> properties
    ) {

        this.properties = properties;
    }

    public List<MeterPoints> getProperties() {
        return properties;
    }

    public PropertyAccount copy(
            @Json(name = "properties") List<MeterPoints> properties
    ) {

        return new PropertyAccount(properties);
    }

    @Override
    public String toString() {

        return "PropertyAccount(properties=" + this.properties + ')';
    }

    @Override
    public int hashCode() {

        // Requires properties to be non-null; decoded instances always hold a list, possibly
        // empty.
        return this.properties.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof PropertyAccount))
            return false;

        // Two accounts are equal when their lists hold equal MeterPoints in the same order.
        if (!Intrinsics.areEqual(this.properties, ((PropertyAccount) other).properties)) {
            return false;
        }

        return true;
    }
}
