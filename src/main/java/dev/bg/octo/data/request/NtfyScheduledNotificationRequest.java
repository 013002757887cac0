/*
 * Holds an immutable scheduled notification request: topic, title, message, integer priority and a
 * delay string. Each field is bound to its JSON name with @Json. Equality and hashing use all five
 * fields, and copy builds a new instance from five explicit arguments.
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
public final class NtfyScheduledNotificationRequest {
   @NotNull
   private final String topic;
   @NotNull
   private final String title;
   @NotNull
   private final String message;
   private final int priority;
   /**
    * Kept as text; nothing here parses or checks its format.
    */
   @NotNull
   private final String delay;

   /**
    * The four strings throw at once on null. priority is neither nullable nor range-checked.
    */
   public NtfyScheduledNotificationRequest(@Json(name = "topic") @NotNull String topic, @Json(name = "title") @NotNull String title, @Json(name = "message") @NotNull String message, @Json(name = "priority") int priority, @Json(name = "delay") @NotNull String delay) {
      Intrinsics.checkNotNullParameter(topic, "topic");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(delay, "delay");
      this.topic = topic;
      this.title = title;
      this.message = message;
      this.priority = priority;
      this.delay = delay;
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

   @NotNull
   public final String getDelay() {
      return this.delay;
   }

   /**
    * Takes no values from this instance, so every field, delay included, must be supplied.
    */
   @NotNull
   public final NtfyScheduledNotificationRequest copy(@Json(name = "topic") @NotNull String topic, @Json(name = "title") @NotNull String title, @Json(name = "message") @NotNull String message, @Json(name = "priority") int priority, @Json(name = "delay") @NotNull String delay) {
      Intrinsics.checkNotNullParameter(topic, "topic");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(delay, "delay");
      return new NtfyScheduledNotificationRequest(topic, title, message, priority, delay);
   }

   @NotNull
   public String toString() {
      return "NtfyScheduledNotificationRequest(topic=" + this.topic + ", title=" + this.title + ", message=" + this.message + ", priority=" + this.priority + ", delay=" + this.delay + ')';
   }

   /**
    * Mixes the fields with multiplier 31 in declaration order, priority by its int hash and delay
    * last, consistent with equals.
    */
   public int hashCode() {
      int result = this.topic.hashCode();
      result = result * 31 + this.title.hashCode();
      result = result * 31 + this.message.hashCode();
      result = result * 31 + Integer.hashCode(this.priority);
      result = result * 31 + this.delay.hashCode();
      return result;
   }

   /**
    * Checks fields in declaration order, comparing priority as a plain int before delay, and stops
    * at the first difference.
    */
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NtfyScheduledNotificationRequest)) {
         return false;
      } else {
         NtfyScheduledNotificationRequest request = (NtfyScheduledNotificationRequest)other;
         if (!Intrinsics.areEqual(this.topic, request.topic)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, request.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, request.message)) {
            return false;
         } else if (this.priority != request.priority) {
            return false;
         } else {
            return Intrinsics.areEqual(this.delay, request.delay);
         }
      }
   }
}
