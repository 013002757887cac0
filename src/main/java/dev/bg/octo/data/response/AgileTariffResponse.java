/*
 * Holds the list of Tariff entries that arrives under the JSON key "results".
 * AgileTariffResponseJsonAdapter reads and writes it.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.ResultKt;

@JsonClass(generateAdapter = true)
public final class AgileTariffResponse {
    private final List<Tariff> tariffs;

    /**
     * The list must be non-null but may be empty. The reference is stored as given, so the caller
     * and this object share the same list.
     */
    public AgileTariffResponse(@Json(name = "results") List<Tariff> tariffs) {
        Intrinsics.checkNotNullParameter(tariffs, "tariffs");
        this.tariffs = tariffs;
    }

    public final List<Tariff> getTariffs() {
        return tariffs;
    }

    @NotNull
    public final AgileTariffResponse copy(@Json(name = "results") @NotNull List<Tariff> tariffs) {
        Intrinsics.checkNotNullParameter(tariffs, "tariffs");
        return new AgileTariffResponse(tariffs);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgileTariffResponse)) {
            return false;
        }
        AgileTariffResponse that = (AgileTariffResponse) other;
        // Comparison uses List.equals, so both element order and each Tariff's equality count.
        if (!Intrinsics.areEqual(this.tariffs, that.tariffs)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is derived from the list's elements, so it changes if the shared list is
        // changed.
        return this.tariffs.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "AgileTariffResponse(tariffs=" + this.tariffs + ')';
    }
}
