/*
 * Turns a list index into a key by applying key to the Tariff at that index.
 */
package dev.bg.octo.ui.screens.home

import dev.bg.octo.data.response.Tariff

class HomeScreenItemKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Tariff>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
