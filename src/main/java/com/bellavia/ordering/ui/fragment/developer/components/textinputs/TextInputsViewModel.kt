/*
 * Holds a text input's state, starting as an empty string in INITIAL mode, and derives two
 * LiveData streams from it: the value and the field's status.
 */
package com.bellavia.ordering.ui.fragment.developer.components.textinputs

import com.bellavia.StateHolder
import com.bellavia.TextInputMode
import com.bellavia.TextInputSelectors
import com.bellavia.TextInputState
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map as mapState
import com.bellavia.BaseViewModel

class TextInputsViewModel : BaseViewModel() {
    val textInputState = StateHolder(TextInputState("", TextInputMode.INITIAL))

    /**
     * Emits only when the text differs from the previous one, so a repeated update with the same
     * text doesn't reach observers.
     */
    val valueFlow = textInputState.mapState(TextInputSelectors.value).distinctUntilChanged()

    /**
     * The field's mode, as the validation status its input shows.
     */
    val validationStatus = textInputState.mapState(TextInputSelectors.secondary).distinctUntilChanged()
}
