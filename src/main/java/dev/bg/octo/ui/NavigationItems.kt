package dev.bg.octo.ui

import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.glance.GlanceTheme
import androidx.glance.color.ColorProviders
import androidx.lifecycle.Lifecycle
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.PermissionLifecycleCheckerEffect
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.ui.screens.calculator.CalculatorViewModel
import dev.bg.octo.ui.screens.calculator.CalculatorScreen
import dev.bg.octo.ui.screens.notifications.NotificationCard
import kotlinx.coroutines.flow.Flow

/**
 * Restarts [Navigation] with this view model and the captured state.
 */
@Composable
public fun NavigationViewModel.NavigationScreen(
    mmkvState: State<*>,
): Unit = Navigation(this, mmkvState)

/**
 * Restarts [CalculatorScreen] with this view model and the captured flow.
 */
@Composable
public fun CalculatorViewModel.CalculatorScreen(flow: Flow<*>): Unit =
    CalculatorScreen(this, flow)

/**
 * Restarts [NotificationCard] for this notification.
 */
@Composable
public fun Notification.NotificationCard(modifier: Modifier): Unit = NotificationCard(this, modifier)

/**
 * Restarts [PermissionLifecycleCheckerEffect] for this permission state.
 */
@Composable
public fun MutablePermissionState.permissionLifecycleCheckerEffect(lifecycleEvent: Lifecycle.Event): Unit =
    PermissionLifecycleCheckerEffect(this, lifecycleEvent)

/**
 * Restarts [GlanceTheme] with these colors and the given content.
 */
@Composable
public fun ColorProviders.glanceTheme(content: @Composable () -> Unit): Unit =
    GlanceTheme(this, content)

/**
 * Restarts [RenderVectorGroup] for this group.
 */
@Composable
public fun VectorGroup.RenderVectorGroup(
    configs: Map<String, VectorConfig>,
): Unit = RenderVectorGroup(this, configs)

/**
 * Restarts the item content at [index] with the given [key].
 */
@Composable
public fun LazyListItemProviderImpl.Item(
    index: Int,
    key: Any,
): Unit = Item(index, key)
