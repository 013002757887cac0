/*
 * Converts between a JSON object with one required "accounts" array and Viewer, delegating the
 * array and each element to a List<Account> adapter that Moshi builds from the parameterized type.
 * Unknown members are skipped and a repeated "accounts" replaces the earlier list. A null or
 * absent array fails, while an empty array yields a Viewer with no accounts.
 */
package dev.bg.octo.data.response;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.List;

import com.squareup.moshi.Types;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;

public final class ViewerJsonAdapter extends JsonAdapter<Viewer> {

	private final JsonReader.Options options = JsonReader.Options.of("accounts");

	private final JsonAdapter listOfAccountAdapter;

	public ViewerJsonAdapter(Moshi moshi) {
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		// Types.newParameterizedType keeps the element type, so Moshi resolves Account's adapter
		// for the elements instead of treating them as untyped values.
		this.listOfAccountAdapter = moshi.adapter(Types.newParameterizedType(List.class, Account.class), SetsKt.emptySet(), "accounts");
	}

	public Viewer fromJson(JsonReader jsonReader) throws IOException {
		Intrinsics.checkNotNullParameter(jsonReader, "reader");
		jsonReader.beginObject();
		List<Account> list = null;
		while (jsonReader.hasNext()) {
			int selectName = jsonReader.selectName(this.options);
			if (selectName != -1) {
				if (selectName != 0) {
					continue;
				} else if ((list = (List) this.listOfAccountAdapter.fromJson(jsonReader)) == null) {
					throw Util.unexpectedNull("accounts", "accounts", jsonReader);
				}
			} else {
				jsonReader.skipName();
				jsonReader.skipValue();
			}
		}
		jsonReader.endObject();
		if (list != null) {
			return new Viewer(list);
		}
		// Thrown after the object closes when no "accounts" member was seen.
		throw Util.missingProperty("accounts", "accounts", jsonReader);
	}

	@Override
	public void toJson(JsonWriter jsonWriter, Viewer viewer) throws IOException {
		Intrinsics.checkNotNullParameter(jsonWriter, "writer");
		if (viewer != null) {
			jsonWriter.beginObject();
			jsonWriter.name("accounts");
			this.listOfAccountAdapter.toJson(jsonWriter, viewer.getAccounts());
			jsonWriter.endObject();
			return;
		}
		// A null Viewer is refused; nullSafe() is needed to write null.
		throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
	}

	public String toString() {
		String sb = new StringBuilder(28).append("GeneratedJsonAdapter(Viewer)").toString();
		Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
		return sb;
	}

}
