/*
 * Reads and writes a MeterPoint as a JSON object with two required keys: "mpan", a string, and
 * "meters", a list of Meter objects. The constructor looks up a String adapter and a List<Meter>
 * adapter from Moshi. fromJson fills one local per key in whatever order the keys arrive, skips
 * any other key, and checks that both are present only after endObject. toJson writes the keys
 * back in the fixed order mpan, then meters.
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

public final class MeterPointJsonAdapter extends JsonAdapter<MeterPoint> {

    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<Meter>> listOfMeterAdapter;

    public MeterPointJsonAdapter(Moshi moshi) {

        // Option indices follow this order: "mpan" is 0 and "meters" is 1, matching the switch
        // cases below.
        this.options = JsonReader.Options.of("mpan", "meters");
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "mpan");
        // Types.newParameterizedType builds the List<Meter> type, so Moshi returns a list adapter
        // whose elements are decoded by the adapter it resolves for Meter.
        this.listOfMeterAdapter = moshi.adapter(Types.newParameterizedType(List.class,
                Meter.class), Collections.emptySet(), "meters");
    }

    @Override
    public MeterPoint fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        String mpan = null;
        List<Meter> meters = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    mpan = this.stringAdapter.fromJson(reader);
                    if (mpan == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("mpan", "mpan",
                                reader);

                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    // A failure inside any element, such as a Meter lacking "serialNumber", is
                    // thrown out of this call.
                    meters = this.listOfMeterAdapter.fromJson(reader);
                    if (meters == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("meters", "meters",
                                reader);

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
        // mpan is checked first, so {} reports the missing "mpan" even though "meters" is absent
        // too.
        if (mpan == null) {
            JsonDataException missingProperty = Util.missingProperty("mpan", "mpan", reader);

            throw missingProperty;
        } else if (meters == null) {
            JsonDataException missingProperty = Util.missingProperty("meters", "meters", reader);

            throw missingProperty;
        } else {
            List<Meter> list = meters;

            return new MeterPoint(mpan, list);
        }
    }

    @Override
    public void toJson(JsonWriter writer, MeterPoint value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("mpan");
        this.stringAdapter.toJson(writer, value_.getMpan());
        writer.name("meters");
        this.listOfMeterAdapter.toJson(writer, value_.getMeters());
        writer.endObject();

    }

    @Override
    public String toString() {

        return "GeneratedJsonAdapter(MeterPoint)";
    }
}
