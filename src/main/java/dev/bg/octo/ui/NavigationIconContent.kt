/*
 * Wraps the back button in AnimatedVisibility so it animates in or out as the scaffold visibility
 * changes. NavigationTopBarContent invokes it in the navigation icon slot.
 */
package dev.bg.octo.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import dev.bg.octo.ScaffoldVisibility

/**
 * Has no scope parameter because the navigationIcon slot gives no receiver, so the plain
 * AnimatedVisibility overload is used.
 */
internal class NavigationIconContent(
    private val visibility: ScaffoldVisibility,
    private val controller: NavHostController,
) : @Composable () -> Unit {
    /**
     * For ActionsOnly, BottomActionsOnly and Gone the button animates out and the slot ends up
     * empty.
     */
    @Composable
    override fun invoke() {
        // Shown only for Top and NavOnly.
        AnimatedVisibility(
            visible = visibility == ScaffoldVisibility.Top ||
                visibility == ScaffoldVisibility.NavOnly,
            content = { NavigationIconButtonContent(controller)(this) },
        )
    }
}
