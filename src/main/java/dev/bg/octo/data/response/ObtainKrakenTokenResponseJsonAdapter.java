/*
 * Reads and writes ObtainKrakenTokenResponse as a JSON object with one required key,
 * "obtainKrakenToken", whose value is handed to the Token adapter Moshi resolves in the
 * constructor. fromJson scans all keys, decodes the last "obtainKrakenToken" value, skips the rest
 * and builds the response after the closing brace. toJson writes that single key.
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

public final class ObtainKrakenTokenResponseJsonAdapter extends JsonAdapter<ObtainKrakenTokenResponse> {

    private final JsonReader.Options options;
    private final JsonAdapter<Token> tokenAdapter;

    public ObtainKrakenTokenResponseJsonAdapter( Moshi moshi) {

        this.options = JsonReader.Options.of("obtainKrakenToken");
        // The Token adapter is resolved once here and reused for every call in both directions.
        this.tokenAdapter = moshi.adapter(Token.class, Collections.emptySet(), "obtainKrakenToken");
    }

    @Override
    public ObtainKrakenTokenResponse fromJson( JsonReader reader) throws IOException {

        reader.beginObject();
        Token obtainKrakenToken = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // The Token adapter consumes the whole nested value, leaving the reader at the
                    // next key.
                    obtainKrakenToken = this.tokenAdapter.fromJson(reader);
                    // {"obtainKrakenToken":null} fails here with the key and reader path, before
                    // any missing-key check.
                    if (obtainKrakenToken == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("obtainKrakenToken",
                                "obtainKrakenToken", reader);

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
        // Only an absent key reaches this, for example {"errors":[]}, so the response is never
        // built with a null token.
        if (obtainKrakenToken == null) {
            JsonDataException missingProperty = Util.missingProperty("obtainKrakenToken",
                    "obtainKrakenToken", reader);

            throw missingProperty;
        } else
            return new ObtainKrakenTokenResponse(obtainKrakenToken);
    }

    @Override
    public void toJson(JsonWriter writer, ObtainKrakenTokenResponse value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("obtainKrakenToken");
        this.tokenAdapter.toJson(writer, value_.getObtainKrakenToken());
        writer.endObject();

    }

    @Override
    public String toString() {

        return "GeneratedJsonAdapter(ObtainKrakenTokenResponse)";
    }
}
