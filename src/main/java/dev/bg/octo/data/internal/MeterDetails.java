/*
 * Identifies a meter by its mpan and serial number, both required to be non-null, and compares and
 * hashes instances by those two strings alone.
 */
package dev.bg.octo.data.internal;


import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class MeterDetails {
    private final String mpan;
    private final String serialNumber;

    /**
     * Both arguments are checked before assignment, so a null in either throws and no instance is
     * built.
     */
    public MeterDetails(String mpan, String serialNumber) {
        Intrinsics.checkNotNullParameter(mpan, "mpan");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        this.mpan = mpan;
        this.serialNumber = serialNumber;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeterDetails)) {
            return false;
        }
        MeterDetails meterDetails = (MeterDetails) obj;
        if (!Intrinsics.areEqual(this.mpan, meterDetails.mpan) || !Intrinsics.areEqual(this.serialNumber, meterDetails.serialNumber)) {
            return false;
        }
        return true;
    }

    public final String getMpan() {
        return this.mpan;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public int hashCode() {
        // Example: mpan "a" and serial "b" hash to 97 * 31 + 98 = 3105; no null handling is needed
        // because the constructor forbids nulls.
        return this.serialNumber.hashCode() + (this.mpan.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("MeterDetails(mpan=");
        sb.append(this.mpan);
        sb.append(", serialNumber=");
        return sb.append(this.serialNumber).append(')').toString();
    }
}
