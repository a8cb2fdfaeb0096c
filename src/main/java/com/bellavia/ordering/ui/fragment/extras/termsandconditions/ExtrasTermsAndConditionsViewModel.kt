/*
 * Holds the title and terms text passed in at construction and exposes each one as its own
 * observable that skips repeated values.
 */
package com.bellavia.ordering.ui.fragment.extras.termsandconditions

import com.bellavia.StateHolder
import com.bellavia.TermsState
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.BaseViewModel

class ExtrasTermsAndConditionsViewModel(
initialTitle: String,
initialTermsAndCondition: String
) : BaseViewModel() {

private val _state = StateHolder(
TermsState(initialTitle, initialTermsAndCondition)
)

/**
 * Nothing in this class writes the private state, so each stream only carries the constructor
 * values.
 */
val title = _state.map { it.title }.distinctUntilChanged()
val termsAndConditions = _state.map { it.termsAndConditions }.distinctUntilChanged()
}
