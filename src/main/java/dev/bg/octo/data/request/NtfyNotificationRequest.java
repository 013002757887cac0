/*
 * Holds an immutable notification request made of a topic, title, message and integer priority.
 * Each constructor parameter is bound to its JSON name through Moshi's @Json annotation. Value
 * equality and hashing cover all four fields, and copy returns a new instance instead of changing
 * this one.
 */
package dev.bg.octo.data.request;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonClass(
   generateAdapter = true
)
public final class NtfyNotificationRequest {
   @NotNull
   private final String topic;
   @NotNull
   private final String title;
   @NotNull
   private final String message;
   private final int priority;

   /**
    * The three strings throw at once on null. priority is a primitive and is not range-checked
    * here.
    */
   public NtfyNotificationRequest(@Json(name = "topic") @NotNull String topic, @Json(name = "title") @NotNull String title, @Json(name = "message") @NotNull String message, @Json(name = "priority") int priority) {
      Intrinsics.checkNotNullParameter(topic, "topic");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(message, "message");
      this.topic = topic;
      this.title = title;
      this.message = message;
      this.priority = priority;
   }

   @NotNull
   public final String getTopic() {
      return this.topic;
   }

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   @NotNull
   public final String getMessage() {
      return this.message;
   }

   public final int getPriority() {
      return this.priority;
   }

   /**
    * Every field must be passed and nothing is taken from this instance, so the result equals a
    * fresh constructor call with the same arguments.
    */
   @NotNull
   public final NtfyNotificationRequest copy(@Json(name = "topic") @NotNull String topic, @Json(name = "title") @NotNull String title, @Json(name = "message") @NotNull String message, @Json(name = "priority") int priority) {
      Intrinsics.checkNotNullParameter(topic, "topic");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(message, "message");
      return new NtfyNotificationRequest(topic, title, message, priority);
   }

   @NotNull
   public String toString() {
      return "NtfyNotificationRequest(topic=" + this.topic + ", title=" + this.title + ", message=" + this.message + ", priority=" + this.priority + ')';
   }

   /**
    * Combines the fields with multiplier 31 in declaration order, the same fields equals compares,
    * so equal requests hash alike.
    */
   public int hashCode() {
      int result = this.topic.hashCode();
      result = result * 31 + this.title.hashCode();
      result = result * 31 + this.message.hashCode();
      result = result * 31 + Integer.hashCode(this.priority);
      return result;
   }

   /**
    * Returns false at the first differing field and checks priority last, by plain int comparison.
    */
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NtfyNotificationRequest)) {
         return false;
      } else {
         NtfyNotificationRequest request = (NtfyNotificationRequest)other;
         if (!Intrinsics.areEqual(this.topic, request.topic)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, request.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, request.message)) {
            return false;
         } else {
            return this.priority == request.priority;
         }
      }
   }
}
