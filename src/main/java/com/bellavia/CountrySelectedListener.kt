package com.bellavia

/**
 * The update country screen's radio group listener (OrderViewModel2's refreshAction): the picked
 * key is a country code, and that country becomes the selected one.
 */
class CountrySelectedListener(private val viewModel: OrderViewModel2) : MessageSink {
    override fun onMessage(key: String) {
        viewModel.store.update { it.copy(selectedCountry = AddressFormatter.countryForCode(key)) }
    }
}
