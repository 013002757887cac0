/*
 * Groups notification settings: two enums naming notification kinds and delivery providers, a
 * fixed map from each provider to its display string resource, and a helper that builds a default
 * ntfy topic name.
 */
package dev.bg.octo.data.internal;

import dev.bg.octo.R;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;
import kotlin.ResultKt;
import okio._JvmPlatformKt;

public final class Notification {
    public static final Notification INSTANCE = new Notification();
    /**
     * Covers all three ProviderType values, so a lookup by any provider finds a resource ID; the
     * map is read-only.
     */
    public static final Map<ProviderType, Integer> providerResourceMap = MapsKt.mapOf(new Pair<>(ProviderType.Ntfy, Integer.valueOf(R.string.ntfy)), new Pair<>(ProviderType.Local, Integer.valueOf(R.string.local_provider)), new Pair<>(ProviderType.None, Integer.valueOf(R.string.none)));

    public enum NotificationType {
        Unselected,
        Tariff,
        PriceNegative,
        PriceX,
        Custom;

        private static final EnumEntries<NotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public enum ProviderType {
        Ntfy,
        Local,
        None;

        private static final EnumEntries<ProviderType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private Notification() {
    }

    /**
     * A null name gives "octo"; otherwise the name is lowercased with the device's default locale
     * and prefixed, so "Home" becomes "octo_home", and the result can differ between locales.
     */
    public static String getFallbackNtfyTopic(String name) {
        if (name != null) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String lowerCase = name.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            return "octo_".concat(lowerCase);
        }
        return "octo";
    }

    public final Map<ProviderType, Integer> getProviderResourceMap() {
        return providerResourceMap;
    }
}
