/*
 * Wraps the Viewer object found under the JSON key "viewer". AccountDetailsResponseJsonAdapter
 * reads and writes this shape.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.ResultKt;

@JsonClass(generateAdapter = true)
public final class AccountDetailsResponse {
    private final Viewer viewer;

    /**
     * A null viewer is refused at construction, so getViewer never returns null and hashCode can
     * call viewer.hashCode() directly.
     */
    public AccountDetailsResponse(@Json(name = "viewer") Viewer viewer) {
        Intrinsics.checkNotNullParameter(viewer, "viewer");
        this.viewer = viewer;
    }

    public final Viewer getViewer() {
        return viewer;
    }

    @NotNull
    public final AccountDetailsResponse copy(@Json(name = "viewer") @NotNull Viewer viewer) {
        Intrinsics.checkNotNullParameter(viewer, "viewer");
        return new AccountDetailsResponse(viewer);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountDetailsResponse)) {
            return false;
        }
        AccountDetailsResponse that = (AccountDetailsResponse) other;
        // Equality is left to Viewer's own equals, so two responses match only when their viewers
        // match by that type's rules.
        if (!Intrinsics.areEqual(this.viewer, that.viewer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.viewer.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "AccountDetailsResponse(viewer=" + this.viewer + ')';
    }
}
