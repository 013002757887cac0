/*
 * Reads and writes MeterPoints as a JSON object whose required key "electricityMeterPoints" holds
 * an array of MeterPoint objects. fromJson decodes that key through a List<MeterPoint> adapter,
 * skips all other keys and builds the result after the closing brace. toJson writes only that key.
 */
package dev.bg.octo.data.response;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.Collections;
import java.util.List;

public final class MeterPointsJsonAdapter extends JsonAdapter<MeterPoints> {

    private final JsonReader.Options options;
    private final JsonAdapter<List<MeterPoint>> listOfMeterPointAdapter;

    public MeterPointsJsonAdapter(Moshi moshi) {

        this.options = JsonReader.Options.of("electricityMeterPoints");
        this.listOfMeterPointAdapter = moshi.adapter(Types.newParameterizedType(List.class,
                MeterPoint.class), Collections.emptySet(), "points");
    }

    @Override
    public MeterPoints fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        List<MeterPoint> points = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    points = this.listOfMeterPointAdapter.fromJson(reader);
                    if (points == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("points",
                                "electricityMeterPoints", reader);

                        throw unexpectedNull;
                    }
                    break;
                case -1:
                default:
                    // A response carrying, say, a "gasMeterPoints" array alongside is accepted;
                    // that array is skipped whole.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // An empty array still counts as present and yields MeterPoints with an empty list; only
        // an absent key fails here.
        if (points == null) {
            JsonDataException missingProperty = Util.missingProperty("points",
                    "electricityMeterPoints", reader);

            throw missingProperty;
        } else
            return new MeterPoints(points);
    }

    @Override
    public void toJson(JsonWriter writer, MeterPoints value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        // Writes the JSON key, not the Java name points, so the output decodes back through
        // fromJson.
        writer.name("electricityMeterPoints");
        this.listOfMeterPointAdapter.toJson(writer, value_.getPoints());
        writer.endObject();

    }

    @Override
    public String toString() {

        return "GeneratedJsonAdapter(MeterPoints)";
    }
}
