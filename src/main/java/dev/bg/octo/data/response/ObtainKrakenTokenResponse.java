/*
 * Immutable wrapper around the Token found under the JSON key "obtainKrakenToken", decoded and
 * encoded by ObtainKrakenTokenResponseJsonAdapter. Its equality, hashing and string form are
 * delegated to that Token.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ObtainKrakenTokenResponse {
    private final Token obtainKrakenToken;

    public ObtainKrakenTokenResponse(
            @Json(name = "obtainKrakenToken") Token obtainKrakenToken
    ) {

        this.obtainKrakenToken = obtainKrakenToken;
    }

    public Token getObtainKrakenToken() {
        return obtainKrakenToken;
    }

    public ObtainKrakenTokenResponse copy(
            @Json(name = "obtainKrakenToken") Token obtainKrakenToken
    ) {

        return new ObtainKrakenTokenResponse(obtainKrakenToken);
    }

    @Override
    public String toString() {

        // The string form embeds the Token's own toString, so whatever that prints appears
        // wherever this object is printed.
        return "ObtainKrakenTokenResponse(obtainKrakenToken=" + this.obtainKrakenToken + ')';
    }

    @Override
    public int hashCode() {

        // Requires a non-null token; decoded instances always have one.
        return this.obtainKrakenToken.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ObtainKrakenTokenResponse))
            return false;

        // Equality follows Token.equals through the null-tolerant Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.obtainKrakenToken, ((ObtainKrakenTokenResponse) other).obtainKrakenToken)) {
            return false;
        }

        return true;
    }
}
