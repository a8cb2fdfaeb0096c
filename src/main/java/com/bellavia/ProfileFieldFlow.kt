package com.bellavia

/**
 * caseIndex picks both the state type and the field: 0-5 read ProfileFormState, 6-10
 * UpdatePasswordState, 11-13 HistoryState, and 14 or any other value FlagsState. A mismatched
 * state throws ClassCastException on the first item.
 */
class ProfileFieldFlow (
    val downstream: hy5<Any?>,
    val state: e9e<*>,
    val caseIndex: Int
) :
    hy5<Any?> {

    // Each upstream item only triggers a re-read of the current state; one field of it is forwarded.
    override suspend fun emit(item: Any?) {
        // The incoming item is ignored. The field is read from state.value at emit time, so it
        // reflects the state when the item arrives.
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
                // CountryConstants.toCountry rather than emitted directly.
                val value = CountryConstants.toCountry((state.value as ProfileFormState).profile?.country)
                downstream.emit(value)
            }
            6 -> {
                val value = (state.value as UpdatePasswordState).progress
                downstream.emit(value)
            }
            7 -> {
                val value = (state.value as UpdatePasswordState).passwordRequirementState.requirements
                downstream.emit(value)
            }
            8 -> {
                val value = (state.value as UpdatePasswordState).currentPasswordError
                downstream.emit(value)
            }
            9 -> {
                // Here the country comes from the app context, not from form data.
                val value = CountryConstants.toCountry((state.value as UpdatePasswordState).appContext.country().code())
                downstream.emit(value)
            }
            10 -> {
                val value = (state.value as UpdatePasswordState).passwordRequirementState.message
                downstream.emit(value)
            }
            11 -> {
                val value = (state.value as HistoryState).isVisible
                downstream.emit(value)
            }
            12 -> {
                val value = (state.value as HistoryState).cardType
                downstream.emit(value)
            }
            13 -> {
                val value = (state.value as HistoryState).items
                downstream.emit(value)
            }
            14 -> {
                val value = (state.value as FlagsState).isActive
                downstream.emit(value)
            }
            15 -> {
                val value = (state.value as FlagsState).flags
                downstream.emit(value)
            }
            16 -> {
                val value = (state.value as FlagsState).loadStatus
                downstream.emit(value)
            }
            17 -> {
                val value = (state.value as FlagsState).isLoaded
                downstream.emit(value)
            }
            else -> {
                val value = (state.value as FlagsState).isRefreshing
                downstream.emit(value)
            }
        }
    }
}
