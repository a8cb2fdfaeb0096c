package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/** One choice of a phone/country option list: its key and the label shown for it. */
data class PhoneOption(
    val countryCode: String,
    val label: StringResourceHolder,
)
