package dev.bg.octo.ui.screens.setup

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.octo.LocalNavController
import dev.bg.octo.LocalSnackbar
import dev.bg.octo.R
import dev.bg.octo.data.internal.Constants
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.ui.components.LoadingButton
import dev.bg.octo.ui.components.OutlinedTextFieldInputType
import dev.bg.octo.ui.components.TypedOutlinedTextField
import dev.bg.octo.ui.components.TypedOutlinedTextFieldWithError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Shared width for every input field on the setup pages, 70% of the parent.
 */
val inputFieldModifier = Modifier.fillMaxWidth(0.7f)

/**
 * Three-page setup flow: Tariff, SmartMeter, Region. The Tariff page reads the `state` parameter,
 * while the SmartMeter page reads model.state.
 */
@Composable
fun SetupScreen(
    model: SetupViewModel = hiltViewModel(),
    state: State<RequestState> = model.mmkvState.collectAsStateWithLifecycle(),
    errors: Flow<Int> = model.errors.receiveAsFlow(),
) {
    val context = LocalContext.current
    val navHost = LocalNavController.current
    val snackbar = LocalSnackbar.current
    val requestState by model.state.collectAsStateWithLifecycle()

    val scope = rememberCoroutineScope()

    var currentPage by remember {
        mutableStateOf(SetupScreenPage.Tariff)
    }

    var tariffCode by remember { mutableStateOf("") }
    var tariffCodeError by remember { mutableStateOf(false) }
    // Defaults to the first region code. first() throws if REGION_CODES is empty.
    var region by remember { mutableStateOf(Constants.REGION_CODES.first().toString()) }
    var showRegionPicker by remember { mutableStateOf(false) }
    var showConfetti by remember { mutableStateOf(false) }

    // Each error is a string resource ID. The snackbar is shown in a separate coroutine because
    // showSnackbar suspends until dismissal, and collection should not wait for that.
    LaunchedEffect(errors) {
        errors.collect {
            scope.launch {
                snackbar.showSnackbar(context.getString(it))
            }
        }
    }

    AnimatedContent(currentPage, label = "") { page ->
        when (page) {
            SetupScreenPage.Tariff -> {
                TariffScreen(
                    tariffCode = tariffCode,
                    tariffCodeError = tariffCodeError,
                    requestState = state.value,
                    onTariffCodeChange = { tariffCode = it },
                    onBack = { navHost.popBackStack() },
                    onSubmit = { model.fetchTariff(context, tariffCode) },
                    onSmartMeter = { currentPage = SetupScreenPage.SmartMeter },
                )
            }
            SetupScreenPage.SmartMeter -> {
                // Null mpan and serial make both fields start empty.
                SmartMeterScreen(
                    mpan = null,
                    serial = null,
                    requestState = requestState,
                    onBack = { currentPage = SetupScreenPage.Tariff },
                    onSubmit = { api ->
                        model.fetchMeters(context, api)
                    },
                    onConfirm = { api, mpan, serial ->
                        model.saveMeter(context, api, mpan, serial)
                        currentPage = SetupScreenPage.Region
                    },
                )
            }
            SetupScreenPage.Region -> {
                RegionScreen(
                    region = region,
                    onRegionChange = { region = it },
                    showRegionPicker = showRegionPicker,
                    onShowRegionPickerChange = { showRegionPicker = it },
                    showConfetti = showConfetti,
                    onConfirm = {
                        model.setRegion(context, region)
                        showConfetti = true
                    },
                )
            }
        }
    }
}

/**
 * API key, MPAN and serial entry. The API key is verified through onSubmit, and all three values
 * are passed on through onConfirm.
 */
