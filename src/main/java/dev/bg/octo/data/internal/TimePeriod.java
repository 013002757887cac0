/*
 * Names four time spans, Now, Day, Week and Month; getEntries returns them in that order for
 * iteration.
 */
package dev.bg.octo.data.internal;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;
import okio._JvmPlatformKt;

public enum TimePeriod {
    Now,
    Day,
    Week,
    Month;

    private static final EnumEntries<TimePeriod> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TimePeriod> getEntries() {
        return $ENTRIES;
    }
}
