/*
 * Publishes read-only state, mapped with FlowDefaults from a StateHolder wrapping
 * CountryCatalogFlow, and attaches a callback to that holder.
 */
package com.bellavia.ordering.ui.activity.developer.compose.screens.home

import com.bellavia.ComponentCallback
import com.bellavia.CountryCatalog
import com.bellavia.CountryCatalogFlow
import com.bellavia.FlowDefaults
import com.bellavia.FlowUtils
import com.bellavia.StateHolder
import com.bellavia.ordering.ui.base.BaseViewModel

class HomeViewModel : BaseViewModel() {
    private val countriesSource = StateHolder(
        CountryCatalogFlow(CountryCatalog),
    )

    val state = FlowUtils.toReadOnly(FlowUtils.mapWith(countriesSource, FlowDefaults))

    init {
        // This runs after the property initializers above, so state already exists when the
        // callback is attached.
        countriesSource.addListener(ComponentCallback(this, 6))
    }
}
