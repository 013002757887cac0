/*
 * Immutable holder for the list of accounts under a JSON "accounts" member. Equality and hashing
 * delegate to the list, so two viewers match when their lists hold equal accounts in the same
 * order.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@JsonClass(generateAdapter = true)
public final class Viewer {

	private final List<Account> accounts;

	public Viewer(@Json(name = "accounts") List<Account> list) {
		// The list must be non-null but may be empty; it is stored as given, not copied.
		Intrinsics.checkNotNullParameter(list, "accounts");
		this.accounts = list;
	}

	public final Viewer copy(@Json(name = "accounts") List<Account> list) {
		Intrinsics.checkNotNullParameter(list, "accounts");
		return new Viewer(list);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Viewer)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.accounts, ((Viewer) obj).accounts)) {
			return false;
		}
		return true;
	}

	public final List<Account> getAccounts() {
		return this.accounts;
	}

	public int hashCode() {
		return this.accounts.hashCode();
	}

	public String toString() {
		return "Viewer(accounts=" + this.accounts + ")";
	}

}
