/*
 * Renders one of five settings UI pieces from a single class that holds three untyped values and a
 * kind number: the tariff and meter section, a composition-locals provider, an API key cancel
 * button, a time and price input row, or the about section. invoke casts the held values to
 * whatever the chosen section expects, so the caller must place values of the right types in the
 * right slots for that kind. The tariff section reads the current settings from a State and hands
 * user choices to SettingsCallbacks or MeterFieldUpdater, each built with an integer code and the
 * view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeUiApi::class)

package dev.bg.octo.ui.screens.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.ProvideCommonCompositionLocals
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import dev.bg.octo.BuildConfig
import dev.bg.octo.R
import dev.bg.octo.data.internal.Constants
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.components.OutlinedTextFieldInputType
import dev.bg.octo.ui.components.SettingsDropdownTile
import dev.bg.octo.ui.components.SettingsTile
import dev.bg.octo.ui.components.SettingsTileWithValue
import dev.bg.octo.ui.components.TextFieldAlertDialog

/**
 * Composable content whose section is chosen by [kind]; the meaning of the three
 * held values depends on that section.
 */
class SettingsScreenContent(
    private val mmkvState: Any?,
    private val viewModel: Any?,
    private val context: Any?,
    private val kind: Int
) {
    /**
     * Passes the controller into the first slot and uses kind 4. Any kind outside 0 to 3 reaches
     * the else branch, which reads that slot as a NavHostController.
     */
    constructor(viewModel: SettingsViewModel, context: Context, controller: NavHostController) :
        this(controller, viewModel, context, 4)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // When a value does not match the type cast for its kind, a ClassCastException is thrown
        // during composition. Casts to generic types such as State<MMKVState> only check the outer
        // type.
        when (kind) {
            0 -> TariffSection(
                viewModel as SettingsViewModel,
                context as Context,
                mmkvState as State<MMKVState>
            )
            // Compose-internal API, hence the file-level suppression
            1 -> ProvideCommonCompositionLocals(
                mmkvState as AndroidComposeView,
                viewModel as AndroidUriHandler,
                context as @Composable () -> Unit
            )
            // For kind 2, the slots are the API key, the dismiss callback and the input state, in
            // that order.
            2 -> ApiKeyButton(
                mmkvState as String,
                viewModel as () -> Unit,
                context as MutableState<String>
            )
            // For kind 3, the slots are the time text, the price text and the field state, in that
            // order.
            3 -> FieldRow(
                mmkvState as String,
                viewModel as String,
                context as MutableState<String>
            )
            else -> AboutSection(
                viewModel as SettingsViewModel,
                context as Context,
                mmkvState as NavHostController
            )
        }
    }

    @Composable
    private fun TariffSection(
        viewModel: SettingsViewModel,
        context: Context,
        mmkvStateHolder: State<MMKVState>
    ) {
        // These five flags are remembered, so dropdown and dialog visibility survive
        // recomposition. They reset to false when the section leaves composition.
        val tariffExpanded = remember { mutableStateOf(false) }
        val regionExpanded = remember { mutableStateOf(false) }
        val showApiKeyDialog = remember { mutableStateOf(false) }
        val showMpanDialog = remember { mutableStateOf(false) }
        val showSerialDialog = remember { mutableStateOf(false) }

        val tariffTitle = stringResource(R.string.tariff_code)
        val tariffCodes = Constants.TARIFF_CODES
        // Reading the State through the delegate inside composition makes this section recompose
        // whenever the stored settings change.
        val mmkvState by mmkvStateHolder
        val currentTariff = toStringOrNotSet(context, mmkvState.tariffCode)
        // The dropdown itself reports an exact expanded value through onExpandedChange, while a
        // click on the tile flips the flag. The chosen tariff goes to callback code 4.
        SettingsDropdownTile(
            title = tariffTitle,
            values = tariffCodes,
            selectedValue = currentTariff,
            expanded = tariffExpanded.value,
            onExpandedChange = { tariffExpanded.value = it },
            onDropdownClick = { tariffExpanded.value = !tariffExpanded.value },
            onValueSelected = { SettingsCallbacks(4, viewModel)(it) }
        )

        val regionTitle = stringResource(R.string.region_code)
        // Region codes become their string forms for the dropdown. The chosen string goes back to
        // callback code 5.
        val regionCodes = Constants.REGION_CODES.map { it.toString() }
        val currentRegion = toStringOrNotSet(context, mmkvState.regionCode)
        SettingsDropdownTile(
            title = regionTitle,
            values = regionCodes,
            selectedValue = currentRegion,
            expanded = regionExpanded.value,
            onExpandedChange = { regionExpanded.value = it },
            onDropdownClick = { regionExpanded.value = !regionExpanded.value },
            onValueSelected = { SettingsCallbacks(5, viewModel)(it) }
        )

        val apiLabel = stringResource(R.string.api_key)
        val apiValue = toStringOrNotSet(context, mmkvState.apiKey)
        SettingsTileWithValue(title = apiLabel, value = apiValue, onTileClick = { showApiKeyDialog.value = true })
        // The dialog is shown only while the flag is true, and toggleDialog only closes it. Edits
        // go to callback code 2 and confirmation goes to callback code 3.
        ApiKeyAlertDialog(
            displayDialog = showApiKeyDialog.value,
            apiKey = mmkvState.apiKey,
            toggleDialog = { showApiKeyDialog.value = false },
            onValueChange = { SettingsCallbacks(2, viewModel)(it) },
            onClick = { SettingsCallbacks(3, viewModel)(it) }
        )

        val mpanLabel = stringResource(R.string.mpan)
        val mpanValue = toStringOrNotSet(context, mmkvState.mpan)
        SettingsTileWithValue(title = mpanLabel, value = mpanValue, onTileClick = { showMpanDialog.value = true })
        // The MPAN dialog allows numeric input with a number keyboard. A null confirm value is
        // ignored by ?.let, and a non-null one goes to MeterFieldUpdater with code 0.
        TextFieldAlertDialog(
            showDialog = showMpanDialog.value,
            dialogTitle = stringResource(R.string.mpan),
            dialogPlaceholder = stringResource(R.string.mpan),
            value = mmkvState.mpan,
            onDismiss = { showMpanDialog.value = false },
            inputType = OutlinedTextFieldInputType.Numeric,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onConfirm = { it?.let(MeterFieldUpdater(viewModel, 0)) }
        )

        val serialLabel = stringResource(R.string.serial_number)
        val serialValue = toStringOrNotSet(context, mmkvState.serialNumber)
        SettingsTileWithValue(title = serialLabel, value = serialValue, onTileClick = { showSerialDialog.value = true })
        // Unlike the MPAN dialog, the serial dialog accepts alphanumeric input with the default
        // keyboard, and it uses updater code 1.
        TextFieldAlertDialog(
            showDialog = showSerialDialog.value,
            dialogTitle = stringResource(R.string.serial_number),
            dialogPlaceholder = stringResource(R.string.serial_number),
            value = mmkvState.serialNumber,
            onDismiss = { showSerialDialog.value = false },
            inputType = OutlinedTextFieldInputType.Alphanumeric,
            onConfirm = { it?.let(MeterFieldUpdater(viewModel, 1)) }
        )
    }

    @Composable
    private fun ApiKeyButton(apiKey: String, onDismiss: () -> Unit, input: MutableState<String>) {
        // The click lambda is rebuilt only when apiKey or onDismiss changes.
        OutlinedButton(
            onClick = remember(apiKey, onDismiss) {
                {
                    // Cancelling writes the stored key back into the input before dismissing,
                    // which discards any typed edits.
                    input.value = apiKey
                    onDismiss()
                }
            }
        ) {
            Text(stringResource(android.R.string.cancel))
        }
    }

    @Composable
    private fun FieldRow(time: String, price: String, value: MutableState<String>) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The time and price arrive already as text and are inserted into formatted string
            // resources.
            Text(
                text = stringResource(R.string.time, time),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.price_per_kw, price),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            // The field writes each keystroke straight into the caller's MutableState, so the
            // caller owns and reads the entered value.
            OutlinedTextField(
                value = value.value,
                onValueChange = { value.value = it },
                label = { Text(stringResource(R.string.kw)) }
            )

        }
    }

    @Composable
    private fun AboutSection(viewModel: SettingsViewModel, context: Context, controller: NavHostController) {
        // The counter rises by one on each tap of the version tile. The effect is keyed on its
        // value, so it runs once at first composition with 0 and again after each tap. A new run
        // cancels one that is still in progress.
        val versionCounter = remember { mutableIntStateOf(0) }
        LaunchedEffect(versionCounter.intValue) {
            ConfettiTrigger(viewModel, versionCounter)()
        }

        val name = stringResource(R.string.about_name_template, stringResource(R.string.app_name))
        val package_ = stringResource(R.string.about_package_name_template, BuildConfig.APPLICATION_ID)
        // A tap on the name and package tile calls showNtfyHint with the context.
        SettingsTile(title = name, value = package_, onTileClick = { showNtfyHint(context) })

        val version = stringResource(R.string.about_version_template, BuildConfig.VERSION_NAME)
        val build = stringResource(R.string.about_build_number_template, BuildConfig.VERSION_CODE)
        // The build number is VERSION_CODE, formatted into the template.
        SettingsTile(title = version, value = build, onTileClick = { versionCounter.intValue++ })

        val credits = stringResource(R.string.credits)
        val creditsDesc = stringResource(R.string.credits_description)
        // Navigates to the route named "credits".
        SettingsTile(title = credits, value = creditsDesc, onTileClick = { controller.navigate("credits") })
    }
}
