/*
 * Holds two fixed lookup lists, tariff code strings and single-letter region codes, shared through
 * static fields and matching getters on a single instance.
 */
package dev.bg.octo.data.internal;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    public static final List<String> TARIFF_CODES = CollectionsKt.listOf(new String[]{"AGILE-24-10-01", "AGILE-BB-24-10-01", "AGILE-FLEX-22-11-25", "AGILE-FLEX-BB-23-02-08"});
    /**
     * listOf keeps these fourteen letters in the order written, which is not alphabetical, so
     * iteration yields P before N.
     */
    public static final List<Character> REGION_CODES = CollectionsKt.listOf(new Character[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'P', 'N', 'J', 'H', 'K', 'L', 'M'});

    private Constants() {
    }

    public final List<Character> getREGION_CODES() {
        return REGION_CODES;
    }

    public final List<String> getTARIFF_CODES() {
        return TARIFF_CODES;
    }
}
