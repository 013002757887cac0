/*
 * Holds the calculator screen's state as one immutable value of four nullable lists, compared,
 * hashed and printed field by field.
 */
package dev.bg.octo.ui.screens.calculator;

import dev.bg.octo.data.response.Tariff;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CalculatorContract {
    public static final class State {
        public final List<Tariff> tariffs;
        public final List<List<Tariff>> chunks;
        public final List<Pair<Integer, Double>> summedChunks;
        public final List<Integer> sortedIndexes;

        /**
         * Accepts any mix of null and non-null lists, and nothing checks that chunks or indexes
         * match the tariffs.
         */
        public State(List<Tariff> tariffs, List<List<Tariff>> chunks, List<Pair<Integer, Double>> summedChunks, List<Integer> sortedIndexes) {
            this.tariffs = tariffs;
            this.chunks = chunks;
            this.summedChunks = summedChunks;
            this.sortedIndexes = sortedIndexes;
        }

        /**
         * The empty state has all four lists null, so it equals any other empty state and hashes
         * to 0.
         */
        public State() {
            this(null, null, null, null);
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State state = (State) obj;
            // Fields are checked in declaration order, and the first mismatch returns false;
            // areEqual treats two nulls as equal.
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

        public final int hashCode() {
            List tariffs = this.tariffs;
            // Each step adds a field's hash, 0 for null, then multiplies by 31: a tariffs hash h
            // with the rest null gives h * 29791, wrapping on int overflow.
            int hashCode = (tariffs == null ? 0 : tariffs.hashCode()) * 31;
            List chunks = this.chunks;
            int hashCode2 = (hashCode + (chunks == null ? 0 : chunks.hashCode())) * 31;
            List summedChunks = this.summedChunks;
            int hashCode3 = (hashCode2 + (summedChunks == null ? 0 : summedChunks.hashCode())) * 31;
            List sortedIndexes = this.sortedIndexes;
            return hashCode3 + (sortedIndexes != null ? sortedIndexes.hashCode() : 0);
        }

        public final String toString() {
            // Prints each list through its own toString, so a null field shows as null.
            return "State(tariffs=" + this.tariffs + ", chunks=" + this.chunks + ", summedChunks=" + this.summedChunks + ", sortedIndexes=" + this.sortedIndexes + ")";
        }
    }
}
