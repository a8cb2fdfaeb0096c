package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The forgot-password form's progress change: kind 0 turns progress on (the request starts), any
 * other kind turns it off.
 */
@Suppress("UNCHECKED_CAST")
class ZipCodeSecondary<T>(val kind: Int) : (T) -> T {
    override fun invoke(state: T): T {
        val form = state as DisclaimerState
        return DisclaimerState(form.emailError, form.email, kind == 0) as T
    }
}

/**
 * A change made from one Boolean, picked by kind: 14 sets the forgot-password form's email error
 * from the email's validity (none when valid); 20/21 set the notification/location permission flags.
 */
@Suppress("UNCHECKED_CAST")
class BooleanAction<T>(val value: Boolean, val kind: Int) : (T) -> T {
    override fun invoke(state: T): T = when (kind) {
        14 -> {
            val form = state as DisclaimerState
            val error = if (value) null else StringResourceHolder(R.string.error_email_invalid)
            DisclaimerState(error, form.email, form.progress)
        }
        // The personal & preferences screen's permission flags, re-read on resume.
        20 -> (state as PersonalAndPreferencesState).copy(notificationPermissionIsSet = value)
        21 -> (state as PersonalAndPreferencesState).copy(locationPermissionIsSet = value)
        else -> throw IllegalArgumentException("BooleanAction kind $kind")
    } as T
}

/** The forgot-password form's email as typed (the binding's text callback): the state with the new email. */
@Suppress("UNCHECKED_CAST")
class EmailTyped<T>(val email: String) : (T) -> T {
    override fun invoke(state: T): T {
        val form = state as DisclaimerState
        return DisclaimerState(form.emailError, email, form.progress) as T
    }
}
