/*
 * Handles a request from the creation flow. A Tariff type sets up the tariff notification and
 * closes the dialog. Any other type schedules a price alert at the given time, with a title and
 * message built from string resources.
 */
package dev.bg.octo.ui.screens.notifications

import android.content.Context
import androidx.compose.runtime.MutableState
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.util.toDecimalPlaces

class NotificationSetupHandler(
    private val viewModel: NotificationsViewModel,
    private val ctx: Context,
    private val creationDialog: MutableState<Boolean>
) : (NotificationType, Long, Float?) -> Unit {
    override fun invoke(type: NotificationType, time: Long, alertPrice: Float?) {
        when (type) {
            NotificationType.Tariff -> {
                viewModel.setupTariffNotification().also {
                    // Only the Tariff branch clears creationDialog here.
                    creationDialog.value = false // Dismiss dialog
                }
            }

            else -> {
                val title = ctx.getString(R.string.price_alert)
                val message =
                    ctx.getString(R.string.notification_message, "${alertPrice.toDecimalPlaces(2)}p")
                // alertPrice must be non-null for every type except Tariff, or the !! throws.
                viewModel.scheduleNotification(
                    type,
                    title,
                    message,
                    time,
                    alertPrice!!
                )
            }
        }
    }
}
