package com.bellavia

/** The developer text inputs demo's field mode (its validation status); it starts INITIAL. */
typealias TextInputMode = ValidationStatus2

/** The developer text inputs demo's state: the field's text and its mode. */
data class TextInputState(val value: String, val mode: TextInputMode)

/** TextInputsViewModel's selectors: the text, and the mode as the secondary value. */
object TextInputSelectors {
    val value: (TextInputState) -> String = { it.value }
    val secondary: (TextInputState) -> TextInputMode = { it.mode }
}
