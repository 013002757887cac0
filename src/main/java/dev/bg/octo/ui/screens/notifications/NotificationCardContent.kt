/*
 * Draws one stored notification as a card row. A left column shows either its scheduled time or a
 * type label above the provider name, and the right side shows a price or price rule. The plain
 * invoke hands the notification to NotificationCard, while the ColumnScope invoke supplies the row
 * body and can only be called inside a Column scope. Custom and child notifications are treated
 * alike, with an exact time and price, and every other type gets localized text instead.
 */
package dev.bg.octo.ui.screens.notifications

import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.util.toDecimalPlaces
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import dev.bg.octo.data.internal.Notification as NotificationDefinitions

class NotificationCardContent(
    private val notification: Notification,
) {
    @Composable
    operator fun invoke() {
        NotificationCard(notification = notification)
    }

    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Custom or child notifications show their scheduled time. The same test is
                // repeated for the right-hand text, so both sides stay paired.
                if (notification.type
                    == NotificationType.Custom ||
                    notification.child
                ) {
                    // Only the time is shown when the scheduled moment falls on the same day of the
                    // year as now. Otherwise day/month is added, e.g. "14/03 09:30".
                    val timeFormat =
                        if (GregorianCalendar().apply {
                                // scheduledFor is read as epoch seconds and scaled to
                                // milliseconds, so 86,400 becomes 86,400,000. Only the day of the
                                // year is compared, so the same day in another year also counts as
                                // today.
                                this.time =
                                    Date(notification.scheduledFor * 1000L)
                            }.get(Calendar.DAY_OF_YEAR) ==
                            GregorianCalendar().get(Calendar.DAY_OF_YEAR)
                        ) {
                            "HH:mm"
                        } else {
                            "dd'/'MM HH:mm"
                        }
                    Text(
                        SimpleDateFormat(
                            timeFormat,
                            Locale.getDefault(),
                        ).format(Date(notification.scheduledFor * 1000L)),
                        fontSize = 20.sp,
                    )
                } else {
                    // Tariff notifications get a slightly smaller 18 sp label, while others use 20
                    // sp.
                    Text(
                        if (notification.type == NotificationType.Tariff) {
                            stringResource(R.string.tariff_notification)
                        } else {
                            stringResource(R.string.recurring_notification)
                        },
                        fontSize = if (notification.type == NotificationType.Tariff) 18.sp else 20.sp,
                    )
                }
                // A provider missing from providerResourceMap throws IllegalStateException during
                // composition instead of showing a fallback.
                Text(
                    text = stringResource(
                        NotificationDefinitions.providerResourceMap[notification.provider]
                            ?: error("Unknown provider ${notification.provider}")
                    ),
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
            if (notification.type == NotificationType.Custom ||
                notification.child
            ) {
                Text(
                    "${notification.price.toDecimalPlaces(2)}p",
                    fontSize = 20.sp,
                )
            } else {
                Text(
                    if (notification.type == NotificationType.Tariff) {
                        stringResource(R.string.daily)
                    } else {
                        // This branch passes the raw price into the string resource, unlike the
                        // two-decimal form used above.
                        stringResource(R.string.price_less_than_x, notification.price)
                    },
                    fontSize = 20.sp,
                )
            }
        }
    }
}
