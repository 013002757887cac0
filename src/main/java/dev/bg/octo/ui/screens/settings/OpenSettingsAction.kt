/*
 * Opens the system app-details settings page for this app's package; as a () -> Unit it fits any
 * no-argument callback.
 */
package dev.bg.octo.ui.screens.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenSettingsAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.parse("package:${context.packageName}"))
        context.startActivity(intent)
    }
}
