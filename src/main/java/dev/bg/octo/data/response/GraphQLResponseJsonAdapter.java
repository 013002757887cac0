/*
 * Converts between a JSON object whose only recognised key is "data" and a GraphQLResponse. The
 * payload is delegated to a Moshi adapter for the single type argument supplied at construction.
 * The constructor resolves that delegate once; fromJson walks the object's keys, decodes "data"
 * through it and skips every other key, while toJson writes the object back with just "data". A
 * response is built only when "data" was present and non-null.
 */
package dev.bg.octo.data.response;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Type;
import java.util.Collections;

public final class GraphQLResponseJsonAdapter<T> extends JsonAdapter<GraphQLResponse<? extends T>> {

    private final JsonAdapter<T> tNullableAnyAdapter;
    private final JsonReader.Options options;

    public GraphQLResponseJsonAdapter(Moshi moshi, Type[] types) {
        // Moshi passes one Type per type variable of GraphQLResponse; exactly one, for T, is
        // accepted, so a wrongly parameterised request fails here instead of during parsing.
        if (types.length != 1) {
            throw new IllegalArgumentException(
                    "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received "
                            + types.length);
        }

        this.options = JsonReader.Options.of("data");
        this.tNullableAnyAdapter = moshi.adapter((Type) types[0], Collections.emptySet(), "data");
    }

    @Override
    public GraphQLResponse<T> fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        T data_ = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // A later duplicate "data" key overwrites an earlier one; a JSON null here
                    // fails at once with the key and reader path rather than leaving data_ unset.
                    data_ = this.tNullableAnyAdapter.fromJson(reader);
                    if (data_ == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("data_", "data", reader);

                        throw unexpectedNull;
                    }
                    break;
                case -1:
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Reached with null only when the key never appeared, for example for {} or {"errors":[]}.
        if (data_ == null) {
            JsonDataException missingProperty = Util.missingProperty("data_", "data", reader);

            throw missingProperty;
        } else {
            T t = data_;

            return new GraphQLResponse<>(t);
        }
    }

    @Override
    public void toJson(JsonWriter writer, GraphQLResponse<? extends T> value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("data");
        this.tNullableAnyAdapter.toJson(writer, value_.getData());
        writer.endObject();

    }

    @Override
    public String toString() {

        return "GeneratedJsonAdapter(GraphQLResponse)";
    }
}
