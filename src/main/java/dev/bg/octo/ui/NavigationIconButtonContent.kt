/*
 * Draws the single back button for the top bar's navigation slot. A tap pops the controller's back
 * stack, and the icon comes from a shared composable instance.
 */
package dev.bg.octo.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.asComposable

/**
 * Takes an AnimatedVisibilityScope so NavigationIconContent can invoke it inside its animated
 * content. The scope is never read.
 */
internal class NavigationIconButtonContent(
    private val controller: NavHostController,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * When there is nothing to pop, popBackStack returns false and the click has no further
     * effect.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Each click goes back one entry.
        IconButton(
            onClick = lambda@{ controller.popBackStack() },
            content = ComposableSingletonsMainActivityLambda1.`INSTANCE$2`.asComposable(),
        )
    }
}
