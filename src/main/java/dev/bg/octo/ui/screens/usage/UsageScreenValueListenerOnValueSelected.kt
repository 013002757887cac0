/*
 * Scrolls a lazy list back to its first item, with animation.
 */
package dev.bg.octo.ui.screens.usage

import androidx.compose.foundation.lazy.LazyListState

/**
 * Suspends until the scroll animation ends, so it must run inside a coroutine.
 */
private suspend fun onValueSelected(lazyColumnState: LazyListState) =
    lazyColumnState.animateScrollToItem(0)
