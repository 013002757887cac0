/*
 * Serialises AgileTariffResponse as a JSON object whose "results" key holds an array of tariffs,
 * and parses it back. A List<Tariff> adapter is requested once from Moshi using a parameterised
 * type, so each element goes through the adapter Moshi supplies for Tariff. Parsing ignores
 * unknown keys and fails when "results" is missing or null. An empty array is accepted.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.Types;
import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;

public final class AgileTariffResponseJsonAdapter extends JsonAdapter<AgileTariffResponse> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<Tariff>> listOfTariffAdapter;

    public AgileTariffResponseJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("results");
        // Types.newParameterizedType builds the generic type List<Tariff>, which a plain class
        // literal cannot express because of type erasure.
        this.listOfTariffAdapter = moshi.adapter(Types.newParameterizedType(List.class, Tariff.class), SetsKt.emptySet(), "tariffs");

    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @Nullable AgileTariffResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused, so callers must wrap this adapter with nullSafe() to write a null
        // response.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("results");
        this.listOfTariffAdapter.toJson(writer, value.getTariffs());
        writer.endObject();
    }

    @NotNull
    @Override
    public AgileTariffResponse fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        List<Tariff> tariffs = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // A result of -1 means the key matched no entry in options, so its name and value
                // are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    tariffs = this.listOfTariffAdapter.fromJson(reader);
                    // A JSON null array is an error, while [] passes and gives an empty list.
                    if (tariffs == null) {
                        throw Util.unexpectedNull(
                                "tariffs", "results", reader
                        );
                    }
                    break;
            }
        }
        reader.endObject();
        // This fires when "results" never appeared. For example, {} ends the loop at once and
        // fails here.
        if (tariffs == null) {
            throw Util.missingProperty("tariffs", "results", reader);
        }
        return new AgileTariffResponse(tariffs);
    }

    @NotNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AgileTariffResponse)";
    }
}
