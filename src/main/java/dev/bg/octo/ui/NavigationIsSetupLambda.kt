/*
 * Wraps a Compose State as a no-argument function whose result classId picks: a Boolean from
 * invokeBoolean for ids 0, 3 and any unlisted id, the state value cast to Offset for 4 and 5, and
 * a filtered back-stack list for 6.
 */
package dev.bg.octo.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import dev.bg.octo.repository.MMKVState

class NavigationIsSetupLambda(
    private val mmkvState: State<*>,
    private val classId: Int,
) : Function0<Any?> // classId selects which of the merged lambda bodies runs
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (classId) {
            0 -> invokeBoolean()
            3 -> invokeBoolean()
            4, 5 -> mmkvState.value as Offset
            // Keeps only the entries shown by the compose navigator
            6 -> (mmkvState.value as List<*>).filter {
                (it as NavBackStackEntry).destination.navigatorName == "composable"
            }
            else -> invokeBoolean()
        }
    }

    fun invokeBoolean(): Boolean {
        return when (classId) {
            0 -> {
                val state = mmkvState.value as MMKVState
                state.tariffCode != null && state.regionCode != null
            }
            3 -> mmkvState.value as Boolean
            else -> {
                val state = mmkvState.value as MMKVState
                // Any id other than 0 or 3 needs all three of apiKey, mpan and serialNumber set,
                // so a single null among them gives false.
                state.apiKey != null && state.mpan != null && state.serialNumber != null
            }
        }
    }
}
