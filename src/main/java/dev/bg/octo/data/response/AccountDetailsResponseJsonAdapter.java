/*
 * Converts AccountDetailsResponse to and from JSON. The nested object is handed to an adapter for
 * Viewer, which is taken from the supplied Moshi instance. The options table and the Viewer
 * adapter are built once in the constructor and reused on every call. Reading requires the
 * "viewer" key with a non-null value, and writing emits exactly that one key.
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

public final class AccountDetailsResponseJsonAdapter extends JsonAdapter<AccountDetailsResponse> {
    private final JsonReader.Options options;
    private final JsonAdapter<Viewer> viewerAdapter;

    public AccountDetailsResponseJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 in this table is "viewer". selectName in fromJson returns that index, or -1 for
        // any other key.
        this.options = JsonReader.Options.of("viewer");
        this.viewerAdapter = moshi.adapter(Viewer.class, SetsKt.emptySet(), "viewer");

    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @Nullable AccountDetailsResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused here, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("viewer");
        this.viewerAdapter.toJson(writer, value.getViewer());
        writer.endObject();
    }

    @NotNull
    @Override
    public AccountDetailsResponse fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        Viewer viewer = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown keys are skipped together with their values, so extra fields in the
                // payload are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If the key appears twice, the later value replaces the earlier one.
                    viewer = this.viewerAdapter.fromJson(reader);
                    // An explicit JSON null under "viewer" fails at once instead of being treated
                    // as absent.
                    if (viewer == null) {
                        throw Util.unexpectedNull(
                                "viewer", "viewer", reader
                        );
                    }
                    break;
            }
        }
        reader.endObject();
        // This is reached when the object closed without a "viewer" key. For example, {"other":1}
        // skips "other" and then fails here.
        if (viewer == null) {
            throw Util.missingProperty("viewer", "viewer", reader);
        }
        return new AccountDetailsResponse(viewer);
    }

    @NotNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AccountDetailsResponse)";
    }
}
