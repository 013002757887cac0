package dev.bg.octo.ui.screens.notifications

import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * Horizontal slide offset of a full width; the sign depends on whether the target page is [NotificationCreationPage.Info].
 */
class NotificationCreationDialogSlide(
    private val scope: AnimatedContentTransitionScope<NotificationCreationPage>,
    private val widthPx: Int,
    private val negativeTowardsInfo: Boolean
) :
    Function1<Int, Int> {
    /**
     * The argument is ignored, and the offset is always a full width. With width 1080, target Info
     * and negativeTowardsInfo true, this gives -1080.
     */
    override fun invoke(int: Int): Int =
        if ((scope.targetState == NotificationCreationPage.Info) == negativeTowardsInfo) -widthPx
        else widthPx
}
