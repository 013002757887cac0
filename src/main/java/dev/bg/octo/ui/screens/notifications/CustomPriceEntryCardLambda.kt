/*
 * Packs the arguments of one of three composables into a single (Composer, Int) -> Unit object,
 * and calls back into the matching composable with them when invoked. Each public constructor
 * fixes a kind code and maps its parameters onto the shared target, callback and selected slots.
 * invoke must cast those slots back using that same layout.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.foundation.text.selection.SelectionHandleIcon
import androidx.compose.foundation.text.selection.TextFieldSelectionHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.ResolvedTextDirection
import dev.bg.octo.data.response.Tariff

// Recomposition restart lambda shared by CustomPriceEntryCard and two selection handle composables
internal class CustomPriceEntryCardLambda private constructor(
    private val kind: Int,
    private val target: Any,
    private val callback: Any,
    private val selected: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * Kind 0 puts the tariff in target and onSelected in callback.
     */
    constructor(tariff: Tariff, selected: Boolean, onSelected: () -> Unit, changed: Int) :
        this(0, tariff, onSelected, selected, changed)

    constructor(modifier: Modifier, iconVisible: () -> Boolean, isLeft: Boolean, changed: Int) :
        this(1, modifier, iconVisible, isLeft, changed)

    /**
     * Kind 2 stores direction as target and manager as callback, and reuses the selected slot for
     * isStartHandle.
     */
    constructor(
        isStartHandle: Boolean,
        direction: ResolvedTextDirection,
        manager: TextFieldSelectionManager,
        changed: Int,
    ) : this(2, direction, manager, isStartHandle, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            // Every branch sets the lowest bit of the stored changed flags before passing them
            // through updateChangedFlags.
            0 -> CustomPriceEntryCard(
                target as Tariff,
                selected,
                callback as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            1 -> SelectionHandleIcon(
                target as Modifier,
                callback as () -> Boolean,
                selected,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> TextFieldSelectionHandle(
                selected,
                target as ResolvedTextDirection,
                callback as TextFieldSelectionManager,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
