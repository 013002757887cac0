/*
 * Builds the app's navigation shell in Compose. Navigation creates the nav controller and snackbar
 * state, shares them through composition locals, derives a setup flag from the MMKV state, and
 * maps the current route to a ScaffoldVisibility. That visibility decides whether the bottom bar
 * is shown. NavigationHost then chooses the start destination from the setup flag.
 */
package dev.bg.octo.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.NavDestination.Companion.hierarchy
import dev.bg.octo.Route
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dev.bg.octo.LocalNavController
import dev.bg.octo.LocalSnackbar
import dev.bg.octo.ScaffoldVisibility

/**
 * Applies the Scaffold's inner padding to the NavHost so destinations are laid out clear of the
 * top and bottom bars.
 */
@Composable
fun NavigationHost(
    padding: PaddingValues,
    navController: NavHostController,
    isSetup: State<Boolean>,
) {
    NavHost(
        navController = navController,
        startDestination = if (isSetup.value) Route.Home.route else Route.Setup.route,
        modifier = Modifier.padding(padding),
        builder = { appGraph() }
    )
}

/**
 * Needs a RowScope receiver because NavigationBarItem is a RowScope extension, so it can only be
 * called inside a NavigationBar.
 */
@Composable
fun RowScope.NavigationBarContent(
    navController: NavHostController,
    state: State<NavBackStackEntry?>,
) {
    Route.navbarItems.forEach { (item, icon) ->
        val selected =
            state.value?.destination?.hierarchy?.any { it.route == item.route } ?: false
        NavigationBarItem(
            label = { Text(item.route) },
            selected = selected,
            icon = { Icon(painterResource(icon), contentDescription = item.route) },
            onClick = {
                NavigationLambda(navController, 0, item).invoke()
            },
        )
    }
}

@Composable
fun AnimatedVisibilityScope.AnimatedNavigationBar(
    state: State<NavBackStackEntry?>,
    navController: NavHostController,
) {
    NavigationBar {
        NavigationBarContent(navController, state)
    }
}

/**
 * The app's shell: the top bar, the navigation bar and the snackbar host around the destinations.
 * Setup is the start until a tariff and a region are set, then Home.
 */
@Composable
fun Navigation(
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    mmkvState: State<*> = navigationViewModel.mmkvState.collectAsStateWithLifecycle(),
) {
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on mmkvState, so a new state object rebuilds the derived state. Readers of isSetup
    // recompose only when the derived Boolean changes.
    val isSetup = remember(mmkvState) { derivedStateOf(NavigationIsSetupLambda(mmkvState, 0)::invokeBoolean) }
    val backStackEntry = navController.currentBackStackEntryAsState()
    // Recomputed on every back stack change. Before any entry exists, the route is null.
    val visibility = ScaffoldVisibility.of(backStackEntry.value?.destination?.route)

    // Wraps the whole Scaffold, so the bars and every destination can reach the same controller
    // and snackbar state.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalSnackbar provides snackbarHostState,
    ) {
        Scaffold(
            topBar = { NavigationVisibleContent(visibility, navController)() },
            bottomBar = {
                AnimatedVisibility(visible = visibility == ScaffoldVisibility.BottomActionsOnly) {
                    // Runs inside AnimatedVisibility's content, which supplies the
                    // AnimatedVisibilityScope receiver that AnimatedNavigationBar requires.
                    AnimatedNavigationBar(backStackEntry, navController)
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            NavigationHost(padding, navController, isSetup)
        }
    }
}
