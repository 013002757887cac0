/*
 * Maps one tariff row to and from a Room table named "tariffs". The table's composite key is the
 * start time in Unix form plus tariff and region. asTariff turns a row back into the response
 * Tariff type and keeps only the price and the two validity strings. Equality and hashing cover
 * all six fields, not only the key columns.
 */
package dev.bg.octo.data.internal.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import dev.bg.octo.data.response.Tariff;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two rows for the same tariff and region can exist together only when their start times differ.
 * The last three columns get snake_case names, while the key columns keep their field names.
 */
@Entity(tableName = "tariffs", primaryKeys = {"validFromUnix", "tariff", "region"})
public final class StoredTariff {
    private final long validFromUnix;
    private final String tariff;
    private final String region;
    @ColumnInfo(name = "valid_from")
    private final String validFrom;
    @ColumnInfo(name = "valid_to")
    private final String validTo;
    @ColumnInfo(name = "value_inc_vat")
    private final Float valueIncVat;

    // tariff, region, validFrom and validTo throw at once when null. valueIncVat is the only field
    // that may be null.
    public StoredTariff(long validFromUnix, String tariff, String region, String validFrom, String validTo,
            Float valueIncVat) {
        Intrinsics.checkNotNullParameter(tariff, "tariff");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(validFrom, "validFrom");
        Intrinsics.checkNotNullParameter(validTo, "validTo");
        this.validFromUnix = validFromUnix;
        this.tariff = tariff;
        this.region = region;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.valueIncVat = valueIncVat;
    }

    // Drops validFromUnix, tariff and region, so rows from different regions with the same price
    // and times give Tariff values with identical contents.
    public final Tariff asTariff() {
        return new Tariff(valueIncVat, validFrom, validTo);
    }

    public final long getValidFromUnix() {
        return validFromUnix;
    }

    public final String getTariff() {
        return tariff;
    }

    public final String getRegion() {
        return region;
    }

    public final String getValidFrom() {
        return validFrom;
    }

    public final String getValidTo() {
        return validTo;
    }

    public final Float getValueIncVat() {
        return valueIncVat;
    }

    @Override
    public String toString() {
        return "StoredTariff(validFromUnix=" + validFromUnix + ", tariff=" + tariff + ", region=" + region
                + ", validFrom=" + validFrom + ", validTo=" + validTo + ", valueIncVat=" + valueIncVat + ")";
    }

    @Override
    public int hashCode() {
        // Starts from Long.hashCode, which folds the high and low 32 bits of the time together. It
        // then mixes in each field with the multiplier 31, in the order equals checks them, and a
        // null price adds 0.
        int result = Long.hashCode(validFromUnix);
        result = result * 31 + tariff.hashCode();
        result = result * 31 + region.hashCode();
        result = result * 31 + validFrom.hashCode();
        result = result * 31 + validTo.hashCode();
        return result * 31 + (valueIncVat == null ? 0 : valueIncVat.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoredTariff)) {
            return false;
        }
        StoredTariff other = (StoredTariff) o;
        // The primitive time is compared first; the object fields follow with null-tolerant
        // equality, stopping at the first mismatch.
        if (validFromUnix != other.validFromUnix) {
            return false;
        }
        if (!Intrinsics.areEqual(tariff, other.tariff)) {
            return false;
        }
        if (!Intrinsics.areEqual(region, other.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(validFrom, other.validFrom)) {
            return false;
        }
        if (!Intrinsics.areEqual(validTo, other.validTo)) {
            return false;
        }
        // Boxed values are compared as objects, matching hashCode
        if (!Intrinsics.areEqual((Object) valueIncVat, other.valueIncVat)) {
            return false;
        }
        return true;
    }
}
