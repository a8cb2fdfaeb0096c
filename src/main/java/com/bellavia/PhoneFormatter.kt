package com.bellavia

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.widget.EditText

/**
 * Formats a phone field as the number is typed, in the style of [country], capped at 17
 * characters like BindingAdapters' setPhoneFormatter (the cap counts formatting characters).
 */
fun setPhoneFormatter(text: EditText, country: AppCountry) {
    text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
    text.addTextChangedListener(PhoneNumberFormattingTextWatcher(country.countryCode))
}
