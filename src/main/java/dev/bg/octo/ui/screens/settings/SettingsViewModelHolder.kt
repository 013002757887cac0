/*
 * Wraps a SettingsViewModel so it can be passed around as one object.
 */
package dev.bg.octo.ui.screens.settings

class SettingsViewModelHolder(val viewModel: SettingsViewModel)
