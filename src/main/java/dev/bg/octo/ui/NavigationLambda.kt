/*
 * Runs UI callbacks chosen by an integer id. Each NavigationLambda stores two untyped values, and
 * invoke2 casts them to whatever that id's branch expects before it navigates, writes Compose
 * state, launches a coroutine or calls a view model. The companion holds the composable
 * destination bodies, and appGraph registers seven of them under their Route strings. The rest are
 * one-line extension helpers. If the constructor values don't match the id's casts, a
 * ClassCastException is thrown when the lambda is invoked, not when it is built.
 */
package dev.bg.octo.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.navOptions

import dev.bg.octo.R
import dev.bg.octo.Route
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.ui.screens.credits.Library
import dev.bg.octo.ui.screens.settings.SettingsViewModel
import dev.bg.octo.ui.screens.setup.SetupScreen
import dev.bg.octo.ui.screens.usage.UsageViewModel
import dev.bg.octo.ui.screens.calculator.CalculatorScreen
import dev.bg.octo.ui.screens.credits.CreditsScreen
import dev.bg.octo.ui.screens.home.HomeScreen
import dev.bg.octo.ui.screens.notifications.NotificationsScreen
import dev.bg.octo.ui.screens.settings.SettingsScreen
import dev.bg.octo.ui.screens.usage.UsageScreen

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
import dev.bg.octo.Route.Calculator
import dev.bg.octo.Route.Credits
import dev.bg.octo.Route.Home
import dev.bg.octo.Route.Notifications
import dev.bg.octo.Route.Settings
import dev.bg.octo.Route.Setup
import dev.bg.octo.Route.Usage
import dev.bg.octo.data.internal.Usage as UsageEntry
import dev.bg.octo.data.internal.db.Notification
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * navController and route only hold a controller and a route for id 0. Other ids reuse them for
 * unrelated values: id 19, for example, takes a (String) -> Unit and a String. Any id that isn't
 * listed falls to the else branch, which needs a UsageViewModel and a MutableState<TimePeriod>.
 */
class NavigationLambda(
    @JvmField val navController: Any?,
    @JvmField val id: Int,
    @JvmField val route: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    // Every id runs invoke2 for its side effect and yields Unit.
    override fun invoke(): Any? {

        invoke2()

        return Unit
    }

    /**
     * The opt-in covers TooltipState, which id 25 uses.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    fun invoke2() {

        when (id) {

            0 -> {

                // Id 0 navigates to the route's string using the usual top-level destination
                // options.
                val controller = navController as NavHostController

                controller.navigate(
                    (route as Route).route,
                    navOptions {
                        // Pops back to the graph's start destination and saves the state of the
                        // popped entries, so moving between destinations doesn't stack copies on
                        // top of the start.
                        popUpTo(controller.graph.findStartDestination().id) {
                            saveState = true
                        }
                        // launchSingleTop stops a second copy being added when the target is
                        // already on top. restoreState brings back state that an earlier popUpTo
                        // saved for that destination.
                        launchSingleTop = true
                        restoreState = true
                    }
                )

            }

            3 -> {

                // For id 3, navController holds the new TextFieldValue and route holds the state
                // it may replace.
                val value = navController as TextFieldValue
                val textFieldState = route as MutableState<TextFieldValue>

                // The state is assigned only when the selection or composition range differs from
                // the stored value. If both match, the stored value stays as it is.
                if (value.selection != textFieldState.value.selection
                    || value.composition != textFieldState.value.composition
                ) textFieldState.value = value

            }

            15 -> {

                // Id 15 launches the suspend block in the given scope, and invoke2 returns without
                // waiting for it.
                val block = route as suspend () -> Unit

                (navController as CoroutineScope).launch {

                    block()

                }

            }

            // Id 16 pops the given dialog entry. false is the savedState argument, so the popped
            // entry's state is not saved.
            16 -> {

                (navController as DialogNavigator).popBackStack(route as NavBackStackEntry, false)

            }

            18 -> {

                // Id 18 runs the callback only while the request state is not Loading.
                if (navController as RequestState != RequestState.Loading) (route as () -> Any?).invoke()

            }

            19 -> {

                (navController as (String) -> Unit).invoke(route as String)

            }

            20 -> {

                // Id 20 turns an empty string into null: "" passes null and "abc" passes "abc".
                val value = (route as MutableState<String>).value

                (navController as (String?) -> Unit).invoke(value.ifEmpty { null })

            }

            // Id 21 opens the library's url with the platform UriHandler.
            21 -> {

                (navController as UriHandler).openUri((route as Library).url)

            }

            // Id 22 stores the tariff's hashCode in the int state, so tariffs with equal hash
            // codes give the same stored value.
            22 -> {

                (route as MutableIntState).intValue = (navController as Tariff).hashCode()

            }

            23 -> {

                // Id 23 resolves both notification strings from this Context before the view model
                // is called.
                val context = route as Context

                (navController as SettingsViewModel).testNotificationProvider(
                    context.getString(R.string.test_notification),
                    context.getString(R.string.test_notification_content)
                )

            }

            // Id 24 writes the chosen TimePeriod into the shared state.
            24 -> {

                (route as MutableState<TimePeriod>).value = navController as TimePeriod

            }

            25 -> {

                // TooltipState.show suspends, so id 25 runs it in a coroutine launched in the
                // given scope.
                val tooltipState = route as TooltipState

                (navController as CoroutineScope).launch {

                    tooltipState.show()

                }

            }

            else -> {

                (navController as UsageViewModel)
                    .fetch((route as MutableState<TimePeriod>).value)

            }

        }
    }

    /**
     * Every destination body has the content type that composable expects, and none of them reads
     * its NavBackStackEntry argument.
     */
    companion object {
        val INSTANCE: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            SetupScreen()
        }

        // Destination without any content
        val INSTANCE1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { }

        val INSTANCE2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            NotificationsScreen()
        }

        val INSTANCE3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            SettingsScreen()
        }

        val INSTANCE4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            CreditsScreen()
        }

        val INSTANCE5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            HomeScreen()
        }

        val INSTANCE6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            UsageScreen()
        }

        val INSTANCE7: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            CalculatorScreen()
        }

        // Button label animated between "get started" and "continue"
        val INSTANCE8: @Composable AnimatedContentScope.(Boolean) -> Unit = {
            when (it) {
                // it being true shows the continue label; false shows get started.
                true -> Text(stringResource(R.string.continue_text))
                false -> Text(stringResource(R.string.get_started))
            }
        }
    }
}

