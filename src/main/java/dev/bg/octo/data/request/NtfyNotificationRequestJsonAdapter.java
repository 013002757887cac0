/*
 * Converts NtfyNotificationRequest to and from a JSON object with four required keys. fromJson
 * reads keys in any order into nullable locals and skips unknown ones. After the object closes, it
 * rejects any absent key and only then calls the constructor. toJson writes the four keys in a
 * fixed order, and one string adapter serves all three text fields.
 */
package dev.bg.octo.data.request;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NtfyNotificationRequestJsonAdapter extends JsonAdapter<NtfyNotificationRequest> {
   @NotNull
   private final JsonReader.Options options;
   @NotNull
   private final JsonAdapter<String> stringAdapter;
   @NotNull
   private final JsonAdapter<Integer> intAdapter;

   public NtfyNotificationRequestJsonAdapter(@NotNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      this.options = JsonReader.Options.of("topic", "title", "message", "priority");
      Set<Annotation> annotations = SetsKt.emptySet();
      this.stringAdapter = moshi.adapter(String.class, annotations, "topic");
      // Requests the adapter for primitive int; its Integer result is unboxed when passed to the
      // constructor.
      this.intAdapter = moshi.adapter(Integer.TYPE, annotations, "priority");
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder(45);
      builder.append("GeneratedJsonAdapter");
      builder.append('(');
      builder.append("NtfyNotificationRequest");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   @NotNull
   public NtfyNotificationRequest fromJson(@NotNull JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String topic = null;
      String title = null;
      String message = null;
      Integer priority = null;

      while (reader.hasNext()) {
         // selectName returns the key's index in options, or -1 for an unlisted key. For -1, both
         // the name and the value are skipped, so extra fields are ignored. If a key repeats, the
         // later value overwrites the earlier one.
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               topic = this.stringAdapter.fromJson(reader);
               if (topic == null) {
                  // A key that is present with a null value fails here with unexpectedNull. An
                  // absent key gets the separate missingProperty error.
                  throw Util.unexpectedNull("topic", "topic", reader);
               }
               break;
            case 1:
               title = this.stringAdapter.fromJson(reader);
               if (title == null) {
                  throw Util.unexpectedNull("title", "title", reader);
               }
               break;
            case 2:
               message = this.stringAdapter.fromJson(reader);
               if (message == null) {
                  throw Util.unexpectedNull("message", "message", reader);
               }
               break;
            case 3:
               priority = this.intAdapter.fromJson(reader);
               if (priority == null) {
                  throw Util.unexpectedNull("priority", "priority", reader);
               }
         }
      }

      reader.endObject();
      // Checks run in field order, so an object missing both title and priority reports only
      // title.
      if (topic == null) {
         throw Util.missingProperty("topic", "topic", reader);
      } else if (title == null) {
         throw Util.missingProperty("title", "title", reader);
      } else if (message == null) {
         throw Util.missingProperty("message", "message", reader);
      } else if (priority == null) {
         throw Util.missingProperty("priority", "priority", reader);
      } else {
         return new NtfyNotificationRequest(topic, title, message, priority);
      }
   }

   public void toJson(@NotNull JsonWriter writer, @Nullable NtfyNotificationRequest value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Callers that need null written must use the adapter's nullSafe form, as the message says.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("topic");
         this.stringAdapter.toJson(writer, value.getTopic());
         writer.name("title");
         this.stringAdapter.toJson(writer, value.getTitle());
         writer.name("message");
         this.stringAdapter.toJson(writer, value.getMessage());
         writer.name("priority");
         // getPriority returns an int, which is boxed here to Integer for the adapter.
         this.intAdapter.toJson(writer, value.getPriority());
         writer.endObject();
      }
   }
}
