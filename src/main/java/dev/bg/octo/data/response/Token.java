/*
 * Immutable holder for a single required token string read from a "token" JSON member; equality,
 * hashing and copy all go by that one string.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;


import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@JsonClass(generateAdapter = true)
public final class Token {

	private final String token;

	public final Token copy(@Json(name = "token") String str) {
		Intrinsics.checkNotNullParameter(str, "token");
		return new Token(str);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Token)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.token, ((Token) obj).token)) {
			return false;
		}
		return true;
	}

	public final String getToken() {
		return this.token;
	}

	public int hashCode() {
		return this.token.hashCode();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("Token(token=");
		return sb.append(this.token).append(')').toString();
	}

	public Token(@Json(name = "token") String str) {
		// Null is rejected here, so hashCode can call the field directly.
		Intrinsics.checkNotNullParameter(str, "token");
		this.token = str;
	}
}
