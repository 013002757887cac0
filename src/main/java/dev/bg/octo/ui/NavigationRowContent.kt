/*
 * Lays out the top bar's three action buttons in a row. Each button navigates the shared
 * controller to one fixed route: Calculator, Notifications or Settings. The icons are
 * ComposableSingletonsMainActivityLambda1 instances converted with asComposable.
 */
package dev.bg.octo.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.Route
import dev.bg.octo.asComposable

/**
 * Invoked inside NavigationActionsContent's AnimatedVisibility, so the three buttons appear and
 * disappear together. The scope is not used.
 */
internal class NavigationRowContent(
    private val controller: NavHostController,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The order of the IconButton calls sets their order from start to end, since
        // Arrangement.Start packs children from the start edge. navigate gets no options, so
        // repeated taps on one button push another copy of that destination onto the back stack.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                IconButton(
                    onClick = lambda@{controller.navigate(route = Route.Calculator.route)},
                    content = ComposableSingletonsMainActivityLambda1.`INSTANCE$3`.asComposable(),
                )
                IconButton(onClick = lambda@{controller.navigate(route = Route.Notifications.route)},
                    content = ComposableSingletonsMainActivityLambda1.`INSTANCE$4`.asComposable())
                IconButton(onClick = lambda@{controller.navigate(route = Route.Settings.route)},
                    content = ComposableSingletonsMainActivityLambda1.`INSTANCE$5`.asComposable())
            },
        )
    }
}
