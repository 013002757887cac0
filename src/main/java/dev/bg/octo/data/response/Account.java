/*
 * Holds one account number read from the JSON key "number". AccountJsonAdapter reads and writes
 * it, and equality, hashing and printing all rest on that single string.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.ResultKt;

@JsonClass(generateAdapter = true)
public final class Account {
    private final String accountNumber;

    /**
     * Moshi maps the JSON key "number" onto this parameter. A null number is refused at once, so
     * every instance holds a non-null string.
     */
    public Account(@Json(name = "number") String accountNumber) {
        Intrinsics.checkNotNullParameter(accountNumber, "accountNumber");
        this.accountNumber = accountNumber;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Returns a new instance rather than changing this one, because the field is final. The same
     * null check applies.
     */
    @NotNull
    public final Account copy(@Json(name = "number") @NotNull String accountNumber) {
        Intrinsics.checkNotNullParameter(accountNumber, "accountNumber");
        return new Account(accountNumber);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Account)) {
            return false;
        }
        Account that = (Account) other;
        if (!Intrinsics.areEqual(this.accountNumber, that.accountNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null guard is needed here, because the constructor refuses null.
        return this.accountNumber.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Account(accountNumber=" + this.accountNumber + ')';
    }
}
