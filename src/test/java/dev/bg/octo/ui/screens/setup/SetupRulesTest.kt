/*
 * Plain JUnit tests of setup rules, run without Robolectric. checkSmartMeterMpan sets an error
 * flag from an MPAN string. NavigationIsSetupLambda decides from an MMKVState whether setup is
 * done. Route's nested objects must resolve to the same instances whichever class initialises
 * first.
 */
package dev.bg.octo.ui.screens.setup

import androidx.compose.runtime.mutableStateOf
import dev.bg.octo.Route
import dev.bg.octo.data.internal.GraphType
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.NavigationIsSetupLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SetupRulesTest {
    /**
     * Starts an error flag at before, runs checkSmartMeterMpan on an MPAN state with that flag,
     * and returns the flag. true means the MPAN is rejected.
     */
    private fun mpanError(mpan: String, before: Boolean = false) =
        mutableStateOf(before).also { mutableStateOf(mpan).checkSmartMeterMpan(it) }.value

    @Test
    fun mpanNeedsThirteenDigitsEndingInItsCheckDigit() {
        assertEquals(false, mpanError("1900000000004"))
        assertEquals(true, mpanError("1900000000005"))
        assertEquals(true, mpanError("190000000000"))
        // The ninth character is the letter O, not a zero, so a non-digit is rejected even at the
        // right length.
        assertEquals(true, mpanError("19000000O0004"))
        assertEquals(false, mpanError("1900000000004", before = true))
        // An empty field leaves the flag as it was.
        assertEquals(true, mpanError("", before = true))
        assertEquals(false, mpanError("", before = false))
    }

    /**
     * Only tariff and region vary; every other MMKVState field is fixed, so the result depends on
     * those two alone.
     */
    private fun isSetup(tariffCode: String?, regionCode: String?) = NavigationIsSetupLambda(
        mutableStateOf(
            MMKVState(
                "key", "1900000000004", "21L0000001", tariffCode, regionCode, GraphType.Bar,
                true, false, Notification.ProviderType.None, null, false, false,
            )
        ),
        0,
    ).invokeBoolean()

    @Test
    fun setUpOnlyOnceTariffAndRegionAreBothSet() {
        assertEquals(true, isSetup("AGILE-24-10-01", "C"))
        assertEquals(false, isSetup("AGILE-24-10-01", null))
        assertEquals(false, isSetup(null, "C"))
    }

    @Test
    fun routesHoldWhicheverRouteClassStartsFirst() {
        // A fresh loader for the Route classes, so that Route$Home starts before Route does.
        val loader = object : ClassLoader(Route::class.java.classLoader) {
            // Classes under dev.bg.octo.Route are defined again from their bytes in this loader,
            // once each thanks to findLoadedClass. All other classes come from the parent.
            override fun loadClass(name: String, resolve: Boolean): Class<*> =
                if (!name.startsWith("dev.bg.octo.Route")) super.loadClass(name, resolve)
                else findLoadedClass(name) ?: parent.getResourceAsStream(name.replace('.', '/') + ".class")!!
                    .readBytes().let { defineClass(name, it, 0, it.size) }
        }
        // Initialising Route$Home first in the new loader reverses the usual order. The assertions
        // then require Route.Home and the navbarItems keys to hold that same instance.
        val home = Class.forName("dev.bg.octo.Route\$Home", true, loader).getField("INSTANCE").get(null)
        val route = Class.forName("dev.bg.octo.Route", true, loader)
        assertEquals(home, route.getField("Home").get(null))
        assertTrue(home in (route.getField("navbarItems").get(null) as Map<*, *>).keys)
    }
}
