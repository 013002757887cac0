package dev.bg.octo.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class NavigationIconButtonContent(
    private val controller: NavHostController,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Each click navigates with default options, so repeated taps push repeated entries onto
        // the back stack.
        IconButton(
            onClick = lambda@{ controller.navigate(route = NavigationDestination.NavigationIcon.route) },
            content = ComposableSingletons.NavigationKt.lambda_2,
        )
    }
}
