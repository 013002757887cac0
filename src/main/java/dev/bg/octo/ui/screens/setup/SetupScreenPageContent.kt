/*
 * Renders the two setup pages from form state that is held outside the class and passed in, so the
 * class reads and writes it but does not own it. On the tariff page the two dropdowns fill the
 * tariff and region codes and the checkbox sets the smart-meter flag. The submit button stays
 * disabled until both codes are non-empty, then hands the form to a save action that also gets the
 * page state. The smart-meter page takes the MPAN, serial number and request status from the view
 * model's state. It sends a meter-details event for an API key, and its final submit builds an
 * action that uses the nav controller. The top-level helpers wrap each action object, and only
 * completeSmartMeterSetup returns its action without running it.
 */
package dev.bg.octo.ui.screens.setup

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.R
import dev.bg.octo.asComposable
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.NavigationLambda

/**
 * Every field is a shared state holder or a long-lived object, so values typed on the tariff page
 * are still there when the smart-meter page submits them.
 */
internal class SetupScreenPageContent(
    private val tariffCodeExpanded: MutableState<Boolean>,
    private val tariffCode: MutableState<String>,
    private val regionCodeExpanded: MutableState<Boolean>,
    private val regionCode: MutableState<String>,
    private val enableSmartMeter: MutableState<Boolean>,
    private val viewModel: SetupViewModel,
    private val mmkvState: State<MMKVState>,
    private val ctx: Context,
    private val page: MutableState<SetupScreenPage>,
    private val state: State<SetupContract.State>,
    private val navController: NavHostController,
) {
    /**
     * Meant as AnimatedContent's content: the branch is picked from scopedPage, not page.value, so
     * during a transition each frame draws the page it was created for.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        scopedPage: SetupScreenPage,
    ) {
        when (scopedPage) {
            SetupScreenPage.Tariff ->
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(id = R.string.setup),
                        fontSize = 36.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = R.string.enter_tariff_code),
                            fontWeight = FontWeight.SemiBold,
                        )
                        // The callback ignores the Boolean the box passes and flips the current
                        // value, so each tap toggles open and closed.
                        ExposedDropdownMenuBox(
                            expanded = tariffCodeExpanded.value,
                            onExpandedChange = { tariffCodeExpanded.value = !tariffCodeExpanded.value },
                        ) {
                            tariffCodeMenu(
                                tariffCode = tariffCode,
                                tariffCodeExpanded = tariffCodeExpanded,
                            )
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = R.string.enter_region_code),
                            fontWeight = FontWeight.SemiBold,
                        )
                        ExposedDropdownMenuBox(
                            expanded = regionCodeExpanded.value,
                            onExpandedChange = { regionCodeExpanded.value = !regionCodeExpanded.value },
                        ) {
                            regionCodeMenu(
                                regionCode = regionCode,
                                regionCodeExpanded = regionCodeExpanded,
                            )
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(text = stringResource(id = R.string.api_key_prompt))
                        // This flag is read in three places: by the checkbox, by the button label
                        // below and by the save action on submit.
                        Checkbox(
                            checked = enableSmartMeter.value,
                            onCheckedChange = { checked -> enableSmartMeter.value = checked },
                        )
                    }
                    // Enabled only when both codes are set; with a tariff chosen but a region of
                    // "" the button stays disabled and no save runs.
                    Button(
                        onClick = {
                            smartMeterSubmit(
                                viewModel = viewModel,
                                mmkvState = mmkvState,
                                ctx = ctx,
                                enableSmartMeter = enableSmartMeter,
                                page = page,
                                tariffCode = tariffCode,
                                regionCode = regionCode,
                            )
                        },
                        enabled = tariffCode.value.isNotEmpty() && regionCode.value.isNotEmpty(),
                    ) {
                        // The label animates whenever the checkbox changes, because the content
                        // lambda receives enableSmartMeter.value as its target state.
                        AnimatedContent(enableSmartMeter.value, label = "", content = NavigationLambda.INSTANCE8)
                    }
                }
            // The API-key callback only sends a GetMeterDetails event. Any MPAN and serial number
            // it yields come back through state.value, which redraws this page with them.
            SetupScreenPage.SmartMeter ->
                SmartMeterScreen(
                    state.value.mpan,
                    state.value.serialNumber,
                    state.value.meterDetailsRequest,
                    { setupBackAction(page) },
                    { apiKey -> viewModel.setEvent(SetupContract.Event.GetMeterDetails(apiKey)) },
                ) { apiKey, mpan, serialNumber ->
                    completeSmartMeterSetup(viewModel, mmkvState, ctx, navController, tariffCode, regionCode)(apiKey, mpan, serialNumber)
                }
            else -> {}
        }
    }
}

/**
 * Declared on ExposedDropdownMenuBoxScope, so it can only be called inside a dropdown box's
 * content, as the tariff page does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.tariffCodeMenu(
    tariffCode: MutableState<String>,
    tariffCodeExpanded: MutableState<Boolean>,
) = TariffCodeField(tariffCode, tariffCodeExpanded, ComposableSingletonsMainActivityLambda1.`INSTANCE$28`.asComposable())

/**
 * Mirrors tariffCodeMenu for the region code, with its own content lambda passed to
 * RegionCodeField.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.regionCodeMenu(
    regionCode: MutableState<String>,
    regionCodeExpanded: MutableState<Boolean>,
) = RegionCodeField(regionCode, regionCodeExpanded, ComposableSingletonsMainActivityLambda1.`INSTANCE$29`.asComposable())

/**
 * Builds the save action from the current state holders and runs it at once. It is the only helper
 * given both the page and the smart-meter flag.
 */
internal fun smartMeterSubmit(
    viewModel: SetupViewModel,
    mmkvState: State<MMKVState>,
    ctx: Context,
    enableSmartMeter: MutableState<Boolean>,
    page: MutableState<SetupScreenPage>,
    tariffCode: MutableState<String>,
    regionCode: MutableState<String>,
) = SetupScreenSaveAction(viewModel, mmkvState, ctx, enableSmartMeter, page, tariffCode, regionCode)()

/**
 * The cast changes only the compile-time type so the untyped page action can accept it. The same
 * state object is still the one written.
 */
@Suppress("UNCHECKED_CAST")
internal fun setupBackAction(page: MutableState<SetupScreenPage>) =
    SetupScreenPageAction(0, page as MutableState<Any?>)()

/**
 * Returns the action without running it. The caller applies it to apiKey, mpan and serialNumber,
 * so each submit builds a fresh action.
 */
internal fun completeSmartMeterSetup(
    viewModel: SetupViewModel,
    mmkvState: State<MMKVState>,
    ctx: Context,
    navController: NavHostController,
    tariffCode: MutableState<String>,
    regionCode: MutableState<String>,
) = SetupScreenSubmitAction(viewModel, mmkvState, ctx, navController, tariffCode, regionCode)
