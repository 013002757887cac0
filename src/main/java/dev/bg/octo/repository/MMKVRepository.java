package dev.bg.octo.repository;

import dev.bg.octo.data.internal.MeterDetails;
import dev.bg.octo.data.internal.Notification;

import kotlinx.coroutines.flow.StateFlow;

public interface MMKVRepository {
    StateFlow<MMKVState> getMmkvState();

    MMKVState asState();

    String getTariffCode();

    String getRegionCode();

    MeterDetails getSmartMeterDetails();

    Notification.ProviderType getNotificationProvider();

    String getNtfyUrl();

    boolean getNotificationUseAlarmClock();

    /**
     * Writes to the store that holds the key; a null value removes it.
     */
    boolean encode(String key, String value);

    boolean encode(String key, boolean value);

    /**
     * Empties the stores; the state flow keeps its snapshot until it is updated.
     */
    void resetAll();
}
