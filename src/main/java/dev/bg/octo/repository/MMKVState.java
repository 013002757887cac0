/*
 * Holds an immutable snapshot of the stored settings, with value-based equals, hashCode and
 * toString over all twelve fields. Two snapshots built from the same stored values compare equal,
 * which lets a StateFlow treat them as no change. The string fields are null whenever their key is
 * unset, while the enum and boolean fields always carry a value.
 */
package dev.bg.octo.repository;


import dev.bg.octo.data.internal.GraphType;
import dev.bg.octo.data.internal.Notification;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class MMKVState {
    public final String apiKey;
    public final boolean graphAverageLimitLine;
    public final boolean graphNowLimitLine;
    public final GraphType graphType;
    public final String mpan;
    public final Notification.ProviderType notificationProvider;
    public final boolean notificationUseAlarmClock;
    public final String ntfyUrl;
    public final String regionCode;
    public final String serialNumber;
    public final boolean tariffWidgetEnabled;
    public final String tariffCode;

    public MMKVState(
            String apiKey,
            String mpan,
            String serialNumber,
            String tariffCode,
            String regionCode,
            GraphType graphType,
            boolean graphNowLimitLine,
            boolean graphAverageLimitLine,
            Notification.ProviderType notificationProvider,
            String ntfyUrl,
            boolean notificationUseAlarmClock,
            boolean tariffWidgetEnabled) {
        // Only graphType and notificationProvider must be non-null. A null here fails at
        // construction instead of later in equals or hashCode, which call methods on both.
        Intrinsics.checkNotNullParameter(graphType, "graphType");
        Intrinsics.checkNotNullParameter(notificationProvider, "notificationProvider");
        this.apiKey = apiKey;
        this.mpan = mpan;
        this.serialNumber = serialNumber;
        this.tariffCode = tariffCode;
        this.regionCode = regionCode;
        this.graphType = graphType;
        this.graphNowLimitLine = graphNowLimitLine;
        this.graphAverageLimitLine = graphAverageLimitLine;
        this.notificationProvider = notificationProvider;
        this.ntfyUrl = ntfyUrl;
        this.notificationUseAlarmClock = notificationUseAlarmClock;
        this.tariffWidgetEnabled = tariffWidgetEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MMKVState)) {
            return false;
        }
        MMKVState state = (MMKVState) other;
        // Strings are compared null-safely with areEqual, and enums and booleans with ==. Two
        // snapshots with, say, both apiKey null and all other fields equal are equal.
        return Intrinsics.areEqual(this.apiKey, state.apiKey) && Intrinsics.areEqual(this.mpan, state.mpan) && Intrinsics.areEqual(this.serialNumber, state.serialNumber) && Intrinsics.areEqual(this.tariffCode, state.tariffCode) && Intrinsics.areEqual(this.regionCode, state.regionCode) && this.graphType == state.graphType && this.graphNowLimitLine == state.graphNowLimitLine && this.graphAverageLimitLine == state.graphAverageLimitLine && this.notificationProvider == state.notificationProvider && Intrinsics.areEqual(this.ntfyUrl, state.ntfyUrl) && this.notificationUseAlarmClock == state.notificationUseAlarmClock && this.tariffWidgetEnabled == state.tariffWidgetEnabled;
    }

    @Override
    public final int hashCode() {
        String apiKey = this.apiKey;
        // Folds each field in constructor order as result = (result + h) * 31, with 0 for a null
        // string. For example, apiKey null gives 0, and then an mpan of "a" (hash 97) gives (0 +
        // 97) * 31 = 3007. Int overflow simply wraps around.
        int result = (apiKey == null ? 0 : apiKey.hashCode()) * 31;
        String mpan = this.mpan;
        result = (result + (mpan == null ? 0 : mpan.hashCode())) * 31;
        String serialNumber = this.serialNumber;
        result = (result + (serialNumber == null ? 0 : serialNumber.hashCode())) * 31;
        String tariffCode = this.tariffCode;
        result = (result + (tariffCode == null ? 0 : tariffCode.hashCode())) * 31;
        String regionCode = this.regionCode;
        result = (result + (regionCode == null ? 0 : regionCode.hashCode())) * 31;
        // Enum hashCode is identity-based, so the value is stable within one process but can
        // differ between runs; do not persist it.
        result = (this.graphType.hashCode() + result) * 31;
        result = (result + Boolean.hashCode(this.graphNowLimitLine)) * 31;
        result = (result + Boolean.hashCode(this.graphAverageLimitLine)) * 31;
        result = (this.notificationProvider.hashCode() + result) * 31;
        String ntfyUrl = this.ntfyUrl;
        result = (result + (ntfyUrl != null ? ntfyUrl.hashCode() : 0)) * 31;
        result = (result + Boolean.hashCode(this.notificationUseAlarmClock)) * 31;
        // The last field is added without the final multiply by 31.
        return Boolean.hashCode(this.tariffWidgetEnabled) + result;
    }

    @Override
    public final String toString() {
        // Produces MMKVState(apiKey=…, mpan=…, …) with fields in constructor order; a null string
        // prints as "null".
        StringBuilder sb = new StringBuilder("MMKVState(apiKey=");
        sb.append(this.apiKey);
        sb.append(", mpan=");
        sb.append(this.mpan);
        sb.append(", serialNumber=");
        sb.append(this.serialNumber);
        sb.append(", tariffCode=");
        sb.append(this.tariffCode);
        sb.append(", regionCode=");
        sb.append(this.regionCode);
        sb.append(", graphType=");
        sb.append(this.graphType);
        sb.append(", graphNowLimitLine=");
        sb.append(this.graphNowLimitLine);
        sb.append(", graphAverageLimitLine=");
        sb.append(this.graphAverageLimitLine);
        sb.append(", notificationProvider=");
        sb.append(this.notificationProvider);
        sb.append(", ntfyUrl=");
        sb.append(this.ntfyUrl);
        sb.append(", notificationUseAlarmClock=");
        sb.append(this.notificationUseAlarmClock);
        sb.append(", tariffWidgetEnabled=");
        sb.append(this.tariffWidgetEnabled);
        sb.append(")");
        return sb.toString();
    }
}
