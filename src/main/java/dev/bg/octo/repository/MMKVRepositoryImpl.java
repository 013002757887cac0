package dev.bg.octo.repository;

import androidx.tracing.Trace;

import com.tencent.mmkv.MMKV;

import dev.bg.octo.data.internal.GraphType;
import dev.bg.octo.data.internal.MMKVKeys;
import dev.bg.octo.data.internal.MeterDetails;
import dev.bg.octo.data.internal.Notification;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.ResultKt;

/**
 * Reads settings from four separate stores and exposes them as one state snapshot.
 */
public final class MMKVRepositoryImpl implements MMKVRepository {
    public final MMKV authMMKV;
    public final MMKV meterMMKV;
    public final MMKV settingsMMKV;
    public final MMKV internalMMKV;
    public final MutableStateFlow<MMKVState> _mmkvState;
    private final String root;

    public MMKVRepositoryImpl(String s) {
        this.root = s;
        this.authMMKV = MMKV.mmkvWithID(MMKVKeys.Auth.ID.getKey(), s);
        this.meterMMKV = MMKV.mmkvWithID(MMKVKeys.SmartMeter.ID.getKey(), s);
        this.settingsMMKV = MMKV.mmkvWithID(MMKVKeys.Settings.ID.getKey(), s);
        this.internalMMKV = MMKV.mmkvWithID(MMKVKeys.Internal.ID.getKey(), s);
        // Must stay after the four store fields are set, because asState reads all of them.
        this._mmkvState = StateFlowKt.MutableStateFlow(asState());
    }

    /**
     * Defaults: graph type Bar, now-limit line on, average line off, alarm clock off, widget off.
     */
    public final MMKVState asState() {
        MMKV authMMKV = this.authMMKV;
        String key = MMKVKeys.Auth.ApiKey.getKey();
        String apiKey = authMMKV.decodeString(key);
        MMKV meterMMKV = this.meterMMKV;
        String mpan = meterMMKV.decodeString(MMKVKeys.SmartMeter.MPAN.getKey());
        String serialNumber = meterMMKV.decodeString(MMKVKeys.SmartMeter.SerialNumber.getKey());
        String tariffCode = getTariffCode();
        String regionCode = getRegionCode();
        String graphTypeKey = MMKVKeys.Settings.GraphType.getKey();
        MMKV settingsMMKV = this.settingsMMKV;
        String graphType = settingsMMKV.decodeString(graphTypeKey);
        // A stored name that matches no GraphType makes valueOf throw instead of falling back.
        if (graphType == null) {
            graphType = GraphType.Bar.toString();
        }
        Intrinsics.checkNotNull(graphType);
        // The widget flag comes from the internal store, not from settings.
        MMKVState state = new MMKVState(apiKey, mpan, serialNumber, tariffCode, regionCode, GraphType.valueOf(graphType), settingsMMKV.decodeBool(MMKVKeys.Settings.GraphNowLimitLine.getKey(), true), settingsMMKV.decodeBool(MMKVKeys.Settings.GraphAverageLimitLine.getKey(), false), getNotificationProvider(), settingsMMKV.decodeString(MMKVKeys.Settings.NtfyUrl.getKey()), settingsMMKV.decodeBool(MMKVKeys.Settings.NotificationUseAlarmClock.getKey(), false), this.internalMMKV.decodeBool(MMKVKeys.Internal.TariffWidgetEnabled.getKey(), false));
        return state;
    }

    public final Notification.ProviderType getNotificationProvider() {
        MMKV settingsMMKV = this.settingsMMKV;
        String notificationProvider = settingsMMKV.decodeString(MMKVKeys.Settings.NotificationProvider.getKey());
        // A missing provider means None; an unknown stored name throws.
        if (notificationProvider == null) {
            notificationProvider = Notification.ProviderType.None.toString();
        }
        Intrinsics.checkNotNull(notificationProvider);
        return Notification.ProviderType.valueOf(notificationProvider);
    }

    public final String getRegionCode() {
        return this.settingsMMKV.decodeString(MMKVKeys.Settings.RegionCode.getKey());
    }

    public final String getTariffCode() {
        return this.settingsMMKV.decodeString(MMKVKeys.Settings.TariffCode.getKey());
    }

    /**
     * Null until both the MPAN and the serial number are stored.
     */
    public final MeterDetails getSmartMeterDetails() {
        String mpan = this.meterMMKV.decodeString(MMKVKeys.SmartMeter.MPAN.getKey());
        String serialNumber = this.meterMMKV.decodeString(MMKVKeys.SmartMeter.SerialNumber.getKey());
        return mpan == null || serialNumber == null ? null : new MeterDetails(mpan, serialNumber);
    }

    public final String getNtfyUrl() {
        return this.settingsMMKV.decodeString(MMKVKeys.Settings.NtfyUrl.getKey());
    }

    public final boolean getNotificationUseAlarmClock() {
        return this.settingsMMKV.decodeBool(MMKVKeys.Settings.NotificationUseAlarmClock.getKey(), false);
    }

    public final boolean encode(String key, String value) {
        return storeOf(key).encode(key, value);
    }

    public final boolean encode(String key, boolean value) {
        return storeOf(key).encode(key, value);
    }

    /**
     * Keys are unique across the four stores, so the key alone names its store.
     */
    private MMKV storeOf(String key) {
        for (MMKVKeys.Auth k : MMKVKeys.Auth.values()) if (k.getKey().equals(key)) return this.authMMKV;
        for (MMKVKeys.SmartMeter k : MMKVKeys.SmartMeter.values()) if (k.getKey().equals(key)) return this.meterMMKV;
        for (MMKVKeys.Internal k : MMKVKeys.Internal.values()) if (k.getKey().equals(key)) return this.internalMMKV;
        return this.settingsMMKV;
    }

    /**
     * Empties every store listed by getMmkvIdKeys through new handles. The state flow is not
     * updated, so it keeps the old snapshot.
     */
    public final void resetAll() {
        Iterator<String> it = MMKVKeys.Companion.getMmkvIdKeys().iterator();
        while (it.hasNext()) {
            MMKV mmkvWithID = MMKV.mmkvWithID(it.next(), root);
            mmkvWithID.removeValuesForKeys(mmkvWithID.allKeys());
        }
    }

    /**
     * Each call wraps the same flow in a new read-only view.
     */
    public final StateFlow<MMKVState> getMmkvState() {
        return FlowKt.asStateFlow(this._mmkvState);
    }
}
