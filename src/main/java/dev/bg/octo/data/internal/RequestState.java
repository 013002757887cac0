/*
 * Lists the four request states Initial, Loading, Success and Error, in that declared order.
 */
package dev.bg.octo.data.internal;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;
import okio._JvmPlatformKt;

public enum RequestState {
    Initial,
    Loading,
    Success,
    Error;

    private static final EnumEntries<RequestState> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
