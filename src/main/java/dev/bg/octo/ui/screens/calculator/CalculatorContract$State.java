package dev.bg.octo.ui.screens.calculator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot of the calculator screen. Every list may be null, and the constructor stores the given
 * list references as they are.
 */
public final class CalculatorContract$State {
    public final List tariffs;
    public final List chunks;
    public final List summedChunks;
    public final List sortedIndexes;

    public CalculatorContract$State(List tariffs, List chunks, List summedChunks, List sortedIndexes) {
        this.tariffs = tariffs;
        this.chunks = chunks;
        this.summedChunks = summedChunks;
        this.sortedIndexes = sortedIndexes;
    }

    /**
     * Compares the four lists in field order with null-safe equality, and returns false at the
     * first mismatch.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculatorContract$State)) {
            return false;
        }
        CalculatorContract$State state = (CalculatorContract$State) obj;
        if (!Intrinsics.areEqual(this.tariffs, state.tariffs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chunks, state.chunks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summedChunks, state.summedChunks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sortedIndexes, state.sortedIndexes)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields as ((tariffs*31 + chunks)*31 + summedChunks)*31 + sortedIndexes, with a
     * null list counting as 0. All-null lists give 0.
     */
    public final int hashCode() {
        List tariffs = this.tariffs;
        int hashCode = (tariffs == null ? 0 : tariffs.hashCode()) * 31;
        List chunks = this.chunks;
        int hashCode2 = (hashCode + (chunks == null ? 0 : chunks.hashCode())) * 31;
        List summedChunks = this.summedChunks;
        int hashCode3 = (hashCode2 + (summedChunks == null ? 0 : summedChunks.hashCode())) * 31;
        List sortedIndexes = this.sortedIndexes;
        return hashCode3 + (sortedIndexes != null ? sortedIndexes.hashCode() : 0);
    }

    public final String toString() {
        return "State(tariffs=" + this.tariffs + ", chunks=" + this.chunks + ", summedChunks=" + this.summedChunks + ", sortedIndexes=" + this.sortedIndexes + ")";
    }
}
