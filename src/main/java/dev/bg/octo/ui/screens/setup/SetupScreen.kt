/*
 * Renders the setup flow and a smart-meter details form. SetupScreen gathers the view model's
 * stored and request state, its error channel as a flow, navigation and snackbar handles, and the
 * per-page form values. It passes all of them to SetupScreenPageContent inside AnimatedContent,
 * keyed on the current page. Errors are collected in a LaunchedEffect and shown as snackbars.
 * SmartMeterScreen asks for an API key, MPAN and serial number, sends the key alone through
 * onSubmit and all three through onConfirm, and takes stored MPAN and serial values as they
 * arrive.
 */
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
import dev.bg.octo.TextLambda
import dev.bg.octo.R
import dev.bg.octo.asComposable
import dev.bg.octo.data.internal.Constants
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.components.LoadingButton
import dev.bg.octo.ui.components.OutlinedTextFieldInputType
import dev.bg.octo.ui.components.TypedOutlinedTextField
import dev.bg.octo.ui.components.TypedOutlinedTextFieldWithError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Shared width for the setup text fields: 70% of the width the parent offers.
 */
val inputFieldModifier = Modifier.fillMaxWidth(0.7f)

@Composable
fun SetupScreen(
    model: SetupViewModel = hiltViewModel(),
    state: State<MMKVState> = model.mmkvState.collectAsStateWithLifecycle(),
    // Remembered: a new flow on each recomposition restarts the collector and can drop a message.
    errors: Flow<Exception> = remember(model) { model.errors.receiveAsFlow() },
) {
    val context = LocalContext.current
    val navHost = LocalNavController.current
    val snackbar = LocalSnackbar.current
    // Progress of the current request, handed to the page content together with the stored state.
    val requestState = model.state.collectAsStateWithLifecycle()

    val scope = rememberCoroutineScope()

    // The page is held as a MutableState object, not read through a delegate, so page content can
    // switch pages by writing to it.
    val currentPage = remember {
        mutableStateOf(SetupScreenPage.Tariff)
    }

    // Form values live here rather than inside each page, so they outlive a page leaving
    // AnimatedContent.
    val tariffCode = remember { mutableStateOf("") }
    val tariffCodeExpanded = remember { mutableStateOf(false) }
    // The region defaults to the first entry of Constants.REGION_CODES, as a string; first()
    // throws if that collection is empty.
    val region = remember { mutableStateOf(Constants.REGION_CODES.first().toString()) }
    val regionCodeExpanded = remember { mutableStateOf(false) }
    val enableSmartMeter = remember { mutableStateOf(false) }

    // collectSetupErrors shows each error in a separate coroutine because
    // showSnackbar suspends until dismissal, and collection should not wait for that.
    LaunchedEffect(errors) {
        collectSetupErrors(errors, scope, snackbar, context)
    }

    // SetupScreenPageContent returns a function that is invoked with the AnimatedContent scope and
    // the page it renders. During a transition, the outgoing and incoming pages each draw from
    // their own page value, not from currentPage.value.
    AnimatedContent(currentPage.value, label = "") { page ->
        SetupScreenPageContent(
            tariffCodeExpanded, tariffCode, regionCodeExpanded, region, enableSmartMeter, model, state, context,
            currentPage, requestState, navHost,
        )(this, page)
    }
}

/**
 * Form for an API key, MPAN and serial number; mpan and serial seed the fields and may be null
 * until stored values load.
 */
@Composable
internal fun SmartMeterScreen(
    mpan: String?,
    serial: String?,
    requestState: RequestState,
    onBack: () -> Unit,
    onSubmit: (String) -> Unit,
    onConfirm: (String, String, String) -> Unit,
) {
    // The controller can be null, so hiding the keyboard before submitting is skipped when none is
    // available.
    val keyboard = LocalSoftwareKeyboardController.current

    var apiKey by remember { mutableStateOf("") }

    // The MutableState object is kept so checkSmartMeterMpan can be called on it, while mpanNumber
    // reads and writes the same value.
    val mpanState = remember { mutableStateOf(mpan ?: "") }
    var mpanNumber by mpanState
    // Written by checkSmartMeterMpan and read only as the MPAN field's error flag.
    val mpanError = remember { mutableStateOf(false) }
    val mpanInvalid by mpanError
    var serialNumber by remember { mutableStateOf(serial ?: "") }

    // While this screen is composed, the system back gesture goes to onBack instead of the default
    // handling.
    BackHandler {
        onBack()
    }

    // Sets the flag passed as the MPAN field's isError on every change but an empty field.
    LaunchedEffect(mpanNumber) {
        mpanState.checkSmartMeterMpan(mpanError)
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

            // Hides the keyboard, then submits only the key. While the request is Loading, the
            // button stays disabled so the key is not sent twice.
            LoadingButton(
                requestState,
                onClick = {
                    keyboard?.hide()

                    onSubmit(apiKey)
                },
                enabled = apiKey.isNotEmpty() && requestState != RequestState.Loading,
            ) {
                TextLambda.INSTANCE2.asComposable()()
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

            // A field flagged as invalid still accepts and keeps input; the flag only drives the
            // error display and errorText.
            TypedOutlinedTextFieldWithError(
                value = mpanNumber,
                onValueChange = { mpanNumber = it },
                type = OutlinedTextFieldInputType.Numeric,
                isError = mpanInvalid,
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

        // Only non-emptiness counts here: "k", "1" and "s" enable the button, whatever the MPAN
        // error flag or request state.
        val buttonEnabled =
            apiKey.isNotEmpty() && mpanNumber.isNotEmpty() && serialNumber.isNotEmpty()

        // Passes the values in the order API key, MPAN number, serial number.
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
