/*
 * Converts Consumption to and from JSON with three optional keys: consumption, interval_start and
 * interval_end. One nullable Float adapter and one nullable String adapter are fetched from Moshi
 * in the constructor, and the String adapter serves both interval keys. There are no required
 * keys, so missing keys and JSON nulls both become null fields. Writing passes each field, null or
 * not, to its adapter.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;

public final class ConsumptionJsonAdapter extends JsonAdapter<Consumption> {
    private final JsonReader.Options options;
    private final JsonAdapter<Float> nullableFloatAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public ConsumptionJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Option indexes 0, 1 and 2 line up with the switch cases in fromJson. Reordering this
        // list without changing the cases would put values in the wrong fields.
        this.options = JsonReader.Options.of("consumption", "interval_start", "interval_end");
        this.nullableFloatAdapter = moshi.adapter(Float.class, SetsKt.emptySet(), "consumption");
        // This adapter is fetched once and reused for both interval_start and interval_end.
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "intervalStart");

    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @Nullable Consumption value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("consumption");
        this.nullableFloatAdapter.toJson(writer, value.getConsumption());
        writer.name("interval_start");
        this.nullableStringAdapter.toJson(writer, value.getIntervalStart());
        writer.name("interval_end");
        this.nullableStringAdapter.toJson(writer, value.getIntervalEnd());
        writer.endObject();
    }

    @NotNull
    @Override
    public Consumption fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        Float consumption = null;
        String intervalStart = null;
        String intervalEnd = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unrecognised keys are skipped with their values.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // There is no null check, so a JSON null here leaves consumption null, just as
                    // an absent key does.
                    consumption = this.nullableFloatAdapter.fromJson(reader);
                    break;
                case 1:
                    intervalStart = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    intervalEnd = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Parsing always succeeds once the object closes. For example, {} yields Consumption(null,
        // null, null).
        return new Consumption(consumption, intervalStart, intervalEnd);
    }

    @NotNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Consumption)";
    }
}
