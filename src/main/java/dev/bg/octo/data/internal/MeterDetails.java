package dev.bg.octo.data.internal;

import dev.bg.octo.Hilt_Octo$1$$ExternalSynthetic$IA0;

import kotlin.ResultKt;

public final class MeterDetails {
    private final String mpan;
    private final String serialNumber;

    /**
     * Both values are checked non-null here, so hashCode can call hashCode on them without null
     * guards.
     */
    public MeterDetails(String mpan, String serialNumber) {
        ResultKt.checkNotNullParameter(mpan, "mpan");
        ResultKt.checkNotNullParameter(serialNumber, "serialNumber");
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
        if (!ResultKt.areEqual(this.mpan, meterDetails.mpan) || !ResultKt.areEqual(this.serialNumber, meterDetails.serialNumber)) {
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
        // Example: mpan "A" (65) and serialNumber "B" (66) give 66 + 65*31 = 2081.
        return this.serialNumber.hashCode() + (this.mpan.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("MeterDetails(mpan=");
        sb.append(this.mpan);
        sb.append(", serialNumber=");
        return Hilt_Octo$1$$ExternalSynthetic$IA0.m(sb, this.serialNumber, ')');
    }
}
