package dev.bg.octo.ui

import android.view.View
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavGraphBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.composable
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec
import dev.bg.octo.R
import dev.bg.octo.Route.Calculator
import dev.bg.octo.Route.Credits
import dev.bg.octo.Route.Home
import dev.bg.octo.Route.Notifications
import dev.bg.octo.Route.Settings
import dev.bg.octo.Route.Setup
import dev.bg.octo.Route.Usage
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.internal.Usage as UsageEntry
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.data.response.Tariff
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

fun Notification.id() = id

fun String.checkRoute() {}

fun NavGraphBuilder.appGraph() {
    // Every route navigated to must be registered here; navigating to an unregistered route
    // throws.
    composable(Setup.route, content = Setup.content)
    composable(Home.route, content = Home.content)
    composable(Usage.route, content = Usage.content)
    composable(Calculator.route, content = Calculator.content)
    composable(Notifications.route, content = Notifications.content)
    composable(Settings.route, content = Settings.content)
    composable(Credits.route, content = Credits.content)
}

/**
 * Returns the new row id, or -1 if the insert failed.
 */
fun SupportSQLiteStatement.insertStatement() = executeInsert()

/**
 * Returns the number of rows changed.
 */
fun SupportSQLiteStatement.updateStatement() = executeUpdateDelete()

/**
 * Null for the root view, whose parent is not a View.
 */
fun View.parentView() = parent as? View

/**
 * Reads only this view's own tag and never checks ancestors; null when unset or not a
 * SavedStateRegistryOwner.
 */
fun View.savedStateOwner() =
    getTag(R.id.view_tree_saved_state_registry_owner)
        as? SavedStateRegistryOwner

fun WorkSpec.workType() = if (isPeriodic) "Periodic" else "OneTime"

fun ConstraintController<*>.controllerName() = this::class.java.simpleName

fun PopUpToBuilder.popUpToSaveState() { saveState = true }

fun SemanticsPropertyReceiver.semanticsNoOp() {}

// Only cuts off drawing above the top edge; content may still overflow sideways and downwards.
fun ContentDrawScope.drawWithoutClip() {
    clipRect(left = -Float.MAX_VALUE, top = 0f, right = Float.MAX_VALUE, bottom = Float.MAX_VALUE) {
        this@drawWithoutClip.drawContent()
    }
}

fun Tariff.tariffValidFrom() = validFromAsUnix()

fun Any?.nullResult(): Any? = null

/**
 * Matches on the name text, so renaming the Now value makes this false for every period.
 */
fun TimePeriod.isNowPeriod() = this.name == "Now"

fun UsageEntry.usageFrom() = fromUnix

fun Any?.isNull() = this == null

fun String.passThrough() = this

/**
 * Any other element gives null rather than a ClassCastException.
 */
fun CoroutineContext.Element.dispatcherOrNull(): CoroutineDispatcher? =
    this as? CoroutineDispatcher

fun CoroutineContext.Element.executorOrNull(): ExecutorCoroutineDispatcher? =
    this as? ExecutorCoroutineDispatcher

fun <T> T.identity(): T = this

fun Throwable.ignored(): Any? = null
