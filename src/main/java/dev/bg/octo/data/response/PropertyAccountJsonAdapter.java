/*
 * Reads and writes PropertyAccount as a JSON object with one required key, "properties", an array
 * decoded element by element into MeterPoints. fromJson decodes that key, skips every other key
 * and checks presence after endObject, while toJson writes the key back. Together with the
 * MeterPoints, MeterPoint and Meter adapters it decodes nesting such as
 * {"properties":[{"electricityMeterPoints":[{"mpan":"m1","meters":[{"serialNumber":"s1"}]}]}]}.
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

public final class PropertyAccountJsonAdapter extends JsonAdapter<PropertyAccount> {

    private final JsonReader.Options options;
    private final JsonAdapter<List<MeterPoints>> listOfMeterPointsAdapter;

    public PropertyAccountJsonAdapter(Moshi moshi) {

        this.options = JsonReader.Options.of("properties");
        // The List<MeterPoints> type lets Moshi return a list adapter that delegates each element
        // to the adapter it resolves for MeterPoints.
        this.listOfMeterPointsAdapter = moshi.adapter(Types.newParameterizedType(List.class,
                MeterPoints.class), Collections.emptySet(), "properties");
    }

    @Override
    public PropertyAccount fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        List<MeterPoints> properties = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // A missing key anywhere deeper, such as a MeterPoint without "meters",
                    // surfaces as an exception thrown from this call.
                    properties = this.listOfMeterPointsAdapter.fromJson(reader);
                    if (properties == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("properties",
                                "properties", reader);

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
        // {"properties":[]} passes and gives an empty list; only an absent key fails.
        if (properties == null) {
            JsonDataException missingProperty = Util.missingProperty("properties", "properties",
                    reader);

            throw missingProperty;
        } else
            return new PropertyAccount(properties);
    }

    @Override
    public void toJson(JsonWriter writer, PropertyAccount value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("properties");
        this.listOfMeterPointsAdapter.toJson(writer, value_.getProperties());
        writer.endObject();

    }

    @Override
    public String toString() {

        return "GeneratedJsonAdapter(PropertyAccount)";
    }
}
