/*
 * Reads and writes a Meter as a JSON object with one required string key, "serialNumber". The
 * constructor prepares the key lookup and a String adapter. fromJson scans every key, keeps the
 * last "serialNumber" value, skips unknown keys and builds a Meter only after the closing brace,
 * while toJson emits the single key.
 */
package dev.bg.octo.data.response;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.Collections;

public final class MeterJsonAdapter extends JsonAdapter<Meter> {

    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public MeterJsonAdapter(Moshi moshi) {

        // Options pre-encodes the key so selectName can return its index 0, or -1 for any other
        // name.
        this.options = JsonReader.Options.of("serialNumber");
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(),
                "serialNumber");
    }

    @Override
    public Meter fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        String serialNumber = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // A JSON null fails immediately with the JSON name and reader path, so
                    // {"serialNumber":null} never reaches the missing-key check.
                    serialNumber = this.stringAdapter.fromJson(reader);
                    if (serialNumber == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("serialNumber",
                                "serialNumber", reader);

                        throw unexpectedNull;
                    }
                    break;
                case -1:
                default:
                    // For {"id":7,"serialNumber":"A1"}, "id" yields -1 and both its name and value
                    // are skipped, leaving the reader on "serialNumber".
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (serialNumber == null) {
            JsonDataException missingProperty = Util.missingProperty("serialNumber",
                    "serialNumber", reader);

            throw missingProperty;
        } else
            return new Meter(serialNumber);
    }

    @Override
    public void toJson(JsonWriter writer, Meter value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("serialNumber");
        this.stringAdapter.toJson(writer, value_.getSerialNumber());
        writer.endObject();

    }

    @Override
    public String toString() {

        return "GeneratedJsonAdapter(Meter)";
    }
}
