/*
 * Converts NtfyScheduledNotificationRequest to and from a JSON object with five required keys:
 * topic, title, message, priority and delay. fromJson reads keys in any order into nullable locals
 * and skips unlisted ones. After the closing brace it reports the first absent key or builds the
 * request. toJson writes all five keys in a fixed order, and topic, title, message and delay share
 * one string adapter.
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

public final class NtfyScheduledNotificationRequestJsonAdapter extends JsonAdapter<NtfyScheduledNotificationRequest> {
   @NotNull
   private final JsonReader.Options options;
   @NotNull
   private final JsonAdapter<String> stringAdapter;
   @NotNull
   private final JsonAdapter<Integer> intAdapter;

   public NtfyScheduledNotificationRequestJsonAdapter(@NotNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Indexes 0 to 4 here are the case labels in fromJson, so reordering this list means
      // renumbering the cases.
      this.options = JsonReader.Options.of("topic", "title", "message", "priority", "delay");
      Set<Annotation> annotations = SetsKt.emptySet();
      this.stringAdapter = moshi.adapter(String.class, annotations, "topic");
      // Adapter for primitive int; its Integer result is unboxed before construction.
      this.intAdapter = moshi.adapter(Integer.TYPE, annotations, "priority");
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder(54);
      builder.append("GeneratedJsonAdapter");
      builder.append('(');
      builder.append("NtfyScheduledNotificationRequest");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   @NotNull
   public NtfyScheduledNotificationRequest fromJson(@NotNull JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String topic = null;
      String title = null;
      String message = null;
      Integer priority = null;
      String delay = null;

      while (reader.hasNext()) {
         // -1 marks a key not in options. Its name and value are both skipped, so the reader moves
         // on to the next key; a repeated key overwrites the earlier value.
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               topic = this.stringAdapter.fromJson(reader);
               if (topic == null) {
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
               break;
            case 4:
               delay = this.stringAdapter.fromJson(reader);
               if (delay == null) {
                  // A delay that is present but null fails here. An absent delay fails only after
                  // the loop.
                  throw Util.unexpectedNull("delay", "delay", reader);
               }
         }
      }

      reader.endObject();
      // Missing keys are checked in field order, so a body lacking both message and delay reports
      // message.
      if (topic == null) {
         throw Util.missingProperty("topic", "topic", reader);
      } else if (title == null) {
         throw Util.missingProperty("title", "title", reader);
      } else if (message == null) {
         throw Util.missingProperty("message", "message", reader);
      } else if (priority == null) {
         throw Util.missingProperty("priority", "priority", reader);
      } else {
         // priority is known to be non-null here, so unboxing it before the delay check cannot
         // fail.
         int priorityValue = priority;
         if (delay == null) {
            throw Util.missingProperty("delay", "delay", reader);
         } else {
            return new NtfyScheduledNotificationRequest(topic, title, message, priorityValue, delay);
         }
      }
   }

   public void toJson(@NotNull JsonWriter writer, @Nullable NtfyScheduledNotificationRequest value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         // Null requests are refused rather than written as JSON null.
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
         // The int priority is boxed for the Integer adapter.
         this.intAdapter.toJson(writer, value.getPriority());
         writer.name("delay");
         this.stringAdapter.toJson(writer, value.getDelay());
         writer.endObject();
      }
   }
}
