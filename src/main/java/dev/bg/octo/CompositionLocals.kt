/*
 * Declares composition locals for the navigation controller and snackbar host; reading either
 * without a provider throws an error naming the missing value.
 */
package dev.bg.octo

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

internal val LocalNavController = compositionLocalOf<NavHostController> { error("No NavHostController provided") }
internal val LocalSnackbar = compositionLocalOf<SnackbarHostState> { error("No SnackbarHostState provided") }
