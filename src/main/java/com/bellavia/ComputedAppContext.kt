/*
 * Pairs the base country and the current restaurant country with a border-shopper flag.
 */
package com.bellavia

data class ComputedAppContext(
    override val baseCountry: AppCountry,

    override val currentRestaurantCountry: AppCountry,

    override val isBorderShopper: Boolean
) : AppContext()
