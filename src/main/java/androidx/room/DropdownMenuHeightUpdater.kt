/*
 * Acts as a function object that takes an anchor's layout coordinates. Each call stores the
 * coordinates and the anchor width in shared Compose state. It then measures the window's visible
 * frame and writes the tallest height a menu can take there without entering the vertical margin.
 * Coordinates are written first because the height step reads them back from coordinatesState
 * rather than from the argument.
 */
package androidx.room

import android.view.View

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates

import kotlin.math.max
import kotlin.math.roundToInt

class DropdownMenuHeightUpdater
    (
    private val view: View,
    private val verticalMargin: Int,
    private val coordinatesState: MutableState<LayoutCoordinates?>,
    private val widthState: MutableIntState,
    private val maxHeightState: MutableIntState,
) : (LayoutCoordinates) -> Unit {
    
    override fun invoke(coordinates: LayoutCoordinates) {
        val coords = coordinates
        coordinatesState.value = coords;
        widthState.intValue = coords.size.width
        
        // Update maxHeight
        val decorView = view.rootView
        val rect = android.graphics.Rect()
        // Fills rect with the visible part of the window in window pixels, so areas the window
        // cannot show are left out of the available space.
        decorView.getWindowVisibleDisplayFrame(rect)
        val windowTop = rect.top.toFloat()
        val windowBottom = rect.bottom.toFloat()
        val emptyBounds = Rect.Zero
        
        val coordAnchor = coordinatesState.value
        val anchorRect = if (coordAnchor == null) {
            emptyBounds
        } else {
            // Anchor bounds in window pixels, made from the window position of its top-left corner
            // plus its laid-out size.
            val position = coordAnchor.localToWindow(Offset.Zero)
            Rect(position, Size(coordAnchor.size.width.toFloat(), coordAnchor.size.height.toFloat()))
        }
        
        val anchorTop = anchorRect.top
        val anchorBottom = anchorRect.bottom
        val margin = verticalMargin.toFloat()
        
        // When the anchor lies outside the visible frame, the whole frame minus the margins is available.
        val maxHeight = if (anchorBottom < windowTop || anchorTop > windowBottom) {
            // For a frame of 0 to 2000 and a margin of 48, this gives 2000 - 48 - 48 = 1904.
            windowBottom - margin - (windowTop + margin)
        } else {
            // Otherwise take the larger of the space above and below the anchor.
            max(
                anchorTop - (windowTop + margin),
                windowBottom - margin - anchorBottom
            )
        }
        
        // Rounds to whole pixels and clamps at zero, so an anchor inside the margin band never
        // produces a negative height.
        maxHeightState.intValue = max(maxHeight.roundToInt(), 0)
    }
}