fun Notification.id() = id

fun String.checkRoute() {}

/**
 * Only INSTANCE, INSTANCE2 to INSTANCE7 are registered. INSTANCE1 and INSTANCE8 are not used here.
 */
fun NavGraphBuilder.appGraph() {
    composable(Setup.route, content = NavigationLambda.INSTANCE)
    // Home is the start once set up.
    composable(Home.route, content = NavigationLambda.INSTANCE5)
    composable(Usage.route, content = NavigationLambda.INSTANCE6)
    composable(Calculator.route, content = NavigationLambda.INSTANCE7)
    composable(Notifications.route, content = NavigationLambda.INSTANCE2)
    composable(Settings.route, content = NavigationLambda.INSTANCE3)
    composable(Credits.route, content = NavigationLambda.INSTANCE4)
}

/**
 * executeInsert returns the new row id, or -1 if no row was inserted.
 */
fun SupportSQLiteStatement.insertStatement() = executeInsert()

/**
 * Returns how many rows the statement changed.
 */
fun SupportSQLiteStatement.updateStatement() = executeUpdateDelete()

/**
 * Returns null when the parent is not a View, as with a window's root view.
 */
fun View.parentView() = parent as? View

/**
 * Reads the owner stored in the view's tag. The result is null if the tag is unset or holds some
 * other type.
 */
fun View.savedStateOwner() =
    getTag(R.id.view_tree_saved_state_registry_owner)
        as? SavedStateRegistryOwner

/**
 * Maps the spec to "Periodic" or "OneTime" using isPeriodic.
 */
fun WorkSpec.workType() = if (isPeriodic) "Periodic" else "OneTime"

/**
 * Uses the runtime class, so a subclass reports its own simple name.
 */
fun ConstraintController<*>.controllerName() = this::class.java.simpleName

fun PopUpToBuilder.popUpToSaveState() { saveState = true }

fun SemanticsPropertyReceiver.semanticsNoOp() {}

// Only cuts off drawing above the top edge; content may still overflow sideways and downwards.
fun ContentDrawScope.drawWithoutClip() {
    // Left, right and bottom reach out to ±Float.MAX_VALUE, so only top = 0 actually limits the
    // drawing.
    clipRect(left = -Float.MAX_VALUE, top = 0f, right = Float.MAX_VALUE, bottom = Float.MAX_VALUE) {
        this@drawWithoutClip.drawContent()
    }
}

fun Tariff.tariffValidFrom() = validFromAsUnix()

fun Any?.nullResult(): Any? = null

/**
 * Compares the enum name as a string, so a renamed constant would make this always false.
 */
fun TimePeriod.isNowPeriod() = this.name == "Now"

fun UsageEntry.usageFrom() = fromUnix

fun Any?.isNull() = this == null

fun String.passThrough() = this

/**
 * The cast returns null for elements that are not dispatchers. An ExecutorCoroutineDispatcher
 * passes both this check and executorOrNull.
 */
fun CoroutineContext.Element.dispatcherOrNull(): CoroutineDispatcher? =
    this as? CoroutineDispatcher

fun CoroutineContext.Element.executorOrNull(): ExecutorCoroutineDispatcher? =
    this as? ExecutorCoroutineDispatcher

fun <T> T.identity(): T = this

fun Throwable.ignored(): Any? = null
