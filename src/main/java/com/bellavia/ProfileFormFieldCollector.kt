package com.bellavia

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import com.bellavia.AddressFormatter

/**
 * The profile form's fields (ProfileFieldFlow's cases 0-5): each item only triggers a re-read of
 * state.value, a ProfileFormState, and caseIndex picks the field forwarded downstream.
 */
class ProfileFormFieldCollector(
    val downstream: FlowCollector<Any?>,
    val state: StateFlow<*>,
    val caseIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(item: Any?) {
        when (caseIndex) {
            0 -> {
                val value = (state.value as ProfileFormState).progress
                downstream.emit(value)
            }
            1 -> {
                // A missing profile yields an empty string rather than null, so downstream always
                // receives a String here.
                val value = (state.value as ProfileFormState).profile?.firstName.orEmpty()
                downstream.emit(value)
            }
            2 -> {
                val value = (state.value as ProfileFormState).profile?.lastName.orEmpty()
                downstream.emit(value)
            }
            3 -> {
                val value = (state.value as ProfileFormState).firstNameError
                downstream.emit(value)
            }
            4 -> {
                val value = (state.value as ProfileFormState).lastNameError
                downstream.emit(value)
            }
            5 -> {
                // The raw country value, possibly null when there is no profile, is passed through
                // AddressFormatter.fromCountryCode rather than emitted directly.
                val value = AddressFormatter.fromCountryCode((state.value as ProfileFormState).profile?.country)
                downstream.emit(value)
            }
        }
    }
}
