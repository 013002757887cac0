/*
 * Renders one tariff row with its time on the left and its formatted value on the right, in a row
 * 70% of the available width. Tapping any row flips the shared showRelativeTime flag, which
 * switches every row that reads it between relative time and short date.
 */
package dev.bg.octo.ui.screens.home

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import dev.bg.octo.data.response.Tariff

@Composable
fun LazyItemScope.TariffListItem(
    index: Int,
    items: List<Tariff>,
    showRelativeTime: MutableState<Boolean>,
    ctx: Context
) {
    // items[index] throws if index is out of range, so index must come from a list built over
    // these same items.
    val tariff = items[index]

    Row(
        modifier = Modifier
            .fillMaxWidth(0.7f)
            .clickable { showRelativeTime.value = !showRelativeTime.value },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (showRelativeTime.value) tariff.relativeValidFrom(ctx) else tariff.shortFormDate()
        )

        Text(
            text = tariff.valueFormattedString()
        )
    }
}
