package com.bellavia

/**
 * Country fields come from the AppContext contract this class overrides.
 */
data class ComputedAppContext(
    override val baseCountry: Country,

    override val currentRestaurantCountry: Country,

    override val isBorderShopper: Boolean
) : AppContext()
