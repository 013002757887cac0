/*
 * Names the two graph styles, Bar and Line; getEntries lists them in that declared order.
 */
package dev.bg.octo.data.internal;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;
import okio._JvmPlatformKt;

public enum GraphType {
    Bar,
    Line;

    private static final EnumEntries<GraphType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GraphType> getEntries() {
        return $ENTRIES;
    }
}
