package dev.bg.octo.ui.widgets.tariff

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.unit.Dimension
import androidx.glance.unit.ResourceColorProvider
import dev.bg.octo.R
import dev.bg.octo.data.response.Tariff

/**
 * Shared by every layout and the empty state, so tapping anywhere on the widget runs
 * RefreshTariffCallback, even when no data is shown.
 */
val widgetParentModifier = GlanceModifier
    .fillMaxSize()
    .background(ResourceColorProvider(R.color.widget_background_color))
    .clickable(actionRunCallback<RefreshTariffCallback>())
    .padding(8.dp)

@Composable
fun NoDataAvailable() {
    Box(
        modifier = widgetParentModifier,
        contentAlignment = Alignment.Center
    ) {

    }
}

/**
 * Needs at least 2 * columns tariffs, because every cell of both rows is indexed; a shorter
 * non-empty list throws IndexOutOfBoundsException. Tariffs beyond that count are not shown.
 */
@Composable
private fun TariffBox(tariffs: List<Tariff>, columns: Int) {

    if (tariffs.isNotEmpty()) {
        Column(
            modifier = widgetParentModifier
        ) {
            // Expand height splits the column's height evenly between the two rows.
            val modifier = GlanceModifier
                .fillMaxSize()
                .padding(4.dp)
                .height(Dimension.Expand)
            for (row in 1..2) {
                Row(
                    modifier = modifier
                ) {
                    val cellModifier = GlanceModifier
                        .fillMaxSize()
                        .padding(4.dp)
                        .width(Dimension.Expand)
                    for (column in 1..columns) {
                        // Tariffs are laid out row by row, `columns` per row
                        TariffItem(
                            tariffs[column - 1 + (row - 1) * columns],
                            modifier = cellModifier
                        )
                    }
                }
            }
        }
    } else {
        NoDataAvailable()
    }
}

@Composable
private fun TariffColumn(tariffs: List<Tariff>) {

    if (tariffs.isNotEmpty()) {
        Column(
            modifier = widgetParentModifier
        ) {
            // Expand height gives each tariff an equal share of the column.
            val modifier = GlanceModifier
                .fillMaxSize()
                .padding(4.dp)
                .height(Dimension.Expand)
            for (tariff in tariffs) {
                TariffItem(tariff, modifier)
            }
        }
    } else {
        NoDataAvailable()
    }
}

@Composable
private fun TariffItem(tariff: Tariff, modifier: GlanceModifier) {
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

    }
}

@Composable
private fun TariffRow(
    tariffs: List<Tariff>,

    ) {

    if (tariffs.isNotEmpty()) {
        Row(
            modifier = widgetParentModifier
        ) {
            // Expand width gives each tariff an equal share of the row.
            val modifier = GlanceModifier
                .fillMaxSize()
                .padding(4.dp)
                .width(Dimension.Expand)
            for (tariff in tariffs) {
                TariffItem(tariff, modifier)
            }
        }
    } else {
        NoDataAvailable()
    }
}
