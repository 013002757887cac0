package dev.bg.octo.ui.screens.setup

/**
 * The setup screen's pages: the tariff and region first, then the smart meter when it is ticked.
 */
enum class SetupScreenPage {
    Tariff,
    SmartMeter,
}
