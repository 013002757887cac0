/*
 * Converts between the JSON form of a tariff period and Tariff, requiring "valid_from" and
 * "valid_to" as non-null strings while "value_inc_vat" may be null or absent. fromJson collects
 * members in any order, skipping unknown names and letting repeats overwrite, then checks the two
 * required strings only after the object closes. toJson writes all three names in a fixed order.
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

public final class TariffJsonAdapter extends JsonAdapter<Tariff> {

	/**
	 * selectName returns 0, 1 or 2 by position in this list, or -1 for any other name.
	 */
	private final JsonReader.Options options = JsonReader.Options.of("value_inc_vat", "valid_from", "valid_to");

	private final JsonAdapter nullableFloatAdapter;
	/**
	 * One String adapter serves both valid_from and valid_to.
	 */
	private final JsonAdapter stringAdapter;

	public TariffJsonAdapter(Moshi moshi) {
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		this.nullableFloatAdapter = moshi.adapter(Float.class, SetsKt.emptySet(), "valueIncVat");
		this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "validFrom");
	}

	public Tariff fromJson(JsonReader jsonReader) throws IOException {
		Intrinsics.checkNotNullParameter(jsonReader, "reader");
		jsonReader.beginObject();
		String str = null;
		Float f = null;
		String str2 = null;
		while (jsonReader.hasNext()) {
			int selectName = jsonReader.selectName(this.options);
			if (selectName != -1) {
				if (selectName != 0) {
					if (selectName != 1) {
						if (selectName == 2 && (str2 = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
							throw Util.unexpectedNull("validTo", "valid_to", jsonReader);
						}
					} else if ((str = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
						throw Util.unexpectedNull("validFrom", "valid_from", jsonReader);
					}
				} else {
					// No null check here: a JSON null and a missing member both leave the price
					// null.
					f = (Float) this.nullableFloatAdapter.fromJson(jsonReader);
				}
			} else {
				jsonReader.skipName();
				jsonReader.skipValue();
			}
		}
		jsonReader.endObject();
		// validFrom is checked before validTo, so when both are missing the error names
		// valid_from.
		if (str == null) {
			throw Util.missingProperty("validFrom", "valid_from", jsonReader);
		} else if (str2 != null) {
			return new Tariff(f, str, str2);
		} else {
			throw Util.missingProperty("validTo", "valid_to", jsonReader);
		}
	}

	@Override
	public void toJson(JsonWriter jsonWriter, Tariff tariff) throws IOException {
		Intrinsics.checkNotNullParameter(jsonWriter, "writer");
		if (tariff != null) {
			jsonWriter.beginObject();
			jsonWriter.name("value_inc_vat");
			this.nullableFloatAdapter.toJson(jsonWriter, tariff.getValueIncVat());
			jsonWriter.name("valid_from");
			this.stringAdapter.toJson(jsonWriter, tariff.getValidFrom());
			jsonWriter.name("valid_to");
			this.stringAdapter.toJson(jsonWriter, tariff.getValidTo());
			jsonWriter.endObject();
			return;
		}
		// Null values are rejected; wrap with nullSafe() to write null.
		throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
	}

	public String toString() {
		String sb = new StringBuilder(28).append("GeneratedJsonAdapter(Tariff)").toString();
		Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
		return sb;
	}

}
