/*
 * Filters text-field edits by the chosen type's pattern before they reach the caller, both for a
 * plain outlined field and for one with an error line.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * What a typed field accepts: an edit that doesn't match is dropped. Alphanumeric also takes "_",
 * as API keys have it.
 */
enum class OutlinedTextFieldInputType(val regex: Regex) {
    /**
     * matches needs the whole string to fit, so "ab-" is refused; without a Unicode flag \w takes
     * only ASCII letters, digits and _. The empty string matches, so clearing the field works.
     */
    Alphanumeric(Regex("\\w*")),
    /**
     * Only ASCII digits pass: "-", "." and "1e3" are refused, so no signs or decimals.
     */
    Numeric(Regex("\\d*"))
}

@Composable
fun TypedOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    type: OutlinedTextFieldInputType,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    placeholderText: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE
) {
    // A refused edit never reaches onValueChange, so value stays as it was; a paste with one bad
    // character is dropped whole.
    OutlinedTextField(
        value = value,
        onValueChange = { if (type.regex.matches(it)) onValueChange(it) },
        modifier = modifier,
        label = label,
        placeholder = placeholderText,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        maxLines = maxLines
    )
}

@Composable
fun TypedOutlinedTextFieldWithError(
    value: String,
    onValueChange: (String) -> Unit,
    type: OutlinedTextFieldInputType,
    isError: Boolean,
    errorText: String,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false
) {
    // Same filter; the other OutlinedTextFieldWithError options keep their defaults.
    OutlinedTextFieldWithError(
        value = value,
        onValueChange = { if (type.regex.matches(it)) onValueChange(it) },
        isError = isError,
        errorMsg = errorText,
        modifier = modifier,
        label = label,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine
    )
}
