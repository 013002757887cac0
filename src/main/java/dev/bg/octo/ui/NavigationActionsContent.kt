/*
 * Decides whether the top bar's action buttons appear, from the scaffold visibility it was built
 * with, and passes the animated slot to NavigationRowContent with the same controller.
 */
package dev.bg.octo.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import dev.bg.octo.ScaffoldVisibility

/**
 * Implements the composable function type that takes a RowScope, so it can be invoked directly in
 * the TopAppBar actions slot. Its visibility is fixed at construction.
 */
internal class NavigationActionsContent(
    private val visibility: ScaffoldVisibility,
    private val controller: NavHostController,
) : @Composable (RowScope) -> Unit {
    /**
     * Calls AnimatedVisibility as a RowScope extension, so the row variant of the animation is
     * used. The content receiver is the AnimatedVisibilityScope that is handed to the row.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        // Actions show for Top, ActionsOnly and BottomActionsOnly, and are hidden for NavOnly and
        // Gone.
        scope.AnimatedVisibility(
            visible = visibility == ScaffoldVisibility.Top ||
                visibility == ScaffoldVisibility.ActionsOnly ||
                visibility == ScaffoldVisibility.BottomActionsOnly,
            content = { NavigationRowContent(controller)(this) },
        )
    }
}
