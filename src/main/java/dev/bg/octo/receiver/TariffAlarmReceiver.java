/*
 * Posts a price-alert notification when its broadcast arrives, built from the intent's "id",
 * "title" and "message" extras, and does nothing without the POST_NOTIFICATIONS permission.
 * Tapping the notification opens MainActivity in a fresh task and dismisses the alert.
 */
package dev.bg.octo.receiver;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import dev.bg.octo.MainActivity;
import dev.bg.octo.R;
import dev.bg.octo.util.ktx.NotificationsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class TariffAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationManagerCompat from = NotificationManagerCompat.from(context);
        // Without the permission the broadcast is dropped silently; nothing is kept to post later.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // A missing extra or a null intent gives id 0, and notify replaces any shown
            // notification with the same id, so alerts sent without an id overwrite one another.
            int intExtra = intent != null ? intent.getIntExtra("id", 0) : 0;
            NotificationCompat.Builder notificationCompat$Builder = new NotificationCompat.Builder(context, NotificationsKt.PRICE_ALERT_CHANNEL_ID);
            notificationCompat$Builder.setSmallIcon(R.drawable.ic_launcher_foreground);
            CharSequence stringExtra = intent != null ? intent.getStringExtra("title") : null;
            // Caps the title at 5120 characters: a 6000-character title keeps its first 5120, and
            // a null title passes through unchanged.
            if (stringExtra != null && stringExtra.length() > 5120) {
                stringExtra = stringExtra.subSequence(0, 5120);
            }
            notificationCompat$Builder.setContentTitle(stringExtra);
            CharSequence stringExtra2 = intent != null ? intent.getStringExtra("message") : null;
            // The same 5120-character cap applies to the message text.
            if (stringExtra2 != null && stringExtra2.length() > 5120) {
                stringExtra2 = stringExtra2.subSequence(0, 5120);
            }
            notificationCompat$Builder.setContentText(stringExtra2);
            notificationCompat$Builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            Intent intent2 = new Intent(context, MainActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 and an identical target intent give every alert the same
            // PendingIntent, which is fine here because all of them open the same screen.
            notificationCompat$Builder.setContentIntent(PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE));
            notificationCompat$Builder.setAutoCancel(true);
            Notification build = notificationCompat$Builder.build();
            from.notify(intExtra, build);
        }
    }
}
