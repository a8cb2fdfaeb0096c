package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The birthday screen's state: the app context, whether the save runs, the loaded profile, the
 * birthday as typed (MM/dd/yyyy) and whether it was submitted.
 */
data class BirthdayState(
    val appContext: AppContext,
    val isLoading: Boolean,
    val profile: Profile?,
    val birthday: String,
    val submitted: Boolean,
) {
    /** A whole, real date in the typed form. */
    val isValid: Boolean
        get() {
            if (!Regex("\\d{2}/\\d{2}/\\d{4}").matches(birthday)) return false
            val format = SimpleDateFormat(BIRTHDAY_FORMAT, Locale.US)
            format.isLenient = false
            return try {
                format.parse(birthday) != null
            } catch (e: ParseException) {
                false
            }
        }

    /** The save button is on for a valid date while no save runs. */
    val canSubmit: Boolean get() = isValid && !isLoading

    companion object {
        const val BIRTHDAY_FORMAT = "MM/dd/yyyy"
    }
}
