/*
 * Immutable guest-form state: name, phone and email each have their text, an error-visibility flag
 * and an optional error message, plus a name hint.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class GuestState(
    val guestName: String,
    val guestPhone: String,
    val guestEmail: String,
    val showNameError: Boolean,
    val showPhoneError: Boolean,
    val showEmailError: Boolean,
    val nameError: StringResourceHolder?,
    val phoneError: StringResourceHolder?,
    val emailError: StringResourceHolder?,
    val guestNameHint: StringResourceHolder?,
)
