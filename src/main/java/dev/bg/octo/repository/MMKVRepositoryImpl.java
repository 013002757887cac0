package dev.bg.octo.repository;

import androidx.tracing.Trace;

import com.tencent.mmkv.MMKV;

import dev.bg.octo.data.internal.GraphType;
import dev.bg.octo.data.internal.MMKVKeys;
import dev.bg.octo.data.internal.Notification;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Reads settings from four separate stores and exposes them as one state snapshot.
 */
public final class MMKVRepositoryImpl implements MMKVRepository {
    public final MMKV authMMKV;
    public final MMKV meterMMKV;
    public final MMKV settingsMMKV;
    public final MMKV internalMMKV;
    public final StateFlowImpl _mmkvState;

    public MMKVRepositoryImpl(String s) {
        this.authMMKV = MMKV.mmkvWithID(MMKVKeys.Auth.ID.getKey());
        this.meterMMKV = MMKV.mmkvWithID(MMKVKeys.SmartMeter.ID.getKey());
        this.settingsMMKV = MMKV.mmkvWithID(MMKVKeys.Settings.ID.getKey());
        this.internalMMKV = MMKV.mmkvWithID(MMKVKeys.Internal.ID.getKey());
        // Must stay after the four store fields are set, because asState reads all of them.
        this._mmkvState = Trace.MutableStateFlow(asState());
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
     * Empties every store listed by getMmkvIdKeys through new handles. The state flow is not
     * updated, so it keeps the old snapshot.
     */
    public final void resetAll() {
        Iterator<String> it = MMKVKeys.Companion.getMmkvIdKeys().iterator();
        while (it.hasNext()) {
            MMKV mmkvWithID = MMKV.mmkvWithID(it.next());
            mmkvWithID.removeValuesForKeys(mmkvWithID.allKeys());
        }
    }

    /**
     * Each call wraps the same flow in a new read-only view.
     */
    public final ReadonlyStateFlow getMmkvState() {
        return new ReadonlyStateFlow(this._mmkvState);
    }
}
