/*
 * Converts Account to and from a JSON object holding a single "number" string, using a String
 * adapter taken from the supplied Moshi instance. The JSON key "number" maps to the property
 * accountNumber, and both names appear in the errors raised. Output always holds exactly that key,
 * and input must hold it with a non-null value.
 */
package dev.bg.octo.data.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;

public final class AccountJsonAdapter extends JsonAdapter<Account> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AccountJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("number");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "accountNumber");

    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @Nullable Account value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values are refused, so callers must wrap this adapter with nullSafe() to write
        // them.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("number");
        this.stringAdapter.toJson(writer, value.getAccountNumber());
        writer.endObject();
    }

    @NotNull
    @Override
    public Account fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        String accountNumber = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Keys other than "number" are skipped along with their values. For example,
                // {"number":"A-1","type":"x"} yields Account("A-1").
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    accountNumber = this.stringAdapter.fromJson(reader);
                    // A JSON null under "number" is rejected rather than stored, because Account
                    // cannot hold null.
                    if (accountNumber == null) {
                        throw Util.unexpectedNull(
                                "accountNumber", "number", reader
                        );
                    }
                    break;
            }
        }
        reader.endObject();
        // The loop ended without ever reaching case 0, so the object is rejected as incomplete.
        if (accountNumber == null) {
            throw Util.missingProperty("accountNumber", "number", reader);
        }
        return new Account(accountNumber);
    }

    @NotNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Account)";
    }
}
