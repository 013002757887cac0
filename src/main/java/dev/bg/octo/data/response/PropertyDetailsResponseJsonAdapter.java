/*
 * Converts between a JSON object holding one required "account" member and a
 * PropertyDetailsResponse, handing the nested value to the PropertyAccount adapter that Moshi
 * supplies at construction. Reading walks the object's members, keeps the last "account" value,
 * skips any other name, and builds the response only after the object closes. Writing emits that
 * same single member.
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

public final class PropertyDetailsResponseJsonAdapter extends JsonAdapter<PropertyDetailsResponse> {

	/**
	 * Index 0 from selectName below means "account"; -1 means any other name.
	 */
	private final JsonReader.Options options = JsonReader.Options.of("account");

	private final JsonAdapter propertyAccountAdapter;

	public PropertyDetailsResponseJsonAdapter(Moshi moshi) {
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		this.propertyAccountAdapter = moshi.adapter(PropertyAccount.class, SetsKt.emptySet(), "account");
	}

	@Override
	public PropertyDetailsResponse fromJson(JsonReader reader) throws IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		reader.beginObject();
		PropertyAccount account = null;
		while (reader.hasNext()) {
			int selectName = reader.selectName(this.options);
			if (selectName != -1) {
				if (selectName != 0) {
					continue;
				}
				// A repeated "account" member overwrites the earlier one, and an explicit JSON
				// null fails here rather than at the missing-property check.
				account = (PropertyAccount) this.propertyAccountAdapter.fromJson(reader);
				if (account == null) {
					throw Util.unexpectedNull("account", "account", reader);
				}
			} else {
				reader.skipName();
				reader.skipValue();
			}
		}
		reader.endObject();
		if (account != null) {
			return new PropertyDetailsResponse(account);
		}
		// Reached when the object had no "account" member at all.
		throw Util.missingProperty("account", "account", reader);
	}

	@Override
	public void toJson(JsonWriter writer, PropertyDetailsResponse value_) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		// Null values are rejected; callers that need null written must wrap this adapter with
		// nullSafe().
		if (value_ == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("account");
		this.propertyAccountAdapter.toJson(writer, value_.getAccount());
		writer.endObject();
	}

	public String toString() {
		String string = new StringBuilder(45).append("GeneratedJsonAdapter(PropertyDetailsResponse)").toString();
		Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
		return string;
	}

}
