/*
 * Converts ConsumptionResponse to and from a JSON object with the keys "next" and "results". A
 * nullable String adapter handles next. A List<Consumption> adapter, built from a parameterised
 * type, handles the array, so each element passes through the adapter Moshi holds for Consumption.
 * When reading, next may be absent or null, but results must be present and non-null, and unknown
 * keys are skipped.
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

public final class ConsumptionResponseJsonAdapter extends JsonAdapter<ConsumptionResponse> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<Consumption>> listOfConsumptionAdapter;

    public ConsumptionResponseJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "next" and index 1 is "results", matching the switch cases in fromJson.
        this.options = JsonReader.Options.of("next", "results");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "next");
        // newParameterizedType supplies the generic List<Consumption> type, which erasure hides
        // from a plain class literal.
        this.listOfConsumptionAdapter = moshi.adapter(Types.newParameterizedType(List.class, Consumption.class), SetsKt.emptySet(), "consumption");

    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @Nullable ConsumptionResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // Null is refused, so callers must wrap this adapter with nullSafe() to write a null
            // response.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("next");
        this.nullableStringAdapter.toJson(writer, value.getNext());
        writer.name("results");
        this.listOfConsumptionAdapter.toJson(writer, value.getConsumption());
        writer.endObject();
    }

    @NotNull
    @Override
    public ConsumptionResponse fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        String next = null;
        List<Consumption> consumption = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // next has no null check, so an absent key and an explicit null both leave it
                    // null.
                    next = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    consumption = this.listOfConsumptionAdapter.fromJson(reader);
                    // "results": null is rejected at once, while an empty array passes.
                    if (consumption == null) {
                        throw Util.unexpectedNull(
                                "consumption", "results", reader
                        );
                    }
                    break;
            }
        }
        reader.endObject();
        // For example, {"next":null} ends the loop with no list and fails here.
        if (consumption == null) {
            throw Util.missingProperty("consumption", "results", reader);
        }
        // This is reached only with a non-null list, which matches the constructor's check.
        return new ConsumptionResponse(next, consumption);
    }

    @NotNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ConsumptionResponse)";
    }
}
