package com.bellavia

/**
 * Error for a border shopper without rewards.
 */
data class BorderShopperNoRewards(
    val countryReturnData: AccountCountryReturnData,
) : Errors()
