package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import com.bellavia.ordering.model.StringResourceHolder

/**
 * OrderViewModel2's (update country screen) projections of its [UpdateCountryState]: every value
 * [source] emits triggers the field [selector] picks from [state]'s current value (selectors 23 to
 * 31; MappedStateFlow holds RedeemState's).
 */
class UpdateCountrySelector(
    val source: Flow<*>,
    val state: StateFlow<*>,
    val selector: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect {
            val country = state.value as UpdateCountryState
            collector.emit(
                when (selector) {
                    // The form's progress: the fragment collects it for the submit button.
                    23 -> country.progress
                    24 -> country.countryOptions
                    25 -> country.selectedCountry
                    26 -> country.currentCountryLabel
                    27 -> country.selectedCountryLabel
                    28 -> country.isCountryChanged
                    // The radio group's options (key = country code, label = the country's name)
                    // and the key of the picked one.
                    30 -> country.countryOptions.map { option ->
                        val label = country.countryLabels[option.countryCode]
                        RadioOption(option.countryCode, if (label != null) StringResourceHolder(label, null, null, 30) else ResourceProvider2.forCountry(option).country.name)
                    }
                    31 -> country.selectedCountry?.countryCode
                    else -> country.groupOrderParticipantInfoState
                }
            )
        }
    }
}
