package dev.bg.octo.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import dev.bg.octo.R
import dev.bg.octo.ui.screens.calculator.CalculatorScreen
import dev.bg.octo.ui.screens.credits.CreditsScreen
import dev.bg.octo.ui.screens.home.HomeScreen
import dev.bg.octo.ui.screens.notifications.NotificationsScreen
import dev.bg.octo.ui.screens.settings.SettingsScreen
import dev.bg.octo.ui.screens.setup.SetupScreen
import dev.bg.octo.ui.screens.usage.UsageScreen

/**
 * Each screen lambda is created once in the companion object, so every destination keeps the same
 * instance across recompositions.
 */
internal class NavigationLambda {
    companion object {
        /**
         * These match the navigation content signature (an AnimatedContentScope receiver and a
         * NavBackStackEntry), but the entry is ignored because no screen takes arguments.
         */
        val INSTANCE: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            SetupScreen()
        }

        // Destination without any content
        val INSTANCE1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { }

        val INSTANCE2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            NotificationsScreen()
        }

        val INSTANCE3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            SettingsScreen()
        }

        val INSTANCE4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            CreditsScreen()
        }

        val INSTANCE5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            HomeScreen()
        }

        val INSTANCE6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            UsageScreen()
        }

        val INSTANCE7: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            CalculatorScreen()
        }

        // Button label animated between "get started" and "continue"
        val INSTANCE8: @Composable AnimatedContentScope.(Boolean) -> Unit = {
            when (it) {
                // A Boolean when with both branches needs no else, so the label is always one of
                // these two strings.
                true -> Text(stringResource(R.string.continue_text))
                false -> Text(stringResource(R.string.get_started))
            }
        }
    }
}
