/*
 * Immutable top-level value holding the PropertyAccount found under the JSON key "account", from
 * which the properties, meter points and meters are reached. Equality, hashing and the string form
 * delegate to that account.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PropertyDetailsResponse {
    private final PropertyAccount account;


    public PropertyDetailsResponse(
            @Json(name = "account") PropertyAccount account) {

        this.account = account;
    }

    public PropertyAccount getAccount() {
        return account;
    }


    public PropertyDetailsResponse copy(
            @Json(name = "account") PropertyAccount account) {

        return new PropertyDetailsResponse(account);
    }

    @Override
    public String toString() {

        // The string form nests every level's toString, so it prints all properties, mpans and
        // serial numbers of the account.
        return "PropertyDetailsResponse(account=" + this.account + ')';
    }


    @Override
    public int hashCode() {

        // Requires a non-null account.
        return this.account.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof PropertyDetailsResponse))
            return false;

        if (!Intrinsics.areEqual(this.account, ((PropertyDetailsResponse) other).account)) {
            return false;
        }

        return true;
    }
}
