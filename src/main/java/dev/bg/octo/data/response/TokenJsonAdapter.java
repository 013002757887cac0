/*
 * Converts between a JSON object with one required "token" string and Token. Reading skips unknown
 * members, keeps the last "token" value, and fails if it is null or never seen. Writing emits that
 * single member and refuses a null Token.
 */
package dev.bg.octo.data.response;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;

public final class TokenJsonAdapter extends JsonAdapter<Token> {

	/**
	 * Index 0 from selectName means "token"; -1 means an unrecognised name whose value is skipped.
	 */
	private final JsonReader.Options options = JsonReader.Options.of("token");

	private final JsonAdapter stringAdapter;

	public TokenJsonAdapter(Moshi moshi) {
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
	}

	public Token fromJson(JsonReader jsonReader) throws IOException {
		Intrinsics.checkNotNullParameter(jsonReader, "reader");
		jsonReader.beginObject();
		String str = null;
		while (jsonReader.hasNext()) {
			int selectName = jsonReader.selectName(this.options);
			if (selectName != -1) {
				if (selectName != 0) {
					continue;
				} else if ((str = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
					// An explicit JSON null fails at once, before the rest of the object is read.
					throw Util.unexpectedNull("token", "token", jsonReader);
				}
			} else {
				jsonReader.skipName();
				jsonReader.skipValue();
			}
		}
		jsonReader.endObject();
		if (str != null) {
			return new Token(str);
		}
		// Reached only when no "token" member appeared.
		throw Util.missingProperty("token", "token", jsonReader);
	}

	@Override
	public void toJson(JsonWriter jsonWriter, Token token) throws IOException {
		Intrinsics.checkNotNullParameter(jsonWriter, "writer");
		if (token != null) {
			jsonWriter.beginObject();
			jsonWriter.name("token");
			this.stringAdapter.toJson(jsonWriter, token.getToken());
			jsonWriter.endObject();
			return;
		}
		// Wrap this adapter with nullSafe() to write null instead.
		throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
	}

	public String toString() {
		String sb = new StringBuilder(27).append("GeneratedJsonAdapter(Token)").toString();
		Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
		return sb;
	}

}
