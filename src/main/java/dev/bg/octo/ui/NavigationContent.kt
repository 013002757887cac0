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

@Composable
fun RowScope.NavigationBarContent(
    navController: NavHostController,
    state: State<NavBackStackEntry?>,
) {
    // Each pair is a route and its icon drawable resource id.
    Route.navbarItems.forEach { (item, icon) ->
        val selected =
            state.value?.destination?.hierarchy?.any { it.route == item.route } ?: false
        NavigationBarItem(
            label = { Text(item.route) },
            selected = selected,
            icon = { Icon(painterResource(icon), contentDescription = item.route) },
            onClick = {
                navController.navigate(item.route)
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
