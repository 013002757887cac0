/*
 * Top of the navigation bar chain: it wraps NavigationTopBarContent in AnimatedVisibility and
 * forwards the scope, so the whole bar animates in or out by scaffold visibility.
 */
package dev.bg.octo.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import dev.bg.octo.ScaffoldVisibility

// Shows the top bar unless the scaffold is hidden entirely.
internal class NavigationVisibleContent(
    private val visibility: ScaffoldVisibility,
    private val controller: NavHostController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every value except Gone keeps the bar. With BottomActionsOnly only the actions remain
        // inside it.
        AnimatedVisibility(
            visible = visibility != ScaffoldVisibility.Gone,
            content = { NavigationTopBarContent(visibility, controller)(this) },
        )
    }
}
