/*
 * Shows the pull-refresh indicator only while tariffs reload and earlier tariffs are already
 * present.
 */
package dev.bg.octo.ui.screens.home

import androidx.compose.runtime.MutableState

import dev.bg.octo.data.internal.RequestState

fun updatePullRefreshing(state: HomeContract.State, pullRefreshing: MutableState<Boolean>) {
    pullRefreshing.value = (state.tariffRequest == RequestState.Loading && state.tariffs != null)
}
