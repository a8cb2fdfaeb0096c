package com.bellavia

import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel

/**
 * The country selector's change callback, keyed by [kind]. Kind 3: the phone-verification screen
 * takes the picked country code into its state.
 */
class CountryChangeListener(val owner: Any?, val kind: Int) : (String) -> Unit {

    override fun invoke(countryCode: String) {
        when (kind) {
            3 -> (owner as UpdateVerificationPhoneNumberViewModel).stateHolder.update { it.copy(country = countryCode) }
        }
    }
}
