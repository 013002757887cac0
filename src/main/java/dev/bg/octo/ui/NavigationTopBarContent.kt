/*
 * Builds the Material 3 top app bar with a fixed title. NavigationIconContent fills the navigation
 * icon slot and NavigationActionsContent fills the actions slot. Both get the same visibility and
 * controller, so their show and hide choices come from one value.
 */
package dev.bg.octo.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.ScaffoldVisibility
import dev.bg.octo.asComposable

/**
 * The scope parameter lets NavigationVisibleContent call it inside AnimatedVisibility. The bar
 * stays composed while that parent shows it, and its slots animate on their own.
 */
internal class NavigationTopBarContent(
    private val visibility: ScaffoldVisibility,
    private val controller: NavHostController,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * TopAppBar is marked experimental in Material 3, so this opt-in is needed to use it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        TopAppBar(
            title = ComposableSingletonsMainActivityLambda1.`INSTANCE$1`.asComposable(),
            navigationIcon = { NavigationIconContent(visibility, controller)() },
            actions = { NavigationActionsContent(visibility, controller)(this) },
        )
    }
}
