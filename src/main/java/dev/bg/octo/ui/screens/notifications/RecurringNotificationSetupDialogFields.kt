/*
 * Renders the number-keyboard inputs for setting up a recurring notification: a price field and a
 * cooldown field when price is enabled, and only the cooldown field otherwise. The caller owns all
 * state. Each field writes its raw text into the matching MutableState. Each field shows the error
 * flag the caller computes. Reading .value here makes the fields recompose when any of these
 * values change.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import dev.bg.octo.R
import dev.bg.octo.ui.components.OutlinedTextFieldWithError

/**
 * Holds no state of its own, so typed price and cooldown text survives changes to priceEnabled.
 */
@Composable
internal fun RecurringNotificationSetupDialogFields(
    priceEnabled: Boolean,
    price: MutableState<String>,
    priceError: State<Boolean>,
    cooldown: MutableState<String>,
    cooldownError: State<Boolean>,
) {
    if (priceEnabled) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The number keyboard is only a hint, so non-digit text can still arrive; priceError
            // decides validity.
            OutlinedTextFieldWithError(
                value = price.value,
                onValueChange = { price.value = it },
                isError = priceError.value,
                errorMsg = stringResource(R.string.price_value_error),
                label = { Text(stringResource(R.string.price_value)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            OutlinedTextFieldWithError(
                value = cooldown.value,
                onValueChange = { cooldown.value = it },
                isError = cooldownError.value,
                errorMsg = stringResource(R.string.cooldown_period_error),
                label = { Text(stringResource(R.string.cooldown_period)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        }
    } else {
        // This is the same cooldown field as above, bound to the same state, just without the
        // column.
        OutlinedTextFieldWithError(
            value = cooldown.value,
            onValueChange = { cooldown.value = it },
            isError = cooldownError.value,
            errorMsg = stringResource(R.string.cooldown_period_error),
            label = { Text(stringResource(R.string.cooldown_period)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
    }
}