@Composable
private fun SmartMeterScreen(
    mpan: String?,
    serial: String?,
    requestState: RequestState,
    onBack: () -> Unit,
    onSubmit: (String) -> Unit,
    onConfirm: (String, String, String) -> Unit,
) {
    val keyboard = LocalSoftwareKeyboardController.current

    var apiKey by remember { mutableStateOf("") }

    var mpanNumber by remember { mutableStateOf(mpan ?: "") }
    var mpanNumberValid by remember { mutableStateOf(false) }
    var serialNumber by remember { mutableStateOf(serial ?: "") }

    // System back returns to the previous setup page via onBack instead of leaving the screen.
    BackHandler {
        onBack()
    }

    // Sets the flag passed as the MPAN field's isError. At 13 characters it is set when the first
    // character is not a digit, or when characters 2–13 sum to a non-multiple of 10, with any
    // value above 9 reduced to the sum of its digits. Example: "1000000000000" sums to 0 and
    // leaves it unset; "1000000000001" sums to 1 and sets it. Other lengths leave the flag as it
    // was, so once set it stays set until the field is emptied.
    LaunchedEffect(mpanNumber) {
        if (mpanNumber.length == 13) {
            if (!mpanNumber.first().isDigit()) {
                mpanNumberValid = true
                return@LaunchedEffect
            }

            // Character.getNumericValue gives 10 and up for letters and -1 for other non-digits,
            // and those values enter the sum too.
            if (mpanNumber.toCharArray().map { Character.getNumericValue(it) }
                    .slice(1..12).sumOf {
                        if (it > 9) (it / 10) + (it % 10) else it
                    } % 10 != 0) {
                mpanNumberValid = true
                return@LaunchedEffect
            }
        }

        if (mpanNumber.isEmpty()) {
            mpanNumberValid = false
        }
    }

    // Picks up stored values once they become available
    LaunchedEffect(mpan, serial) {
        if (mpan != null) mpanNumber = mpan
        if (serial != null) serialNumber = serial
    }

    Column(
        modifier = Modifier.fillMaxSize(),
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
                text = stringResource(id = R.string.enter_api_key),
                fontWeight = FontWeight.SemiBold,
            )

            TypedOutlinedTextField(
                value = apiKey,
                onValueChange = { apiKey = it },
                type = OutlinedTextFieldInputType.Alphanumeric,
                modifier = inputFieldModifier,
                label = { Text(text = stringResource(id = R.string.api_key)) },
                singleLine = true,
            )

            // Disabled while a request is loading so repeated taps cannot start overlapping
            // fetches. The keyboard is hidden first so it does not cover the result.
            LoadingButton(
                requestState,
                onClick = {
                    keyboard?.hide()

                    onSubmit(apiKey)
                },
                enabled = apiKey.isNotEmpty() && requestState != RequestState.Loading,
            ) {
                Text(
                    text = stringResource(id = R.string.verify),
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.enter_mpan),
                fontWeight = FontWeight.SemiBold,
            )

            TypedOutlinedTextFieldWithError(
                value = mpanNumber,
                onValueChange = { mpanNumber = it },
                type = OutlinedTextFieldInputType.Numeric,
                isError = mpanNumberValid,
                errorText = stringResource(id = R.string.mpan_error),
                modifier = inputFieldModifier,
                label = { Text(text = stringResource(id = R.string.mpan)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.enter_serial_number),
                fontWeight = FontWeight.SemiBold,
            )

            TypedOutlinedTextField(
                value = serialNumber,
                onValueChange = { serialNumber = it },
                type = OutlinedTextFieldInputType.Alphanumeric,
                modifier = inputFieldModifier,
                label = { Text(text = stringResource(id = R.string.serial_number)) },
                singleLine = true,
            )
        }

        // Only requires all three fields to be non-empty. Neither the MPAN error flag nor the
        // verification state affects this.
        val buttonEnabled =
            apiKey.isNotEmpty() && mpanNumber.isNotEmpty() && serialNumber.isNotEmpty()

        Button(
            onClick = {
                onConfirm(apiKey, mpanNumber, serialNumber)
            },
            enabled = buttonEnabled,
        ) {
            Text(
                text = stringResource(id = R.string.confirm),
            )
        }
    }
}
