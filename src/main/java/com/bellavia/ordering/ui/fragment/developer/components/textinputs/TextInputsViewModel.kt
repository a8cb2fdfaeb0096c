package com.bellavia.ordering.ui.fragment.developer.components.textinputs

import com.bellavia.StateHolder
import com.bellavia.TextInputMode
import com.bellavia.TextInputSelectors
import com.bellavia.TextInputState
import androidx.lifecycle.distinctUntilChanged as deriveState
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.ui.base.BaseViewModel

class TextInputsViewModel : BaseViewModel() {
    /**
     * Starts with empty text in INITIAL mode.
     */
    val textInputState = StateHolder(TextInputState("", TextInputMode.INITIAL))

    val valueFlow = textInputState.mapState(TextInputSelectors.value).deriveState()

    /**
     * The secondary mapping is built for its side effects only; no field holds the result.
     */
    init {
        // The derived state is created but not kept
        textInputState.mapState(TextInputSelectors.secondary).deriveState()
    }
}
