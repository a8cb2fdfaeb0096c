/*
 * Turns a message key into a new SignUpState, chosen by mode, and writes it to the owner's state.
 * Modes 0, 1 and 2 read the key as a boolean for the text, email and loyalty options. Any other
 * mode sets the country that AddressFormatter finds for the key.
 */
package com.bellavia

import com.bellavia.SignUpState

class PreferenceKeyListener(val owner: SignUpViewModel, val mode: Int) : MessageSink {
    override fun onMessage(key: String) {
        when (mode) {
            // toBoolean() is true only for "true" in any letter case, so a key such as "1" or
            // "yes" clears the option.
            0 -> {
                val state = owner.state
                // Throws ClassCastException if formState does not hold a SignUpState.
                state.value = (state.value as SignUpState).setSelectedTextOption(key.toBoolean())
            }
            1 -> {
                val state = owner.state
                state.value = (state.value as SignUpState).setSelectedEmailOption(key.toBoolean())
            }
            2 -> {
                val state = owner.state
                state.value = (state.value as SignUpState).setSelectedLoyaltyOption(key.toBoolean())
            }
            else -> {
                val state = owner.state
                state.value = (state.value as SignUpState).setSelectedCountry(AddressFormatter.countryForCode(key))
            }
        }
    }
}
