/*
 * Copies the button state with the given enabled value (null stays null) and wraps it with flag.
 */
package com.bellavia

class DraftStateLambda : suspend (ButtonState?, Boolean, Boolean) -> ButtonUiState {
    override suspend fun invoke(buttonState: ButtonState?, enabled: Boolean, flag: Boolean): ButtonUiState {
        val state: ButtonState? = buttonState?.copy(enabled = enabled)
        return ButtonUiState(state, flag)
    }
}
