/*
 * Pairs an upsell menu item with a selected country, and toString prints it under the name
 * DisplayUpsellItem.
 */
package com.bellavia

import com.bellavia.AppCountry

data class ItemBinding2(
    val upsellMenuItem: UpsellMenuItem,
    val selectedCountry: AppCountry,
) {
    override fun toString(): String =
        "DisplayUpsellItem(upsellMenuItem=$upsellMenuItem, selectedCountry=$selectedCountry)"
}
